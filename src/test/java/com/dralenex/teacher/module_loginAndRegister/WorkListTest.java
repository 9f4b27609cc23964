/*
 * Robolectric tests drive the work list of activity "12" against the test backend, then check the
 * parameters the backend recorded and the intent that a tapped row starts. Each test takes a fresh
 * backend from AppHost.backend() and signs in before it starts the screen. The load-more test
 * waits until both first-page requests have finished before it queues the next answer. Otherwise a
 * late first-page call could take the second-page answer.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.WorkListActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An activity's works: listed from the backend, filtered by a keyword, a work opened in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkListTest {

    /**
     * Path under which the backend records and answers the works requests, and the key that last()
     * and answer() are given.
     */
    private static final String WORKS = "ApiInterface/Version1_1/Activity/getActivityWorks";

    @Test
    public void listsTheWorksAndOpensOne() throws Exception {
        BackendServer backend = AppHost.backend();
        signIn();
        // The activity id goes in as the "activity_id" extra, and the next assertions expect it to
        // reach the backend as the "id" parameter.
        WorkListActivity screen = AppHost.start(WorkListActivity.class, new Intent().putExtra("activity_id", "12"));
        // The request runs asynchronously, so waitFor polls until the default answer's first work
        // title is on screen.
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("雨后的操场")));
        assertEquals("12", backend.last(WORKS).params.get("id"));
        assertEquals("1", backend.last(WORKS).params.get("pageIndex"));
        ListView list = screen.findViewById(R.id.lv_huodong_list);
        // Position 1 is the second row, and its work id is expected to be "502". The view comes
        // from the adapter, so the click does not depend on the list having been laid out.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent work = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), work.getComponent().getClassName());
        // The detail URL is GET_WORKS_DETAIL with the work id formatted in, so the check holds
        // whatever base address the constant carries.
        assertEquals(String.format(Constants.GET_WORKS_DETAIL, "502"), work.getStringExtra("url"));
    }

    @Test
    public void loadMoreAppendsAndEarlierWorksStillOpen() throws Exception {
        BackendServer backend = AppHost.backend();
        signIn();
        WorkListActivity screen = AppHost.start(WorkListActivity.class, new Intent().putExtra("activity_id", "12"));
        // the first page is asked for twice (on start and on resume): both answered before the next answer is set
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("雨后的操场")
                && backend.requests().stream().filter(r -> r.endpoint.equals(WORKS)).count() == 2
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        // From here the works endpoint answers with the single work 503, which the next page
        // request then receives.
        backend.answer(WORKS, "{\"status\":200,\"result\":[{\"works_id\":\"503\",\"works_name\":\"放学路上\",\"ranking\":\"3\"}]}");
        // onLoad is called directly, as the list's load-more callback would call it, and it asks
        // for the following page.
        screen.onLoad();
        ListView list = screen.findViewById(R.id.lv_huodong_list);
        // The two works of the default first page plus the one appended work give 3 rows.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 3));
        assertEquals("2", backend.last(WORKS).params.get("pageIndex"));
        // Row 0 still opens work 501 after the append, so earlier rows keep their ids when the
        // next page is added.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(String.format(Constants.GET_WORKS_DETAIL, "501"), shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void filterSendsTheKeyword() throws Exception {
        BackendServer backend = AppHost.backend();
        signIn();
        WorkListActivity screen = AppHost.start(WorkListActivity.class, new Intent().putExtra("activity_id", "12"));
        // right_tv opens the filter, and Robolectric's application shadow records it as the latest
        // popup window.
        screen.findViewById(R.id.right_tv).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) filter.getContentView().findViewById(R.id.et_search)).setText("春天");
        // btn_margin submits the keyword, and the request is sent asynchronously, hence the
        // polling on the next line.
        filter.getContentView().findViewById(R.id.btn_margin).performClick();
        assertTrue(AppHost.waitFor(() -> backend.last(WORKS) != null && "春天".equals(backend.last(WORKS).params.get("keyword"))));
        // A filtered search starts again from page 1.
        assertEquals("1", backend.last(WORKS).params.get("pageIndex"));
    }
}

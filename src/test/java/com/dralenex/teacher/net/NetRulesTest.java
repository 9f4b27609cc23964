/*
 * Tests the two request layers directly: BaseRequest from net with a ResponseHandler, and
 * SimplePresenter from net2 with a SimpleBaseView, both against answers registered on the
 * BackendServer. send records the handler's calls in order and waits for a success or error, so a
 * test can compare the whole sequence. The cases are a non-200 status, a 200 reply whose list sits
 * under result while data is empty, an endpoint with no answer, a refused connection, and the two
 * ways net2 reports an error.
 */
package com.dralenex.teacher.net;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean;
import com.dralenex.teacher.net2.SimpleBaseView;
import com.dralenex.teacher.net2.SimplePresenter;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of both request layers (net/ and net2/) that every screen's requests rest on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /** A request as the presenters make it (ChooseSubjectGradePresenterImp), recording its handler's calls. */
    private List<String> send(String url) {
        final List<String> calls = new ArrayList<>();
        ResponseHandler<IdNameItemBean[]> handler = new ResponseHandler<IdNameItemBean[]>() {
            @Override
            public void onSuccess(IdNameItemBean[] result) {
                // Reads result[0], so a success with an empty array would throw here; the entry
                // records the count and the first item's name.
                calls.add("success " + result.length + " " + result[0].getName());
            }

            @Override
            public void onError(String msg) {
                calls.add("error " + msg);
            }

            @Override
            public void onBefore() {
                calls.add("before");
            }

            @Override
            public void onAfter() {
                calls.add("after");
            }
        };
        // BaseRequest is used through an empty anonymous subclass, with no parameters of its own.
        new BaseRequest<IdNameItemBean[]>(new HashMap<String, String>(), url, handler) {
        }.execute();
        // The wait ends only on the success or error call; the expected lists show that onAfter
        // comes before either of them.
        AppHost.waitFor(() -> calls.stream().anyMatch(c -> c.startsWith("success") || c.startsWith("error")));
        return calls;
    }

    /**
     * Constants.getVersionList reaches this key, and the assertions read its recorded parameters.
     */
    private static final String VERSIONS = "index.php/Home/TeacherHomework/getVersionList";

    @Test
    public void statusOtherThan200GoesToOnErrorWithTheServersMessageAndEveryRequestCarriesRoleAndUser() {
        BackendServer backend = AppHost.backend();
        // Both values are stored before the request; the assertions below show them sent as role
        // and userId.
        SPUtil.put("newrole", "22");
        SPUtil.put("userid", "1001");
        backend.answer(VERSIONS, "{\"status\":300,\"message\":\"暂无教材版本\"}");
        // Status 300 goes to onError with the server's message, after before and after.
        assertEquals("[before, after, error 暂无教材版本]", send(Constants.getVersionList).toString());
        // the instructor role "22" goes to the backend as the teacher's "2"
        assertEquals("2", backend.last(VERSIONS).params.get("role"));
        assertEquals("1001", backend.last(VERSIONS).params.get("userId"));
    }

    @Test
    public void successParsesDataOrElseResultAndAnUnknownEndpointIsAnError() {
        BackendServer backend = AppHost.backend();
        // The reply starts with a byte order mark and has an empty data string; a success with one
        // item shows the mark is tolerated and the list is taken from result.
        backend.answer(VERSIONS, "\uFEFF{\"status\":200,\"message\":\"ok\",\"data\":\"\",\"result\":[{\"id\":\"3\",\"name\":\"人教版\"}]}");
        assertEquals("[before, after, success 1 人教版]", send(Constants.getVersionList).toString());
        // An endpoint with no registered answer also goes to onError, carrying the backend's
        // message.
        List<String> calls = send(Constants.URL + "/ApiInterface/Version1_2/NoSuch/endpoint");
        assertEquals("[before, after, error no such endpoint in the stand-in]", calls.toString());
    }

    @Test
    public void aNetworkFailureGoesToOnError() {
        AppHost.backend();
        // Nothing listens on port 1 of localhost, so the connection fails and onError gets the
        // fixed network message, not a server's.
        List<String> calls = send("http://localhost:1/index.php?m=Home&c=TeacherHomework&a=getVersionList");
        assertEquals(calls.toString(), Arrays.asList("before", "after", "error 网络异常，请稍后再试"), calls);
    }

    /** net2: loadDataWithError hands the server's message to the view; loadData shows it as a toast. */
    @Test
    public void simplePresenterPassesDataAndErrors() {
        BackendServer backend = AppHost.backend();
        final List<String> seen = new ArrayList<>();
        SimpleBaseView view = new SimpleBaseView() {
            @Override
            public void onSuccess(String response) {
                seen.add("success " + response);
            }

            @Override
            public void onError(String message) {
                seen.add("error " + message);
            }
        };
        String key = "ApiInterface/Version1_3/TeacherHomework/getVersionList";
        backend.answer(key, "{\"status\":200,\"message\":\"ok\",\"data\":[{\"id\":\"3\"}]}");
        // The Pair is sent as the course_id parameter, which is checked below.
        new SimplePresenter().loadDataWithError(view, Constants.getVersionList_H, new Pair<>("course_id", "5"));
        AppHost.waitFor(() -> !seen.isEmpty());
        // onSuccess receives the data part as raw JSON text.
        assertEquals("[success [{\"id\":\"3\"}]]", seen.toString());
        assertEquals("5", backend.last(key).params.get("course_id"));

        backend.answer(key, "{\"status\":401,\"message\":\"登录已过期\"}");
        // The second call sends no Pair, and the 401 answer now registered reaches the view's
        // onError.
        new SimplePresenter().loadDataWithError(view, Constants.getVersionList_H);
        AppHost.waitFor(() -> seen.size() == 2);
        assertEquals("error 登录已过期", seen.get(1));

        new SimplePresenter().loadData(view, Constants.getVersionList_H);
        AppHost.waitFor(() -> "登录已过期".equals(AppHost.toast()));
        assertEquals("登录已过期", AppHost.toast());
        // seen staying at 2 shows that loadData calls neither onSuccess nor onError on the view.
        assertEquals(2, seen.size());
    }
}

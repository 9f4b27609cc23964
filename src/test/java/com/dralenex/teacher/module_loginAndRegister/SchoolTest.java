/*
 * Drives SchoolActivity's cascade of province, city, district and school. One ListView changes its
 * contents after each pick, and each pick sends a backend request keyed by the picked id. pick
 * waits until the adapter holds the name, so each call also waits for the request the previous
 * pick sent. The second test checks what happens when levels are skipped.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.app.Activity;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.SchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking the school: province, city, district and school, each level fetched for the one above it. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    private static void pick(SchoolActivity screen, String name) {
        ListView list = screen.findViewById(R.id.lv_list);
        // Waits for an adapter and for the item, since while a request is pending the list is
        // empty or still shows the previous level.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && indexOf(list, name) >= 0));
        int i = indexOf(list, name);
        // performItemClick needs a row view, so one is built from the adapter; the position is
        // also passed as the id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through the name's equals, so an item of any other type never
            // matches.
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void cascadeEndsWithTheChosenSchool() {
        BackendServer backend = AppHost.backend();
        SchoolActivity screen = AppHost.start(SchoolActivity.class);
        pick(screen, "江苏省");
        pick(screen, "南京市");
        pick(screen, "玄武区");
        pick(screen, "实验小学");
        // Each request carries the id of the level above it, e.g. 32 for the picked province and
        // 3201 for its city.
        assertEquals("32", backend.last("ApiInterface/Version1_3/Register/getCityByProvince").params.get("province_id"));
        assertEquals("3201", backend.last("ApiInterface/Version1_3/Register/getDistrictByCity").params.get("city_id"));
        assertEquals("320102", backend.last("ApiInterface/Version1_3/Register/getSchoolByDistrict").params.get("district_id"));
        // Confirming sets RESULT_OK with the chosen school's name and id as extras.
        screen.findViewById(R.id.btn_selected_school).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("实验小学", shadowOf(screen).getResultIntent().getStringExtra("school"));
        assertEquals("101", shadowOf(screen).getResultIntent().getStringExtra("school_id"));
    }

    @Test
    public void laterLevelsWaitForTheEarlierOnes() {
        AppHost.backend();
        SchoolActivity screen = AppHost.start(SchoolActivity.class);
        // Opening the school tab before any province is picked shows a notice dialog instead of a
        // list.
        screen.findViewById(R.id.rb_school).performClick();
        AppHost.settle();
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("请您先选择省市", ((android.widget.TextView) notice.findViewById(android.R.id.message)).getText().toString());
        screen.findViewById(R.id.btn_selected_school).performClick();
        // Confirming with no school picked shows a toast and leaves the screen open.
        assertEquals("请选择学校", AppHost.toast());
        assertTrue(!screen.isFinishing());
    }
}

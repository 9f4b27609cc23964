/*
 * Tests that a teacher's materials list loads for user 1001, and that for a student the materials
 * and published-resources entries are hidden while the student track entry stays visible.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_wo.activity.WoDeShuCaiKuActivitiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teacher's materials, grouped by day; the entry is a teacher's only. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

    @Test
    public void teacherSeesTheMaterialsByDay() {
        BackendServer backend = AppHost.backend();
        Me.signIn(2);
        Activity materials = Me.open(Me.tab(), R.id.tv_wodesucaiku);
        assertEquals(WoDeShuCaiKuActivitiy.class, materials.getClass());
        // "video" appears in the default answer's later group, so waiting for it means the list
        // has finished loading.
        AppHost.waitFor(() -> AppHost.shows(materials).contains("video"));
        String shows = AppHost.shows(materials);
        assertTrue(shows, shows.contains("image") && shows.contains("video"));
        assertEquals("1001", backend.last("ApiInterface/Version1_1/Material/getMyMaterialList").params.get("user_id"));
    }

    @Test
    public void aStudentHasNoMaterialsEntry() {
        AppHost.backend();
        // Role 3 is a student.
        Me.signIn(3);
        Activity main = Me.tab();
        assertEquals(android.view.View.GONE, main.findViewById(R.id.tv_wodesucaiku).getVisibility());
        assertEquals(android.view.View.GONE, main.findViewById(R.id.tv_wofabudeziyuan).getVisibility());
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.tv_xueshengzuji).getVisibility());
    }
}

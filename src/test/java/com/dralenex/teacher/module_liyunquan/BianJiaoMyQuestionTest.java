/*
 * Opens the my-questions screen for the logged-in teacher and collects the answered parameter of
 * every request to the my-questions endpoint. Between them, the three tabs must ask for states 0,
 * 1 and 2. Clicking a question's row must then open the web screen on that question's page.
 */
package com.dralenex.teacher.module_liyunquan;

import android.app.Activity;
import android.content.Intent;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoMyQuestionActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;
import java.util.stream.Collectors;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My questions: three tabs (all, answered, unanswered), each asking the backend for its own state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Circle.TALL)
public class BianJiaoMyQuestionTest {

    private static final String MINE = "ApiInterface/Version1_3/DirectCar/getMyQuestions";

    @Test
    public void teacherSeesHerQuestionsByStateAndOpensOne() {
        BackendServer backend = AppHost.backend();
        Circle.loggedInTeacher();
        Activity mine = AppHost.start(BianJiaoMyQuestionActivity.class);
        assertTrue(AppHost.waitFor(() -> AppHost.shows(mine).contains("古诗词教学怎样设计情境？")));
        // The states are compared as a set, so the order in which the tabs load and any repeated
        // requests don't matter.
        Set<String> states = backend.requests().stream().filter(r -> r.endpoint.equals(MINE))
                .map(r -> r.params.get("answered")).collect(Collectors.toSet());
        assertEquals(Set.of("0", "1", "2"), states);
        String shows = AppHost.shows(mine);
        assertTrue(shows, shows.contains("全部") && shows.contains("已回答") && shows.contains("未回答")
                && shows.contains("提问者：张老师"));

        // Circle.row climbs from the title text up to the list's direct child, which is the view
        // that receives the row click.
        Circle.row(Circle.text(mine, "古诗词教学怎样设计情境？")).performClick();
        Intent page = shadowOf(mine).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/files/banner2.html"));
    }
}

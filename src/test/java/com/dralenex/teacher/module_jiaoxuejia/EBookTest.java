/*
 * Covers the textbook shelf and a book's pages against the backend double. The screens are reached
 * either directly or through the web page's bridge (Jxj.goNext, JsInterface.androidHuiben). Each
 * test signs in a teacher with module "10" and reads requests back from the backend by endpoint.
 * The web helper takes a book screen's web view as the first child of rl_holder, so a test can
 * read what it loaded, or that it loaded nothing.
 */
package com.dralenex.teacher.module_jiaoxuejia;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.JsInterface;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookDetailActivity;
import com.dralenex.teacher.utils.AppEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The digital textbooks (数字教材): the shelf the web page opens, its subject filter, and a book's pages. */
@RunWith(RobolectricTestRunner.class)
public class EBookTest {

    /**
     * The paged shelf list; BOOK below is one book's details.
     */
    private static final String BOOKS = "ApiInterface/Version1_2/EtextBook/getETextBook";
    private static final String BOOK = "ApiInterface/Version1_1/EtextBook/textBookDetails";

    @Test
    public void webPageOpensTheShelfAndASubjectNarrowsIt() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("10");
        // vcname=books in the page URL picks the shelf screen.
        Activity shelf = Jxj.goNext("vcname=books");
        assertEquals(EBookActivity.class, shelf.getClass());
        assertTrue(AppHost.waitFor(() -> backend.last(BOOKS) != null));
        // "-1" is the course the shelf sends while no subject is picked.
        assertEquals("-1", backend.last(BOOKS).params.get("course_id"));

        shelf.findViewById(R.id.tv_subject).performClick();
        // Waits until the subject list shows, then picks 数学 by its text.
        assertTrue(AppHost.waitFor(() -> AppHost.shows(shelf).contains("语文")));
        Jxj.click(shelf, "数学");
        // Picking 数学 sends course_id "3".
        assertTrue(AppHost.waitFor(() -> "3".equals(backend.last(BOOKS).params.get("course_id"))));
        // the shelf starts again from page 1 (a short page may then ask for the next at once)
        assertTrue(backend.requests().stream().anyMatch(r -> r.endpoint.equals(BOOKS)
                && "3".equals(r.params.get("course_id")) && "1".equals(r.params.get("pageIndex"))
                && "-1".equals(r.params.get("grade_id"))));
        // The picked subject replaces the label's text.
        assertEquals("数学", Jxj.text(shelf, R.id.tv_subject));
    }

    @Test
    public void coverOpensTheBookWhosePagesLoad() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("10");
        // Started directly, without the bridge.
        Activity shelf = AppHost.start(EBookActivity.class);
        // The cover exists only once the shelf's list has arrived; it opens book "71", whose
        // details are then requested.
        assertTrue(AppHost.waitFor(() -> shelf.findViewById(R.id.iv_ebook) != null));
        shelf.findViewById(R.id.iv_ebook).performClick();
        Activity book = AppHost.next(shelf);
        assertEquals(EBookDetailActivity.class, book.getClass());
        assertEquals("71", backend.last(BOOK).params.get("id"));
        assertTrue(AppHost.waitFor(() -> shadowOf(web(book)).getLastLoadedUrl() != null));
        // The details answer decides the page the book's web view loads.
        assertEquals(AppEnvironment.baseUrl() + "/files/ebook71.html", shadowOf(web(book)).getLastLoadedUrl());
    }

    @Test
    public void pictureBookFromTheWebPageShowsItsPagesAndTheReadersScore() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("10");
        // The app's web screen; the bridge object is built over it the way the page's script would
        // call it.
        ZXingActivity web = Jxj.web();
        String url = AppEnvironment.baseUrl() + "/files/huiben12.html";
        new JsInterface(web)
                .androidHuiben("{\"name\":\"好饿的毛毛虫\",\"url\":\"" + url + "\",\"id\":\"12\"}");
        Activity book = AppHost.next(web);
        // "86分" is the reader's score from getScoreByPage.
        assertTrue(AppHost.waitFor(() -> AppHost.shows(book).contains("86分")));
        assertEquals(url, shadowOf(web(book)).getLastLoadedUrl());
        BackendServer.Recorded score = backend.last("ApiInterface/Version1_2/PictureBooks/getScoreByPage");
        assertEquals("12", score.params.get("id"));
        assertEquals(url, score.params.get("pictureBooksOfPart_Url"));
        assertEquals("2", score.params.get("role"));
        // A picture book never asks the textbook details endpoint.
        assertNull(backend.last(BOOK));
    }

    @Test
    public void bookTheBackendRefusesShowsItsMessage() {
        BackendServer backend = AppHost.backend();
        // A 404 with a message, set before the screen starts so its first request meets it.
        backend.answer(BOOK, "{\"status\":404,\"message\":\"该教材已下架\",\"result\":null}");
        Jxj.teacher("10");
        Activity book = AppHost.start(EBookDetailActivity.class, new Intent().putExtra("bookId", "99").putExtra("title", "物理"));
        assertTrue(AppHost.waitFor(() -> AppHost.toast() != null));
        assertEquals("该教材已下架", AppHost.toast());
        // A refused book loads no page.
        assertNull(shadowOf(web(book)).getLastLoadedUrl());
    }

    /**
     * Casts the first child of rl_holder; the cast fails if that child is not a WebView.
     */
    private static WebView web(Activity book) {
        return (WebView) ((ViewGroup) book.findViewById(R.id.rl_holder)).getChildAt(0);
    }
}

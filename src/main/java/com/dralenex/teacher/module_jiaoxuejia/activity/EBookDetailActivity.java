/*
 * Shows a book in a web view that is built in code and placed in rlHolder, taking one of two paths
 * from the intent. A textbook is fetched by bookId and its server_path is loaded. A picture book
 * loads its given url at once and also fetches the reader's score. The speed button cycles through
 * SPEEDS and pushes the rate into the page's media with injected JavaScript, and the page buttons
 * scroll the web view.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_jiaoxuejia.bean.EBook;
import com.dralenex.teacher.protocol.JingBanResourceProtocol;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.Locale;

import okhttp3.Call;

/**
 * Reads a digital textbook ("bookId", "title") or a picture book ("isHuiben" with its
 * "huibenUrl"). The book's pages are shown in a web view in rlHolder; the bottom bar turns pages
 * (last, next, directory = back to the start) and sets the playing speed of the page's audio.
 * A picture book has its own bar with the page arrows and the reader's score.
 */
public class EBookDetailActivity extends BaseActivity {

    /**
     * These are the playback rates the speed button cycles through. The label is the float's
     * string form, so 1.25f shows as "1.25x" and 1.0f as "1.0x".
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    Button tbSpeed;
    Button btDir;
    Button btLast;
    Button btNext;
    RelativeLayout rlHolder;
    RelativeLayout rl_ebook_bottom;
    LinearLayout ll_huiben_bottom;
    TextView tv_xing_score;

    private WebView webView;
    /**
     * This is the index into SPEEDS. It starts at 1.0 and wraps back to 0 after the last entry.
     */
    private int speedIndex = 0;
    private String bookId;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_ebook_detail);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        setTitleText(TextUtils.isEmpty(title) ? "数字教材" : title);
        bookId = getIntent().getStringExtra("bookId");
        webView = new WebView(this);
        // JavaScript must be on for the book pages and for the rate script that the speed button
        // injects.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, followed links load inside this web view instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        rlHolder.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tbSpeed.setText(speedText());
        if (getIntent().getBooleanExtra("isHuiben", false)) {
            rl_ebook_bottom.setVisibility(View.GONE);
            ll_huiben_bottom.setVisibility(View.VISIBLE);
            String huibenUrl = getIntent().getStringExtra("huibenUrl");
            if (!TextUtils.isEmpty(huibenUrl)) {
                webView.loadUrl(huibenUrl);
            }
            // This runs even without a url; the score request then gets an empty string as the
            // page.
            loadScore(huibenUrl);
        } else {
            rl_ebook_bottom.setVisibility(View.VISIBLE);
            ll_huiben_bottom.setVisibility(View.GONE);
            loadBook();
        }
    }

    private void loadBook() {
        JingBanResourceProtocol.getEBook(bookId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                EBook eBook = new Gson().fromJson(response, EBook.class);
                // A null parse (for example an empty body), a status other than 200, a missing
                // result or an empty server_path all end in a toast and leave the web view blank.
                if (eBook == null || eBook.getStatus() != 200 || eBook.getResult() == null
                        || TextUtils.isEmpty(eBook.getResult().getServer_path())) {
                    // The server's own message is preferred, and the fixed text is used only when
                    // there is no parsed reply or no message.
                    Toast.makeText(context, eBook == null || eBook.getMessage() == null ? "教材加载失败" : eBook.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                webView.loadUrl(eBook.getResult().getServer_path());
            }
        });
    }

    /**
     * The reader's score for the picture book, the reply's data.
     */
    private void loadScore(String huibenUrl) {
        ZuoyeProtocol.getScoreByPage(this, bookId, huibenUrl == null ? "" : huibenUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tv_xing_score.setText("");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only status 200 changes the score. Data 95 shows "95分", and missing data
                    // shows just "分". Any other status keeps the previous text, while a body that
                    // is not JSON clears it.
                    if (json.optInt("status") == 200) {
                        tv_xing_score.setText(json.optString("data") + "分");
                    }
                } catch (Exception e) {
                    tv_xing_score.setText("");
                }
            }
        });
    }

    private String speedText() {
        return String.format(Locale.ROOT, "%sx", SPEEDS[speedIndex]);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_ebook_speed:
                // Steps through the rates cyclically, for example from index 3 (2.0) to (3+1)%4 =
                // 0, which is back to 1.0.
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                tbSpeed.setText(speedText());
                // Sets the rate only on the audio and video elements that exist at the moment of
                // the click. Media that a page loads later keeps its default rate.
                webView.loadUrl("javascript:(function(){var m=document.querySelectorAll('audio,video');"
                        + "for(var i=0;i<m.length;i++){m[i].playbackRate=" + SPEEDS[speedIndex] + ";}})()");
                break;
            case R.id.bt_ebook_directory:
                // With true, pageUp jumps straight to the top of the content.
                webView.pageUp(true);
                break;
            case R.id.bt_ebook_last:
            case R.id.iv_huiben_last:
                // With false, the view scrolls by half its visible height, so "last" and "next"
                // move half a screen each time.
                webView.pageUp(false);
                break;
            case R.id.bt_ebook_next:
            case R.id.iv_huiben_next:
                webView.pageDown(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is detached from its parent before destroy(), as the WebView API
            // expects.
            rlHolder.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }
}

package com.dralenex.teacher.base;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.anko.AnkoLogger;

/**
 * Base of the Kotlin screens. onCreate sets the screen's layout (getLayoutId) under a title bar, then calls
 * initData and initListener.
 * <p>
 * The title bar (mToolbar) is built here: a back arrow that finishes the screen, the screen's label as the centred
 * title (getToolbarTitle) and an optional text button at the right (setToolbarRight). It shows on screens that
 * have a label of their own (not the application's) or that put something into it (getToolbarTitle,
 * setToolbarRight, setTitle); splash, login and the other screens with their own layout keep it hidden.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements AnkoLogger {

    public Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mToolbarRight;

    /** The user's role ("2" teacher, "3" student, "4" parent): the stored "newrole" until the screen sets it. */
    public String role = "";

    public final String teaRole = "2";//教师的角色
    public final String stuRole = "3";//学生
    public final String parRole = "4";//家长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout and initData so subclasses already see the stored role there.
        role = SPUtil.getString("newrole", "");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = buildToolbar();
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp(48)));
        // The bar starts hidden; onTitleChanged, getToolbarTitle and setToolbarRight make it
        // visible later.
        if (!hasOwnTitle()) {
            mToolbar.setVisibility(View.GONE);
        }
        // Inflated against root but not attached, so the layout's own parameters are resolved;
        // addView below replaces them.
        View content = LayoutInflater.from(this).inflate(getLayoutId(), root, false);
        // Height 0 with weight 1 gives the content whatever height remains under the 48dp bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Runs after setContentView, so findViewById works in initData and initListener.
        initData();
        initListener();
    }

    /** The screen's layout. */
    public abstract int getLayoutId();

    /** Loads the screen's data; called after the layout is set. */
    public void initData() {
    }

    /** Sets the screen's listeners; called after initData. */
    public void initListener() {
    }

    public final String getTeaRole() {
        return teaRole;
    }

    public final String getStuRole() {
        return stuRole;
    }

    public final String getParRole() {
        return parRole;
    }

    /**
     * A screen without a label of its own inherits the application's label, which counts as no
     * title. An empty title also counts as none.
     */
    private boolean hasOwnTitle() {
        CharSequence title = getTitle();
        ApplicationInfo info = getApplicationInfo();
        CharSequence appLabel = info == null ? null : info.loadLabel(getPackageManager());
        return !TextUtils.isEmpty(title) && (appLabel == null || !TextUtils.equals(title, appLabel));
    }

    /**
     * Rounds to the nearest pixel. For example, 48dp at density 1.5 gives 72.0 + 0.5, which is 72,
     * and 10dp at density 2.625 gives 26.25 + 0.5, which truncates to 26.
     */
    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    private Toolbar buildToolbar() {
        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setContentInsetsAbsolute(0, 0);
        // The stock back arrow is tinted black because the bar is white.
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        Drawable icon = toolbar.getNavigationIcon();
        if (icon != null) {
            icon.setColorFilter(Color.BLACK, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mToolbarTitle = new TextView(this);
        mToolbarTitle.setTextColor(Color.BLACK);
        mToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mToolbarTitle.setSingleLine(true);
        mToolbarTitle.setEllipsize(TextUtils.TruncateAt.END);
        mToolbarTitle.setGravity(Gravity.CENTER);
        mToolbarTitle.setText(getTitle());
        toolbar.addView(mToolbarTitle, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mToolbarRight = new TextView(this);
        // Gives the button the R.id.btnRight id so it can be found by id like a button from a
        // layout.
        mToolbarRight.setId(R.id.btnRight);
        mToolbarRight.setTextColor(Color.BLACK);
        mToolbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToolbarRight.setGravity(Gravity.CENTER_VERTICAL);
        mToolbarRight.setPadding(dp(10), 0, dp(10), 0);
        mToolbarRight.setCompoundDrawablePadding(dp(4));
        mToolbarRight.setVisibility(View.GONE);
        Toolbar.LayoutParams rightParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.addView(mToolbarRight, rightParams);
        return toolbar;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // onTitleChanged can arrive before buildToolbar has run, hence the null check. A title
        // equal to the application's label neither changes the text nor shows the bar.
        if (mToolbarTitle != null && hasOwnTitle()) {
            mToolbarTitle.setText(title);
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    /** The title bar (mToolbar). */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /** The title bar's centred title text. */
    public TextView getToolbarTitle() {
        // Asking for the title view shows the bar, because the caller is about to fill it.
        if (mToolbar != null) {
            mToolbar.setVisibility(View.VISIBLE);
        }
        return mToolbarTitle;
    }

    /**
     * Shows the right button of the title bar with the text, an optional drawable at the text's right (null for
     * none) and its click listener.
     */
    public void setToolbarRight(String text, Integer drawableRes, View.OnClickListener listener) {
        if (mToolbarRight == null) {
            return;
        }
        mToolbarRight.setText(text);
        if (drawableRes != null) {
            mToolbarRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        } else {
            mToolbarRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mToolbarRight.setOnClickListener(listener);
        mToolbarRight.setVisibility(View.VISIBLE);
        // The whole bar is shown as well, even when the screen has no title.
        mToolbar.setVisibility(View.VISIBLE);
    }

    /** Changes the text of the right button only. */
    public void setToolbarRightText(String text) {
        if (mToolbarRight != null) {
            mToolbarRight.setText(text);
        }
    }

    /** A short toast. */
    public void myToast(String message) {
        // A null message shows nothing.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The "loading" footer of a load-more list (R.layout.default_loading). */
    public View getLoadingView() {
        // Inflated without a parent so the caller can add it to the list as its footer.
        return LayoutInflater.from(this).inflate(R.layout.default_loading, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics are paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //字体大小不随系统字体缩放
    @Override
    public Resources getResources() {
        // Every call sets fontScale back to 1.0, so sp sizes ignore the system font setting; dp()
        // and all inflation go through here.
        Resources res = super.getResources();
        res.getConfiguration().fontScale = 1.0F;
        res.updateConfiguration(null, null);
        return res;
    }
}

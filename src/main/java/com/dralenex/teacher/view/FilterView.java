/*
 * Builds a filter bar with four tabs (sort, subject, grade, fascicule), a dimming mask, a buy
 * button and a drop-down panel holding a list. Tapping a tab does not open the panel: it records
 * the tab's POSITION_* value in filterPosition and reports it to OnFilterClickListener. The panel
 * opens only when show(position) is called after setFilterData. Picking an item updates that tab's
 * title, notifies the matching item listener and calls hide(). The fields isShowing,
 * filterPosition, lastFilterPosition and panelHeight are shared by show() and hide() to drive the
 * arrow and slide animations.
 */
package com.dralenex.teacher.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.view.adapter.FilterData;
import com.dralenex.teacher.view.adapter.FilterEntity;
import com.dralenex.teacher.view.adapter.FilterOneAdapter;

public class FilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Tab indices used by onClick, show and the arrow helpers; -1 in the position fields means no
     * tab is selected.
     */
    public static final int POSITION_SORT = 0;
    public static final int POSITION_SUBJECT = 1;
    public static final int POSITION_GRAGE = 2;
    public static final int POSITION_FASCICULE = 3;

    RelativeLayout rl_header;
    View vLine1;
    TextView tvSortTitle;
    TextView tvSubjectTitle;
    TextView tvGradeTitle;
    TextView tvFasciculeTitle;
    ImageView ivSortArrow;
    ImageView ivSubjectArrow;
    ImageView ivGradeArrow;
    ImageView ivFasciculeArrow;
    LinearLayout llSort;
    LinearLayout llSubject;
    LinearLayout llGrade;
    LinearLayout llFascicule;
    ListView lvLeft;
    ListView lvRight;
    LinearLayout llHeadLayout;
    LinearLayout llContentListView;
    View viewMaskBg;
    Button btnBuy;

    private Context mContext;

    /**
     * True between show() and hide(); show() uses it to decide whether to run the slide-in
     * animation or to close on a repeat tap.
     */
    private boolean isShowing = false;
    /**
     * Set only by onClick when a tab is tapped; hide() rotates this tab's arrow down and resets
     * the field to -1.
     */
    private int filterPosition = -1;
    /**
     * The tab whose list the panel currently shows; show() compares against it to detect a second
     * tap on the same tab and rotates its arrow back down when switching tabs.
     */
    private int lastFilterPosition = -1;

    public TextView getTvSortTitle() {
        return tvSortTitle;
    }

    /**
     * Writes the tab title directly; a later item pick in that tab's list overwrites it.
     */
    public void setTvSortTitle(String s) {
        tvSortTitle.setText(s);
    }

    public void setTvSubjectTitle(String s) {
        tvSubjectTitle.setText(s);
    }

    public void setTvGradeTitle(String s) {
        tvGradeTitle.setText(s);
    }

    public void setTvFasciculeTitle(String s) {
        tvFasciculeTitle.setText(s);
    }

    /**
     * INVISIBLE keeps the line's space in the layout, unlike GONE.
     */
    public void hideLine1() {
        vLine1.setVisibility(View.INVISIBLE);
    }

    /**
     * All three constructors call init, so the layout is inflated whether the view is created in
     * code or from XML.
     */
    public FilterView(Context context) {
        super(context);
        init(context);
    }


    public FilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 加载布局并初始化控件
     */

    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the layout's children to this view and returns this
        // view, so each findViewById below searches this view's own children.
        View view = View.inflate(context, R.layout.view_filter_layout, this);
        rl_header = (RelativeLayout) view.findViewById(R.id.rl_header);
        vLine1 = view.findViewById(R.id.v_line1);
        tvSortTitle = (TextView) view.findViewById(R.id.tv_sort_title);
        tvSubjectTitle = (TextView) view.findViewById(R.id.tv_subject_title);
        tvGradeTitle = (TextView) view.findViewById(R.id.tv_grade_title);
        tvFasciculeTitle = (TextView) view.findViewById(R.id.tv_fascicule_title);
        ivSortArrow = (ImageView) view.findViewById(R.id.iv_sort_arrow);
        ivSubjectArrow = (ImageView) view.findViewById(R.id.iv_subject_arrow);
        ivGradeArrow = (ImageView) view.findViewById(R.id.iv_grade_arrow);
        ivFasciculeArrow = (ImageView) view.findViewById(R.id.iv_fascicule_arrow);
        llSort = (LinearLayout) view.findViewById(R.id.ll_sort);
        llSubject = (LinearLayout) view.findViewById(R.id.ll_subject);
        llGrade = (LinearLayout) view.findViewById(R.id.ll_grade);
        llFascicule = (LinearLayout) view.findViewById(R.id.ll_fascicule);
        lvLeft = (ListView) view.findViewById(R.id.lv_left);
        lvRight = (ListView) view.findViewById(R.id.lv_right);
        llHeadLayout = (LinearLayout) view.findViewById(R.id.ll_head_layout);
        llContentListView = (LinearLayout) view.findViewById(R.id.ll_content_list_view);
        viewMaskBg = view.findViewById(R.id.view_mask_bg);
        btnBuy = (Button) view.findViewById(R.id.btn_buy);
        // Both steps use the fields assigned above, so they must run after the lookups.
        initView();
        initListener();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The mask and panel start hidden; show() makes them visible the first time it opens.
        viewMaskBg.setVisibility(View.GONE);
        llContentListView.setVisibility(View.GONE);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        llSort.setOnClickListener(this);
        llSubject.setOnClickListener(this);
        llGrade.setOnClickListener(this);
        llFascicule.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
    }

    /**
     * View点击事件监听
     */
    @Override
    public void onClick(View v) {
        // The tab cases only report the position and leave opening to whoever handles
        // onFilterClick; filterPosition is updated even when no listener is set.
        switch (v.getId()) {
            case R.id.ll_sort:
                filterPosition = POSITION_SORT;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.ll_subject:
                filterPosition = POSITION_SUBJECT;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.ll_grade:
                filterPosition = POSITION_GRAGE;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.ll_fascicule:
                filterPosition = POSITION_FASCICULE;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            // Tapping the dimmed area outside the panel closes it.
            case R.id.view_mask_bg:
                hide();
                break;
            case R.id.btn_buy:
                if (onBuyClickListener != null) {
                    onBuyClickListener.jumpToBuy();
                }
                break;
        }
    }

    /**
     * Shows or removes the rl_header area; GONE also frees its space in the layout.
     */
    public void showZhuanLanHeader(boolean isShow) {
        rl_header.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding the sort tab with GONE removes it from the bar, so the other tabs take its space.
     */
    public void showSort(boolean isShow) {
        llSort.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void show(final int filterPosition) {
        // Without data there is nothing to list, so the call does nothing, not even closing an
        // open panel.
        if (null == filterData) {
            return;
        }
        //再次点击当前项时收起
        if (isShowing && lastFilterPosition == filterPosition) {
            hide();
            return;
        }
        //未显示时显示面板并执行展开动画
        if (!isShowing) {
            viewMaskBg.setVisibility(View.VISIBLE);
            llContentListView.setVisibility(View.VISIBLE);
            // The panel's height is unknown until it is laid out after becoming visible. The
            // listener removes itself so it runs once, stores the height, then slides the panel
            // from above into place. For example, a 600 px panel animates translationY from -600
            // to 0 over 200 ms.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = llContentListView.getHeight();
                    ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
                }
            });

        }
        //设置标志位
        isShowing = true;
        //重置之前的状态
        resetViewStatus();
        //设置状态
        rotateArrowUp(filterPosition);
        // Turns the previously open tab's arrow back down after this tab's arrow turns up.
        // Switching from subject (1) to grade (2) rotates grade's arrow up and subject's down. On
        // a first open lastFilterPosition is -1, which matches no case, so nothing rotates back.
        rotateArrowDown(lastFilterPosition);
        lastFilterPosition = filterPosition;
        // The parameter shadows the field, so show() leaves the field filterPosition unchanged;
        // each case turns its tab red and fills lvRight with that tab's list.
        switch (filterPosition) {
            case POSITION_SORT:
                tvSortTitle.setTextColor(mContext.getResources().getColor(R.color.redColorPrimary));
                ivSortArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setSortAdapter();
                break;
            case POSITION_SUBJECT:
                tvSubjectTitle.setTextColor(mContext.getResources().getColor(R.color.redColorPrimary));
                ivSubjectArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setSubjectAdapter();
                break;
            case POSITION_GRAGE:
                tvGradeTitle.setTextColor(mContext.getResources().getColor(R.color.redColorPrimary));
                ivGradeArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setGradeAdapter();
                break;
            case POSITION_FASCICULE:
                tvFasciculeTitle.setTextColor(mContext.getResources().getColor(R.color.redColorPrimary));
                ivFasciculeArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setFasciuleAdapter();
                break;
        }
    }

    /**
     * 排序列表
     *
     */
    private void setSortAdapter() {
        // Each tab uses only the right list; a new adapter is built each time the panel switches
        // to this tab.
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(VISIBLE);
        sortAdapter = new FilterOneAdapter(mContext, filterData.getNew_list());
        lvRight.setAdapter(sortAdapter);
        // Replacing the item listener each time makes only the current tab's handler respond to
        // taps on lvRight.
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list given to the adapter, read again from
                // filterData at tap time.
                selectedSortEntity = filterData.getNew_list().get(position);
                sortAdapter.setSelectedEntity(selectedSortEntity);
                // Choosing the item named 全部 restores the tab's default label instead of showing
                // the item's name.
                if ("全部".equals(selectedSortEntity.getName())) {
                    tvSortTitle.setText("默认排序");
                } else {
                    tvSortTitle.setText(selectedSortEntity.getName());
                }
                if (onItemSortClickListener != null) {
                    onItemSortClickListener.onItemSortClick(selectedSortEntity);
                }
                // Closing after the callback means the listener runs while isShowing is still
                // true.
                hide();
            }
        });

    }

    /**
     * 学科适配器
     *
     */
    private void setSubjectAdapter() {
        // Same flow as the sort list, using the course list; choosing 全部 restores the label 学科.
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(VISIBLE);
        subjectAdapter = new FilterOneAdapter(mContext, filterData.getCourse_list());
        lvRight.setAdapter(subjectAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSubjectEntity = filterData.getCourse_list().get(position);
                subjectAdapter.setSelectedEntity(selectedSubjectEntity);
                if ("全部".equals(selectedSubjectEntity.getName())) {
                    tvSubjectTitle.setText("学科");
                } else {
                    tvSubjectTitle.setText(selectedSubjectEntity.getName());
                }
                if (onItemSubjectClickListener != null) {
                    onItemSubjectClickListener.onItemSubjectClick(selectedSubjectEntity);
                }
                hide();
            }
        });
    }

    /**
     * 年级适配器
     *
     */
    private void setGradeAdapter() {
        // Same flow as the sort list, using the grade list; choosing 全部 restores the label 年级.
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(VISIBLE);
        gradeAdapter = new FilterOneAdapter(mContext, filterData.getGrade_list());
        lvRight.setAdapter(gradeAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedGradeEntity = filterData.getGrade_list().get(position);
                gradeAdapter.setSelectedEntity(selectedGradeEntity);
                if ("全部".equals(selectedGradeEntity.getName())) {
                    tvGradeTitle.setText("年级");
                } else {
                    tvGradeTitle.setText(selectedGradeEntity.getName());
                }
                if (onItemGradeClickListener != null) {
                    onItemGradeClickListener.onItemGradeClick(selectedGradeEntity);
                }

                hide();
            }
        });
    }

    /**
     * 分册适配器
     *
     */
    private void setFasciuleAdapter() {
        // Same flow as the sort list, using the fascicule list; choosing 全部 restores the label 分册.
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(VISIBLE);
        fasciculeAdapter = new FilterOneAdapter(mContext, filterData.getFascicule_list());
        lvRight.setAdapter(fasciculeAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFasciculeEntity = filterData.getFascicule_list().get(position);
                fasciculeAdapter.setSelectedEntity(selectedFasciculeEntity);
                if ("全部".equals(selectedFasciculeEntity.getName())) {
                    tvFasciculeTitle.setText("分册");
                } else {
                    tvFasciculeTitle.setText(selectedFasciculeEntity.getName());
                }
                if (onItemFasciculeClickListener != null) {
                    onItemFasciculeClickListener.onItemFasciculeClick(selectedFasciculeEntity);
                }
                hide();
            }
        });
    }

    /**
     * 筛选项点击
     */
    public interface OnFilterClickListener {
        /**
         * Receives one of the POSITION_* values for the tapped tab.
         */
        void onFilterClick(int filterPosition);
    }

    /**
     * 排序列表
     */
    public interface OnItemSortClickListener {
        /**
         * The entity is the tapped element of FilterData's new list.
         */
        void onItemSortClick(FilterEntity entity);
    }

    /**
     * 课程列表
     */
    public interface OnItemSubjectClickListener {
        /**
         * The entity is the tapped element of FilterData's course list.
         */
        void onItemSubjectClick(FilterEntity entity);
    }

    /**
     * 年级列表
     */
    public interface OnItemGradeClickListener {
        /**
         * The entity is the tapped element of FilterData's grade list.
         */
        void onItemGradeClick(FilterEntity entity);
    }

    /**
     * 分册列表
     */
    public interface OnItemFasciculeClickListener {
        /**
         * The entity is the tapped element of FilterData's fascicule list.
         */
        void onItemFasciculeClick(FilterEntity entity);
    }

    /**
     * 跳转购买专栏
     */
    public interface OnBuyClickListener {
        /**
         * Called when btnBuy is tapped.
         */
        void jumpToBuy();
    }

    /**
     * Each listener may stay null; every call site checks before calling.
     */
    private OnFilterClickListener onFilterClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemSubjectClickListener onItemSubjectClickListener;
    private OnItemGradeClickListener onItemGradeClickListener;
    private OnItemFasciculeClickListener onItemFasciculeClickListener;
    private OnBuyClickListener onBuyClickListener;

    /**
     * Null until setFilterData is called, and show() is a no-op while it is null.
     */
    private FilterData filterData;
    private FilterOneAdapter sortAdapter;
    private FilterOneAdapter subjectAdapter;
    private FilterOneAdapter gradeAdapter;
    private FilterOneAdapter fasciculeAdapter;
    private FilterEntity selectedSortEntity;
    private FilterEntity selectedSubjectEntity;
    private FilterEntity selectedGradeEntity;
    private FilterEntity selectedFasciculeEntity;

    /**
     * Measured when the panel first becomes visible in show(); it is 0 before that, so hide() then
     * animates from 0 to 0 and the panel does not move.
     */
    private int panelHeight;

    /**
     * Storing new data does not refresh an open list; the lists are read from the current data
     * both when show() builds an adapter and when an item is tapped.
     */
    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Can be called when nothing is open, as resetAllStatus does; the arrow calls then get -1 and
     * do nothing, but the slide-up animation still runs.
     */
    public void hide() {
        isShowing = false;
        //重置View状态
        resetViewStatus();
        // Both tracked tabs get their arrows turned down. After a tap on grade followed by
        // show(2), both fields hold 2, so the grade arrow goes from 180 back to 0 degrees.
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        //选中位置设置成-1
        filterPosition = -1;
        lastFilterPosition = -1;
        //隐藏背景遮罩
        viewMaskBg.setVisibility(GONE);
        // The panel stays VISIBLE but is moved up by its measured height; only the mask is set to
        // GONE.
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration(200).start();
    }

    /**
     * 重置Filter的状态及视图
     */
    public void resetViewStatus() {
        // Restores every title colour and arrow image to the idle look; title texts and arrow
        // rotation are left unchanged.
        tvSortTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivSortArrow.setImageResource(R.mipmap.home_down_arrow);
        tvSubjectTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivSubjectArrow.setImageResource(R.mipmap.home_down_arrow);
        tvGradeTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivGradeArrow.setImageResource(R.mipmap.home_down_arrow);
        tvFasciculeTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivFasciculeArrow.setImageResource(R.mipmap.home_down_arrow);
    }

    /**
     * 重置所有的状态及所有view
     */
    public void resetAllStatus() {
        // Clears the highlight, closes the panel and resets both positions to -1.
        resetViewStatus();
        hide();
    }

    /**
     * Maps a POSITION_* value to its arrow; any other value, including -1, rotates nothing.
     */
    private void rotateArrowDown(int filterPosition) {
        switch (filterPosition) {
            case POSITION_SORT:
                rotateArrowDownAnimation(ivSortArrow);
                break;
            case POSITION_SUBJECT:
                rotateArrowDownAnimation(ivSubjectArrow);
                break;
            case POSITION_GRAGE:
                rotateArrowDownAnimation(ivGradeArrow);
                break;
            case POSITION_FASCICULE:
                rotateArrowDownAnimation(ivFasciculeArrow);
                break;
        }
    }

    private void rotateArrowUp(int filterPosition) {
        switch (filterPosition) {
            case POSITION_SORT:
                rotateArrowUpAnimation(ivSortArrow);
                break;
            case POSITION_SUBJECT:
                rotateArrowUpAnimation(ivSubjectArrow);
                break;
            case POSITION_GRAGE:
                rotateArrowUpAnimation(ivGradeArrow);
                break;
            case POSITION_FASCICULE:
                rotateArrowUpAnimation(ivFasciculeArrow);
                break;
        }
    }

    ///旋转动画(恢复到初始状态)
    public static void rotateArrowDownAnimation(final ImageView iv) {

        if (iv == null) {
            return;
        }
        // Rotates the arrow from 180 to 0 degrees around its centre. fillAfter keeps the final
        // angle after the 200 ms run, because a view animation does not change the ImageView's
        // real rotation.
        RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        iv.startAnimation(animation);

    }

    ///旋转动画(旋转到朝上状态)
    public static void rotateArrowUpAnimation(final ImageView iv) {

        if (iv == null) {
            return;
        }
        // Rotates the arrow from 0 to 180 degrees around its centre to point up; fillAfter holds
        // that angle until rotateArrowDownAnimation runs on the same view.
        RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        iv.startAnimation(animation);
    }

    /**
     * 供外界设置监听
     */
    public void setOnFilterClickListener(OnFilterClickListener listener) {
        // Until this listener is set, tapping a tab only records its position and nothing opens
        // the panel.
        this.onFilterClickListener = listener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener listener) {
        this.onItemSortClickListener = listener;
    }

    public void setOnItemSubjectClickListener(OnItemSubjectClickListener listener) {
        this.onItemSubjectClickListener = listener;
    }

    public void setOnItemGradeClickListener(OnItemGradeClickListener listener) {
        this.onItemGradeClickListener = listener;
    }

    public void setOnItemFasciculeClickListener(OnItemFasciculeClickListener listener) {
        onItemFasciculeClickListener = listener;
    }

    public void setOnBuyClickListener(OnBuyClickListener listener) {
        this.onBuyClickListener = listener;
    }
}

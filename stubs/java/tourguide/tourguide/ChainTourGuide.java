/*
 * Stand-in for TourGuide (tourguide.tourguide), which no registry serves.
 * Written from this app's calls: one step of a tour (playLater(target)) or the
 * handler of a whole tour (playInSequence). A step shows a dimmed layer over the activity with
 * its tooltip above or below the target; a tap on the layer goes to the overlay's listener, or
 * with ContinueMethod.OVERLAY moves the tour on. next() closes the step shown and opens the
 * following one; cleanUp() closes the step shown.
 */
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChainTourGuide {
    private final Activity mActivity;
    private ToolTip mToolTip;
    private Overlay mOverlay;
    /**
     * This field is stored and filled from the sequence default but never drawn, whereas TourGuide
     * draws an animated pointer on the target.
     */
    private Pointer mPointer;
    private View mHighlightedView;
    public Sequence mSequence;
    private FrameLayout mFrame;

    private ChainTourGuide(Activity activity) {
        mActivity = activity;
    }

    public static ChainTourGuide init(Activity activity) {
        return new ChainTourGuide(activity);
    }

    public ChainTourGuide setToolTip(ToolTip toolTip) {
        mToolTip = toolTip;
        return this;
    }

    public ChainTourGuide setOverlay(Overlay overlay) {
        mOverlay = overlay;
        return this;
    }

    public ChainTourGuide setPointer(Pointer pointer) {
        mPointer = pointer;
        return this;
    }

    /** Makes this a step for the target, shown when its tour comes to it. */
    public ChainTourGuide playLater(View target) {
        mHighlightedView = target;
        return this;
    }

    /** Starts the tour at its first step. */
    public ChainTourGuide playInSequence(Sequence sequence) {
        mSequence = sequence;
        mSequence.mCurrentSequence = 0;
        for (ChainTourGuide step : sequence.mTourGuideArray) {
            if (step.mOverlay == null) {
                step.mOverlay = sequence.mDefaultOverlay;
            }
            if (step.mPointer == null) {
                step.mPointer = sequence.mDefaultPointer;
            }
            step.mSequence = sequence;
        }
        if (!sequence.mTourGuideArray.isEmpty()) {
            sequence.mTourGuideArray.get(0).show();
        }
        return this;
    }

    public boolean first() {
        return mSequence != null && mSequence.mCurrentSequence == 0;
    }

    public boolean hasNext() {
        return mSequence != null && mSequence.mCurrentSequence < mSequence.mTourGuideArray.size() - 1;
    }

    public void next() {
        if (mSequence == null) {
            cleanUp();
            return;
        }
        currentStep().removeFrame();
        if (mSequence.mCurrentSequence < mSequence.mTourGuideArray.size() - 1) {
            mSequence.mCurrentSequence++;
            currentStep().show();
        }
    }

    public void cleanUp() {
        if (mSequence != null && !mSequence.mTourGuideArray.isEmpty()) {
            currentStep().removeFrame();
        }
        removeFrame();
    }

    private ChainTourGuide currentStep() {
        int index = Math.max(0, Math.min(mSequence.mCurrentSequence, mSequence.mTourGuideArray.size() - 1));
        return mSequence.mTourGuideArray.get(index);
    }

    private void removeFrame() {
        if (mFrame != null && mFrame.getParent() instanceof ViewGroup) {
            ((ViewGroup) mFrame.getParent()).removeView(mFrame);
        }
        mFrame = null;
    }

    private void show() {
        removeFrame();
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mFrame = new FrameLayout(mActivity);
        // The layer is a plain colour over the whole window and is always clickable, whatever
        // mDisableClick holds, so taps never reach the target under it, whereas TourGuide's
        // overlay leaves a hole around the highlighted view.
        if (mOverlay != null) {
            mFrame.setBackgroundColor(mOverlay.mBackgroundColor);
        }
        mFrame.setClickable(true);
        mFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOverlay != null && mOverlay.mOnClickListener != null) {
                    mOverlay.mOnClickListener.onClick(v);
                } else if (mSequence != null && mSequence.mContinueMethod == Sequence.ContinueMethod.OVERLAY) {
                    if (hasNextStep()) {
                        nextStep();
                    } else {
                        cleanUp();
                    }
                }
            }
        });
        View tip = makeToolTipView();
        if (tip != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            placeToolTip(tip, lp);
            mFrame.addView(tip, lp);
        }
        decor.addView(mFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private boolean hasNextStep() {
        return mSequence.mCurrentSequence < mSequence.mTourGuideArray.size() - 1;
    }

    private void nextStep() {
        removeFrame();
        mSequence.mCurrentSequence++;
        currentStep().show();
    }

    private View makeToolTipView() {
        if (mToolTip == null) {
            return null;
        }
        View view = mToolTip.mCustomView;
        if (view == null) {
            LinearLayout box = new LinearLayout(mActivity);
            box.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(mToolTip.mBackgroundColor);
            box.setBackground(bg);
            for (String text : new String[]{mToolTip.mTitle, mToolTip.mDescription}) {
                if (text != null) {
                    TextView tv = new TextView(mActivity);
                    tv.setText(text);
                    tv.setTextColor(mToolTip.mTextColor);
                    box.addView(tv);
                }
            }
            view = box;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Puts the tooltip above the target for Gravity.TOP, else below it; left-aligned for LEFT. */
    private void placeToolTip(View tip, FrameLayout.LayoutParams lp) {
        if (mHighlightedView == null) {
            lp.gravity = Gravity.CENTER;
            return;
        }
        int[] pos = new int[2];
        mHighlightedView.getLocationInWindow(pos);
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int gravity = mToolTip.mGravity;
        lp.gravity = Gravity.TOP | ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            lp.topMargin = Math.max(0, pos[1] - tip.getMeasuredHeight());
        } else {
            lp.topMargin = pos[1] + mHighlightedView.getHeight();
        }
        if (lp.gravity == (Gravity.TOP | Gravity.LEFT)) {
            lp.leftMargin = pos[0];
        }
    }
}

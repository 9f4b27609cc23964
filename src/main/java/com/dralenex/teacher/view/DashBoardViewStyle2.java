package com.dralenex.teacher.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The class statistics' gauge: DashBoardView drawn as a full ring from the top.
 */
public class DashBoardViewStyle2 extends DashBoardView {

    public DashBoardViewStyle2(Context context) {
        super(context);
    }

    public DashBoardViewStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        valuePaint.setColor(0xFFF5A623);
    }

    @Override
    protected float startAngle() {
        // A -90° start begins at the top, and the 360° sweep closes the ring with no gap.
        return -90f;
    }

    @Override
    protected float fullSweep() {
        return 360f;
    }
}

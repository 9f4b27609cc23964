/*
 * A finger drawing board: the activity puts a PainterView into the fl_painter frame and connects
 * the undo and clear buttons to it. PainterView records each finger stroke as its own Path in a
 * list, repaints every path on each draw with one shared black paint, and asks for a redraw on
 * every touch event. Undo drops the newest path and clear drops them all.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing board that the H5 page opens ("drawingBoard"): draw with a finger, undo the last
 * stroke, clear the board.
 */
public class PainterActivity extends BaseActivity {

    private PainterView painterView;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_painter);
        // Built in code with only a Context, so it gets no layout attributes.
        painterView = new PainterView(this);
        ((FrameLayout) findViewById(R.id.fl_painter)).addView(painterView);
    }

    @Override
    public void initData() {
        setTitleText("画板");
        // The activity itself is the listener; onClick below tells the two buttons apart by id.
        findViewById(R.id.btn_undo).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class's own click handling runs first.
        super.onClick(v);
        if (v.getId() == R.id.btn_undo) {
            painterView.undo();
        } else if (v.getId() == R.id.btn_clear) {
            painterView.clear();
        }
    }

    /**
     * Keeps each stroke as a path, so the last one can be taken back.
     */
    static class PainterView extends View {
        /**
         * Oldest stroke first, so later strokes paint over earlier ones and undo removes from the
         * end.
         */
        private final List<Path> paths = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The stroke under the finger; null between gestures, so a move event without a preceding
         * down draws nothing.
         */
        private Path current;

        PainterView(Context context) {
            this(context, null);
        }

        PainterView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // One paint for all strokes: 6 pixels wide with round caps and joins, so line ends and
            // corners look smooth.
            paint.setStrokeWidth(6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Every stroke is redrawn each frame; the list is the whole picture, with no cached
            // bitmap.
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The new path joins the list at touch down, so it shows while it is still
                    // being drawn.
                    current = new Path();
                    current.moveTo(event.getX(), event.getY());
                    paths.add(current);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (current != null) current.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    // Ending the gesture only detaches the path; it stays in the list.
                    current = null;
                    break;
            }
            // Repaints after every event, including those the switch ignores.
            invalidate();
            // Returning true claims the gesture, which Android needs in order to keep sending this
            // view the move and up events after the down.
            return true;
        }

        void undo() {
            // Undo on an empty board does nothing.
            if (!paths.isEmpty()) {
                paths.remove(paths.size() - 1);
                invalidate();
            }
        }

        void clear() {
            paths.clear();
            invalidate();
        }
    }
}

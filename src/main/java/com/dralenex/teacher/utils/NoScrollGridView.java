/*
 * GridView that measures itself at its full content height, leaving the scrolling to a surrounding
 * ScrollView.
 */
package com.dralenex.teacher.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 类描述：不可滑动的GridView ,解决GridView与ScrollView冲突
 */
public class NoScrollGridView
		extends GridView
{

	public NoScrollGridView(Context context)
	{
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size it can carry; AT_MOST with that bound lets every row be measured.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,View.MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}

}

/*
 * ConstraintLayout that animates its own height between zero and the height measured after layout.
 * The init block posts a runnable that captures that height. expand, collapse and toggleExpand set
 * isExpand and then run a ValueAnimator that writes each frame into layoutParams.height.
 * initExpand(false) posts its collapse after the measuring runnable, so the height is known by the
 * time it runs.
 */
package com.dralenex.teacher.view

import android.animation.ValueAnimator
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View

/**
 * 扩展和收缩的 View
 */
class ExpandLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var viewHeight: Int = 0
    private var animationDuration: Long = 0
    var isExpand: Boolean = false
        private set
    private var layoutView: View? = null


    init {
        initView()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        layoutView = this
        isExpand = true
        animationDuration = 500
        setViewDimensions()
    }

    /**
     * 设置控件的初始化状态
     * @param isExpand 是否展开
     */
    fun initExpand(isExpand: Boolean) {
        this.isExpand = isExpand
        if (!isExpand)
            // A duration of 10 ms gives a 5 ms delay and a 5 ms run, so the view collapses almost
            // at once from viewHeight to 0.
            layoutView!!.post { animateToggle(10) }
    }

    /**
     * 设置动画的时长
     */
    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration

    }

    /**
     * 初始化高度尺寸
     */
    private fun setViewDimensions() {
        layoutView!!.post(object : Runnable {
            override fun run() {
                // A height already captured is kept; if the view measured 0, the animations stay
                // at 0.
                if (viewHeight <= 0) {
                    viewHeight = layoutView!!.measuredHeight
                }
            }
        })
    }

    /**
     * 控件展开收缩动画
     */
    private fun animateToggle(animationDuration: Long) {
        val animator: ValueAnimator
        if (isExpand)
            animator = ValueAnimator.ofInt(0, viewHeight)
        else
            animator = ValueAnimator.ofInt(viewHeight, 0)
        // Half the duration is a delay and half is the animation itself. With the default 500 ms,
        // the height starts changing after 250 ms and finishes 250 ms later.
        animator.duration = animationDuration / 2
        animator.startDelay = animationDuration / 2
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val valueHeight = animation.animatedValue as Int
                setViewHeight(layoutView!!, valueHeight)
            }
        })
        animator.start()
    }

    /**
     * 收缩控件
     */
    fun collapse() {
        isExpand = false
        animateToggle(animationDuration)
    }

    /**
     * 展开控件
     */
    fun expand() {
        isExpand = true
        animateToggle(animationDuration)
    }

    /**
     * 控件收缩和展开状态切换
     */
    fun toggleExpand() {
        if (isExpand)
            collapse()
        else
            expand()
    }


    companion object {

        fun setViewHeight(view: View, height: Int) {
            view.layoutParams.height = height
            view.requestLayout()
        }
    }


}

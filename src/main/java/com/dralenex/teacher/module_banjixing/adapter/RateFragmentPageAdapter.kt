/*
 * Serves a ViewPager from a fixed fragment list: each position returns the fragment at that index,
 * and the page count is the list size.
 */
package com.dralenex.teacher.module_banjixing.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class RateFragmentPageAdapter(val fm: FragmentManager?, val list: List<Fragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = list[position]

    override fun getCount(): Int = list.size

}

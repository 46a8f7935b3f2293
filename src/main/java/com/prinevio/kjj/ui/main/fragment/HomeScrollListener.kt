/*
 * Adds each vertical scroll delta to the fragment's overallXScroll and fades the navigation bar in
 * from transparent as the list moves down. Below 40 the bar is hidden, from 40 to 199 its opacity
 * grows with the distance, and from 200 onward it is fully opaque and the search row is enabled
 * again. The fragment's view is read on every scroll event.
 */
package com.prinevio.kjj.ui.main.fragment

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.prinevio.kjj.R

import kotlin.jvm.internal.Ref

class HomeScrollListener(private val scrollRef: Ref.IntRef, private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollRef.element=200
        fragment.overallXScroll += dy
        // The search row is disabled on every scroll event and re-enabled only in the fully
        // scrolled branch.
        fragment.view?.findViewById<LinearLayout>(R.id.ll_search1)!!.isEnabled = false
        if (fragment.overallXScroll < 40) {
            fragment.view?.findViewById<RelativeLayout>(R.id.navigation_bar1)!!.alpha = 0f
        } else if (fragment.overallXScroll >= 40 && fragment.overallXScroll < 200 ) {
            // For overallXScroll 100, the alpha is 100 * 255 / 200 = 127 and the view alpha is
            // 0.5, so both rise linearly up to the 200 threshold.
            fragment.view?.findViewById<RelativeLayout>(R.id.navigation_bar1)!!.background.mutate().setAlpha(fragment.overallXScroll * 255 / scrollRef.element)
            fragment.view?.findViewById<RelativeLayout>(R.id.navigation_bar1)!!.alpha = fragment.overallXScroll / 200f // 中间某个不透明度
            fragment.view?.findViewById<RelativeLayout>(R.id.navigation_bar1)!!.setBackgroundColor(
                Color.argb(fragment.overallXScroll * 255 / scrollRef.element, 255, 0, 0)
            )
        } else {
            fragment.view?.findViewById<LinearLayout>(R.id.ll_search1)!!.isEnabled = true
            fragment.view?.findViewById<RelativeLayout>(R.id.navigation_bar1)!!.alpha = 1f
            fragment.view?.findViewById<RelativeLayout>(R.id.navigation_bar1)!!.background.mutate().setAlpha(255)
            fragment.view?.findViewById<RelativeLayout>(R.id.navigation_bar1)!!.setBackgroundResource(R.color.color_E8AC65) // 设置背景

        }
    }
}

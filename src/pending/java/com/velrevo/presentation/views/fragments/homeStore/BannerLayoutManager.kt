/*
 * A linear layout manager that sets each checked child's height from the RecyclerView's current
 * width whenever its layout params are checked, and always accepts the params as they are.
 */
package com.velrevo.presentation.views.fragments.homeStore

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import storehome.BannerAdapter

class BannerLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    parentContext: Context,
    adapter: BannerAdapter
) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val bannerWidthRatio = 185
        val bannerHeightRatio = 72
        // Each banner keeps a 185:72 aspect ratio relative to the layout width
        lp.height = width * bannerHeightRatio / bannerWidthRatio
        return true
    }
}

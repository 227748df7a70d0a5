/*
 * Linear vertical layout manager that never reports vertical scrolling, so the list cannot scroll
 * vertically by itself.
 */
package com.velrevo.presentation.adapters.marketplace

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class MarketplaceAdapterLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}

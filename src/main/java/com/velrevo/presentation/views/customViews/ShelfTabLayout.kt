/*
 * Scrollable tab strip with one tab per shelf, coloured from a colour string.
 */
package com.velrevo.presentation.views.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.velrevo.R
import com.velrevo.domain.models.department.Shelf
import compat.ContextColors

class ShelfTabLayout @JvmOverloads constructor(context: Context, set: AttributeSet): TabLayout(context, set, 0) {

    init {
        tabMode = MODE_SCROLLABLE
    }

    fun setColor(color:String) {
        // Color.parseColor throws on an unparseable string; the colour marks the indicator and
        // selected text, with color_tab_text for unselected tabs.
        setSelectedTabIndicatorColor(Color.parseColor(color))
        setTabTextColors(ContextColors.getColor(context, R.color.color_tab_text), Color.parseColor(color))
    }

    fun setupTabs(shelves: List<Shelf>) {
        removeAllTabs()
        shelves.forEach { shelf ->
            val tab = newTab()
            tab.text = shelf.name
            tab.tag = shelf.id
            // Only the first tab added gets selected, since tabCount is zero just then.
            addTab(tab, tabCount == 0)
        }
    }
}

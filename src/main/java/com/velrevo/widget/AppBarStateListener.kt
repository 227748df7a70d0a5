package com.velrevo.widget

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Abstract class to detect AppBar states (collapsed / expanded)
 */
abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    // Holds the state that is reported next, so reports alternate between expanded and collapsed
    var state = State.EXPANDED
    /**
     * A state is reported once per transition, not on every offset change. Because the field
     * starts as EXPANDED, the first report comes only when offset reaches 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // The offset is negative while collapsing. For example, with a range of 300, an offset of
        // -300 means fully collapsed.
        if (abs(offset) - appBarLayout.totalScrollRange == 0 && state == State.COLLAPSED) {
            // AppBar collapsed
            onStateChanged(appBarLayout, State.COLLAPSED)
            state = State.EXPANDED
        } else if (offset == 0 && state == State.EXPANDED) {
            // AppBar expanded
            onStateChanged(appBarLayout, State.EXPANDED)
            state = State.COLLAPSED
        }
    }

    /**
     * Triggered when appBarLayout is collapsed or expanded
     * @param appBarLayout appbar parent layout
     * @param state appbar state (collapsed / expanded)
     */
    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)

    enum class State {
        EXPANDED, COLLAPSED
    }
}

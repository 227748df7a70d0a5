/*
 * Inflates the merge layout component_prize_progress straight into the given parent, then looks up
 * its six views from that parent, so the parent itself is the binding's root. The constructor is
 * private, so inflate is the only way to build one. Every lookup is asserted non-null, so a
 * missing id throws at once.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.velrevo.R

/** View binding of the merge layout component_prize_progress: its root is the parent it was inflated into. */
class ComponentPrizeProgressBinding private constructor(val root: ViewGroup) {
    val circularProgress: CircularProgressIndicator = root.findViewById(R.id.circularProgress)!!
    val circularProgressOut: CircularProgressIndicator = root.findViewById(R.id.circularProgressOut)!!
    val zeroProgress: View = root.findViewById(R.id.zeroProgress)!!
    val viewBgBlue: View = root.findViewById(R.id.viewBgBlue)!!
    val shadow: View = root.findViewById(R.id.shadow)!!
    val imvIcon: AppCompatImageView = root.findViewById(R.id.imvIcon)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ComponentPrizeProgressBinding {
            // A merge layout has to be attached, so this call always adds the views to parent.
            // Calling inflate twice on the same parent adds a second set, and findViewById then
            // returns the first match.
            inflater.inflate(R.layout.component_prize_progress, parent)
            return ComponentPrizeProgressBinding(parent)
        }
    }
}

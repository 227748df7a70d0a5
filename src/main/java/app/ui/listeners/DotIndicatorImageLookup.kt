/*
 * Function object that, when invoked, looks up the dot image inside a DotIndicator.
 */
package app.ui.listeners

import android.widget.ImageView
import com.velrevo.R
import com.velrevo.presentation.views.components.DotIndicator

class DotIndicatorImageLookup(private val indicator: DotIndicator) : () -> ImageView? {

    override fun invoke(): ImageView? {
        // Returns null when the indicator has no child with this id.
        return indicator.findViewById(R.id.imv_dot_indicator)
    }
}

/*
 * Inflates its banner layout into itself and starts hidden. It becomes visible when
 * bindVolumetricWeight is called, and nothing in this class hides it again.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velrevo.R

/**
 * The banner that tells how full the cart is against the store's volumetry and weight limits
 * (its progress bar pb_freeDelivery is set by VolumetricWeightObserver); bindVolumetricWeight shows
 * it once the store is known.
 */
class BannerVolumetricWeightComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both limits start at 0.0 and can only be set from outside this class.
     */
    var minVolumetricWeight: Double = 0.0
    var maxVolumetricWeight: Double = 0.0

    init {
        LayoutInflater.from(context).inflate(R.layout.component_banner_volumetric_weight, this, true)
        // GONE rather than INVISIBLE, so the hidden banner takes no room in its parent.
        visibility = GONE
    }

    fun bindVolumetricWeight() {
        visibility = VISIBLE
    }
}

/*
 * Draws one channel entry as a round icon with an optional gradient ring and a title label. The
 * constructor sets full-width, wrap-content layout params and reads a styled boolean that shows or
 * hides the label, shown by default. Callers then change the icon, title and active or inactive
 * look through bind, where each call applies only the arguments it is given.
 */
package com.velrevo.presentation.views.components.channels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.LayoutChannelLauncherBinding
import com.velrevo.R
import images.loadImage
import styleables.StyleableAttrs

class ChannelLauncher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0, 0) {


    private val binding: LayoutChannelLauncherBinding =
        LayoutChannelLauncherBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.channelLauncher, 0, 0
        ).apply {
            // The typed array is recycled even if reading the flag throws.
            try {
                setShowLabel(getBoolean(0, true))
            } finally {
                recycle()
            }
        }
    }

    /**
     * Only the non-null values are applied. A status of 0 keeps the current icons,
     * 3 shows only the inactive icon, 1 and 2 show the active icon over the "on" or "off" ring.
     */
    fun bind(iconUrl: String? = null, title: String? = null, status: Int = 0) {
        if (title != null) {
            binding.txvChannelTitle.text = title
        }
        // Status 2, for example, hides the inactive icon, shows the ring with the off gradient and
        // shows the active icon. Any nonzero status other than 1, 2 or 3 reaches the else branch
        // of the when and throws.
        if (status != 0) {
            if (status == 3) {
                binding.imvBgChannel.visibility = View.GONE
                binding.imvChannelActive.visibility = View.GONE
                binding.imvChannelInactive.visibility = View.VISIBLE
            } else {
                binding.imvChannelInactive.visibility = View.GONE
                binding.imvBgChannel.visibility = View.VISIBLE
                binding.imvBgChannel.setImageResource(
                    when (status) {
                        1 -> R.drawable.bg_outer_circular_gradient_channel_on
                        2 -> R.drawable.bg_outer_circular_gradient_channel_off
                        3 -> 0
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
                binding.imvChannelActive.visibility = View.VISIBLE
            }
        }
        // The target view follows the status of this call alone, not the state left by earlier
        // calls. With the default status 0 the URL loads into the active view, even when an
        // earlier call with status 3 left only the inactive view visible.
        if (iconUrl != null) {
            if (status != 3) {
                binding.imvChannelActive.loadImage(url = iconUrl, circleCrop = true)
            } else {
                binding.imvChannelInactive.loadImage(url = iconUrl, circleCrop = true)
            }
        }
    }

    private fun setShowLabel(value: Boolean) {
        binding.txvChannelTitle.visibility =
            if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

}

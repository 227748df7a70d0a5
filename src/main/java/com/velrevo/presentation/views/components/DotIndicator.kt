/*
 * Inflates a one-image layout and swaps the image's drawable through setDotIndicator.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrevo.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from XML or from code.
 */
class DotIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up on first use, after init has inflated the layout; the non-null assertion throws if
     * that id is absent.
     */
    private val imvDotIndicator: ImageView by lazy { findViewById<ImageView>(R.id.imv_dot_indicator)!! }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_dot_indicator, this, true)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setDotIndicator(@DrawableRes resource: Int) {
        imvDotIndicator.setImageDrawable(ContextCompat.getDrawable(context, resource))
    }
}

/*
 * A rounded, ripple-backed button that runs a caller-supplied action when clicked. The action
 * comes from setClickAction or the internal property, and clicks do nothing while it is null.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrevo.R
import com.velrevo.databinding.ComponentChatButtonHelpCenterBinding
import extensions.dpToPx

class ChatButtonHelpCenterComponent(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * 16 dp horizontal and 14 dp vertical padding, converted with dpToPx once at construction.
     */
    private val padding = 16.dpToPx
    private val paddingVertical = 14.dpToPx
    private val binding = ComponentChatButtonHelpCenterBinding.inflate(LayoutInflater.from(context), this)
    internal var clickAction: (() -> Unit)? = null

    init {
        binding.root.apply {
            background = ContextCompat.getDrawable(context, R.drawable.shape_rounded_rectangle_blue_with_ripple)
            this@ChatButtonHelpCenterComponent.setPadding(padding, paddingVertical, padding, paddingVertical)
            setOnClickListener(this@ChatButtonHelpCenterComponent::invokeClickAction)
        }
    }

    /**
     * The View argument is unused; it exists only so the method matches a click listener.
     */
    private fun invokeClickAction(view: View) {
        clickAction?.invoke()
    }

    fun setClickAction(_clickAction: (() -> Unit)) {
        this.clickAction = _clickAction
    }

}

/*
 * Shows an order-confirmation row with a title, a default description, an optional icon and an
 * action label reading add or change. The constructor inflates item_confirm_order into itself,
 * reads the attributes, then fills the views. Later calls to setDescription swap the description
 * text and refresh the label, which depends only on whether a description is set.
 */
package com.velrevo.presentation.views.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import styleables.StyleableAttrs

class ConfirmOrderItem(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var title: String
    lateinit var defaultDescription: String
    /**
     * Stays null until setDescription is called; null selects both the default text and the add
     * label.
     */
    private var description: String? = null
    var iconRes = -1

    init {
        setView(context)
        setValuesFromView(attrs)
        findViewById<TextView>(R.id.txvTitle)!!.text = title
        findViewById<TextView>(R.id.txvCampaignDescription)!!.text = defaultDescription
        updateActionText()
        if (iconRes != -1) {
            findViewById<AppCompatImageView>(R.id.imvIcon)!!.setImageResource(iconRes)
        }
    }

    private fun setValuesFromView(attrs: AttributeSet) {
        // 2 = title, 0 = default description, 1 = icon
        context.obtainStyledAttributes(attrs, StyleableAttrs.confirmOrderItem, 0, 0).apply {
            // When the attribute is missing, getString gives null and getResourceId falls back to
            // general_empty, so title is set before init reads it.
            title = getString(2) ?: context.getText(getResourceId(2,R.string.general_empty)).toString()
            defaultDescription= getString(0) ?: context.getText(getResourceId(0,R.string.general_empty)).toString()
            iconRes = getResourceId(1, -1)
            recycle()
        }
    }

    private fun setView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_confirm_order, this, true)
    }

    fun updateActionText() {
        findViewById<MaterialTextView>(R.id.txvAction)!!.text =
            if (description == null) context.getText(R.string.btn_add) else context.getText(
                R.string.btn_change)
    }

    fun setDescription(description: String?) {
        this.description = description
        findViewById<TextView>(R.id.txvCampaignDescription)!!.text = description ?: defaultDescription
        updateActionText()
    }
}

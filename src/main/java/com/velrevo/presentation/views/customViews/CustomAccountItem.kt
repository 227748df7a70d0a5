/*
 * Builds an account row from XML attributes: a title, an optional icon and a divider line that can
 * be hidden. The constructor inflates item_account into itself first, so the findViewById calls
 * can resolve, then reads the attributes before setting the views.
 */
package com.velrevo.presentation.views.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R
import com.velrevo.R.styleable as StyleableAttrs

class CustomAccountItem(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var title: String
    var iconRes = -1
    var showLine = true

    init {
        setView(context)
        setValuesFromView(attrs)
        findViewById<AppCompatTextView>(R.id.txvItemAccount)!!.text = title
        if (iconRes != -1) findViewById<AppCompatImageView>(R.id.imvItemAccount)!!.setImageResource(iconRes)
        // GONE also removes the divider's space from the layout; showLine defaults to true when
        // the attribute is absent.
        findViewById<View>(R.id.viewLineItemAccount)!!.visibility = if (showLine) View.VISIBLE else View.GONE
    }

    private fun setValuesFromView(attrs: AttributeSet) {
        // 2 = title, 0 = icon, 1 = show line
        context.obtainStyledAttributes(attrs, StyleableAttrs.customAccountItem, 0, 0).apply {
            title = getString(2) ?: context.getText(
                getResourceId(2, R.string.general_empty)).toString()
            iconRes = getResourceId(0, -1)
            showLine = getBoolean(1, true)
            recycle()
        }
    }

    private fun setView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_account, this, true)
    }
}

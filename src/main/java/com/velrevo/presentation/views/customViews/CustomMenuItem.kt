/*
 * Main-menu row built from XML attributes: a title, an optional icon and a text colour given as a
 * colour resource. After inflating item_main_menu, it reads the attributes and then applies them,
 * falling back to black text when no colour is given.
 */
package com.velrevo.presentation.views.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R
import compat.ContextColors
import com.velrevo.R.styleable as StyleableAttrs

class CustomMenuItem(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var title: String
    var iconRes = -1
    /**
     * Holds a colour resource id, not a colour value; -1 means the attribute was absent.
     */
    var textColor = -1

    init {
        setView(context)
        setValuesFromView(attrs)
        findViewById<AppCompatTextView>(R.id.txvMenuTitle)!!.text = title
        if (iconRes != -1) findViewById<AppCompatImageView>(R.id.imvMenuIcon)!!.setImageResource(iconRes)
        // Checked after setValuesFromView so textColor reflects the attribute; either branch
        // resolves the id through ContextColors.getColor.
        if (textColor == -1) {
            findViewById<AppCompatTextView>(R.id.txvMenuTitle)!!.setTextColor(ContextColors.getColor(context,
                R.color.black))
        } else {
            findViewById<AppCompatTextView>(R.id.txvMenuTitle)!!.setTextColor(ContextColors.getColor(context,
                textColor))
        }
    }

    private fun setValuesFromView(attrs: AttributeSet) {
        // 1 = title, 0 = icon, 2 = text color
        context.obtainStyledAttributes(attrs, StyleableAttrs.customMenuItem, 0, 0).apply {
            title = getString(1) ?: context.getText(
                getResourceId(1, R.string.general_empty)).toString()
            iconRes = getResourceId(0, -1)
            textColor = getResourceId(2, -1)
            recycle()
        }
    }

    private fun setView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_main_menu, this, true)
    }

    /**
     * Changes only the displayed text; the title property keeps the value read from XML.
     */
    fun setText(text : String){
        findViewById<AppCompatTextView>(R.id.txvMenuTitle)!!.text = text
    }
}

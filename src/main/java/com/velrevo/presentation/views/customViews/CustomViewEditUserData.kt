/*
 * Shows a user-data row with a field title and a description, both read from XML attributes when
 * the view is constructed. The layout is inflated before the attributes are read, and the lateinit
 * fields are set before the text views use them.
 */
package com.velrevo.presentation.views.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import styleables.StyleableAttrs

class CustomViewEditUserData(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var title: String
    lateinit var defaultDescription: String

    init {
        setView(context)
        setValuesFromView(attrs)
        findViewById<MaterialTextView>(R.id.txvFieldTitle)!!.text = title
        findViewById<MaterialTextView>(R.id.txvFieldDescription)!!.text = defaultDescription
    }

    private fun setValuesFromView(attrs: AttributeSet) {
        // 1 = field title, 0 = field description
        context.obtainStyledAttributes(attrs, StyleableAttrs.customViewEditUserData, 0, 0).apply {
            title = getString(1)  ?: context.getText(getResourceId(1,R.string.general_empty)).toString()
            defaultDescription = getString(0)  ?: context.getText(getResourceId(0,R.string.general_empty)).toString()
            recycle()
        }
    }

    private fun setView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_user_data, this, true)
    }

    /**
     * Overwrites the description with whatever is passed; a null leaves the text view empty and,
     * unlike ConfirmOrderItem, does not restore defaultDescription.
     */
    fun setFieldDescriptionView(description: String?) {
        findViewById<MaterialTextView>(R.id.txvFieldDescription)!!.text = description
    }
}

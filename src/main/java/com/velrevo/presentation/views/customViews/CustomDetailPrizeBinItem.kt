/*
 * Row holding one line of prize-bin detail text, inflated from item_description_prize_bin at
 * construction.
 */
package com.velrevo.presentation.views.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import app.ui.util.inflate as inflateLayout

class CustomDetailPrizeBinItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        inflateLayout(R.layout.item_description_prize_bin, true)
    }

    /**
     * Replaces the text on each call; no XML attribute sets it.
     */
    fun setDescriptionData(fieldData: String) {
        findViewById<AppCompatTextView>(R.id.txvItemDescriptionPrizeBin)!!.text = fieldData
    }
}

/*
 * Binds the single radio button of a survey answer; inflate inflates item_survey and delegates to
 * bind.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.velrevo.R

/**
 * View binding of item_survey: the radio button of one survey answer.
 */
class ItemSurveyBinding(
    val root: View,
    val rbtnSurveyOption: AppCompatRadioButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_survey, parent, attachToParent))

        /**
         * findViewById also checks the view it is called on, so this works whether the radio
         * button is the root or a child of it.
         */
        @JvmStatic
        fun bind(view: View) = ItemSurveyBinding(view, view.findViewById(R.id.rbtnSurveyOption)!!)
    }
}

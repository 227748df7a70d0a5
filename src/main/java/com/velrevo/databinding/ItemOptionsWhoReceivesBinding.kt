package com.velrevo.databinding

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/** View binding of item_options_who_receives: one who-receives option, filled by the adapter. */
class ItemOptionsWhoReceivesBinding(
    val root: ConstraintLayout,
    val groupWhoReceiverInfo: Group,
    val imvEditPencil: AppCompatImageView,
    val rbtnOptionReceive: RadioButton,
    val rgrpOptionsReceives: RadioGroup,
    val txvNameAndPhoneReceiver: AppCompatTextView,
    val txvTitleOptionWhoReceive: AppCompatTextView,
    val txvTitleOptionWhoReceiveSomeone: AppCompatTextView
)

/*
 * Inflates the payment summary layout as this view's children and exposes the generated binding,
 * so callers fill every view through binding.
 */
package com.velrevo.presentation.views.components.orderStatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ComponentPaymentSummaryOrderStatusBinding

class PaymentSummaryOrderStatusComponent(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    val binding: ComponentPaymentSummaryOrderStatusBinding

    init {
        binding = ComponentPaymentSummaryOrderStatusBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}

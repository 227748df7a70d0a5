package app.helpcenter.listeners

import app.binding.ReversalPaymentBinding
import com.velrevo.presentation.models.common.Default
import textinput.setTextInputUtilsActionBlur

/**
 * Listener de seleccion de razon de reintegro
 */
class RefundReasonSetter(private val binding: ReversalPaymentBinding) : (Default?) -> Unit {
    /**
     * Al seleccionar la razon del reintegro
     */
    override fun invoke(reason: Default?) {
        // The blur is applied before setting the text; a null reason sets null text.
        binding.tieReversalPaymentRefundReason.setTextInputUtilsActionBlur()
        binding.tieReversalPaymentRefundReason.setText(reason?.title)
    }
}

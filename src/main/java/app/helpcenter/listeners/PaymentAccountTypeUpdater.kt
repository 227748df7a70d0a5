/*
 * Selection callback that calls clear on the reversal account-type field, then writes the chosen
 * Default's title into it, or null when no Default is given.
 */
package app.helpcenter.listeners

import app.binding.ReversalPaymentBinding
import app.inputs.clear
import com.velrevo.presentation.models.common.Default

class PaymentAccountTypeUpdater(private val binding: ReversalPaymentBinding) : (Default?) -> Unit {
    override fun invoke(default: Default?) {
        clear(binding.tieReversalPaymentAccountType)
        binding.tieReversalPaymentAccountType.setText(default?.title)
    }
}

package app.helpcenter.listeners

import app.binding.ReversalPaymentBinding
import com.velrevo.R
import com.velrevo.presentation.models.common.Default
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import textinput.setTextInputUtilsActionBlur
import views.hide
import views.show

/**
 * Listener para el cambio de la seleccion del tipo de reintegro
 */
class RefundTypeSelectedHandler(
    private val binding: ReversalPaymentBinding,
    private val activity: ReversalPaymentActivity
) : (Default?) -> Unit {

    /**
     * Listener para el cambio de la seleccion del tipo de reintegro
     * Si el titulo seleccionado es igual a 'reversalpayment_refund_type_one'
     * Entonces se oculta y se limpia el campo del valor
     * Y se usan los tipos de cuenta de la actividad
     * Sino se muestra el campo del valor
     * Y solo se ofrece el tipo de cuenta 'reversalpayment_account_type_two'
     */
    override fun invoke(refundType: Default?) {
        binding.tieReversalPaymentRefundType.setText(refundType?.title)
        binding.tieReversalPaymentRefundType.setTextInputUtilsActionBlur()
        // A null refund type never matches the title, so it falls into the else branch.
        if (refundType?.title == activity.getString(R.string.reversalpayment_refund_type_one)) {
            activity.binding.tilReversalPaymentRefundValue.hide()
            // Clearing the hidden value keeps an old amount from being used after it is hidden.
            activity.binding.tieReversalPaymentRefundValue.setText("")
            // Restores the full account type list from the activity.
            activity.updateSelectionItems(activity.accountTypeSelector, activity.accountTypes)
        } else {
            activity.binding.tilReversalPaymentRefundValue.show()
            // Only one account type, with id 1, is offered when the value field is shown.
            activity.updateSelectionItems(
                activity.accountTypeSelector, mutableListOf(
                    Default(
                        1L,
                        activity.getString(R.string.reversalpayment_account_type_two)
                    )
                )
            )
        }
    }
}

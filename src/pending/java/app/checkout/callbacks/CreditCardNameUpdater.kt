package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Stands in for a bound reference to CreditCardActivity.setNameCreditCard.
 */
class CreditCardNameUpdater(
    private val activity: CreditCardActivity
) : FunctionReferenceImpl(
    2,
    activity,
    CreditCardActivity::class.java,
    "setNameCreditCard",
    "setNameCreditCard(Ljava/lang/CharSequence;Z)V",
    0
), Function2<CharSequence?, Boolean, Unit> {
    override fun invoke(name: CharSequence?, refresh: Boolean) {
        val tvNameCreditCard = activity.binding.includeFront.txvNameCreditCard
        tvNameCreditCard.text = name
        activity.refreshName = refresh
        // A null name becomes the text "null" here, while the text view receives null.
        activity.cardView.holder.name = name.toString()
        // The card state is refreshed only when asked.
        if (refresh) {
            activity.refreshCardState()
        }
    }
}

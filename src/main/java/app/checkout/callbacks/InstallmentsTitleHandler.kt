/*
 * The title and the count fall back separately. An item with a null id still shows its title but
 * stores 1 installment, and a null title shows 1 even when an id is stored. A missing
 * confirmOrderItemInstallments view throws through !!.
 */
package app.checkout.callbacks

import com.velrevo.R
import com.velrevo.presentation.models.common.Default
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import com.velrevo.presentation.views.customViews.ConfirmOrderItem

/**
 * The installments picked in the confirm-order picker: the item shows them and the card keeps them
 * for the order (1 when the picker gives no item).
 */
class InstallmentsTitleHandler(private val activity: ConfirmOrderActivity) : (Default?) -> Unit {
    override fun invoke(item: Default?) {
        activity.findViewById<ConfirmOrderItem>(R.id.confirmOrderItemInstallments)!!.setDescription(item?.title ?: "1")
        activity.checkoutViewModel.setTotalInstallments(item?.id?.toInt() ?: 1)
    }
}

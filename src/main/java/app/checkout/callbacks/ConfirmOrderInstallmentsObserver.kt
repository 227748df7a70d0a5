/*
 * Rebuilds the installment picker whenever the list of allowed installment counts changes. The
 * picker is then reselected to the view model's current choice.
 */
package app.checkout.callbacks

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.common.Default
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

class ConfirmOrderInstallmentsObserver(val confirmOrderActivity: ConfirmOrderActivity) : Observer<List<Number>> {
    override fun onChanged(installments: List<Number>) {
        val arraylist = ArrayList<Default>(installments.size)
        installments.forEach {
            // toInt() drops any fraction, so 3.0 becomes Default(3, "3") and 2.7 becomes 2.
            val int = it.toInt()
            arraylist.add(Default(int, int.toString()))
        }
        confirmOrderActivity.defaultsAdapter.setItems(arraylist)
        // Selection happens after setItems, so the id is looked up in the new list.
        confirmOrderActivity.defaultsAdapter.selectById(confirmOrderActivity.checkoutViewModel.selectedInstallments())
    }
}

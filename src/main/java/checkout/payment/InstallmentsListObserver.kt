package checkout.payment

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.common.Default

internal class InstallmentsListObserver<T>(
    private val fragment: checkout.payment.InstallmentFragment
) : Observer<T> {
    /**
     * Expects a List<Int>; the first option is preselected. An empty list, which the view model
     * posts when no installments are kept, leaves nothing to choose.
     */
    override fun onChanged(it: T) {
        val installments = it as List<Int>
        fragment.singleChoiceDialog.setItems(
            installments.map { Default(it.toLong(), it.toString()) }
        )
        installments.firstOrNull()?.let { fragment.singleChoiceDialog.selectById(it.toLong()) }
    }
}

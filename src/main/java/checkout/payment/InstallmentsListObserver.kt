package checkout.payment

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.common.Default

internal class InstallmentsListObserver<T>(
    private val fragment: checkout.payment.InstallmentFragment
) : Observer<T> {
    /**
     * Expects a non-empty List<Int>. first() throws on an empty list, and the first option is
     * always preselected.
     */
    override fun onChanged(it: T) {
        val installments = it as List<Int>
        fragment.singleChoiceDialog.setItems(
            installments.map { Default(it.toLong(), it.toString()) }
        )
        fragment.singleChoiceDialog.selectById(installments.first().toLong())
    }
}

/*
 * Ignores each emitted value and shows the fragment's installment dialog via showOnce on its child
 * fragment manager.
 */
package checkout.payment

import io.reactivex.functions.Consumer as Consumer2

internal class InstallmentPickerListener<T>(
    private val fragment: checkout.payment.InstallmentFragment
) : Consumer2<T> {

    override fun accept(t: T) {
        fragment.singleChoiceDialog.showOnce(this@InstallmentPickerListener
            .fragment.childFragmentManager)
    }
}

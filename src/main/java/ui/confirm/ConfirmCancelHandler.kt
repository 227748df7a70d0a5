/*
 * Dismisses the confirm sheet on a cancel click without calling onConfirm.
 */
package ui.confirm

import io.reactivex.functions.Consumer as d_2

internal class ConfirmCancelHandler(private val owner: ConfirmBottomSheet) : d_2<Unit> {
    override fun accept(value: Unit) {
        owner.dismiss()
    }

}

/*
 * Runs the sheet's confirm callback, if set, then dismisses the sheet on a click.
 */
package ui.confirm

import io.reactivex.functions.Consumer as d_2

internal class ConfirmAcceptHandler(private val owner: ConfirmBottomSheet) : d_2<Unit> {
    override fun accept(value: Unit) {
        owner.onConfirm?.invoke()
        owner.dismiss()
    }

}

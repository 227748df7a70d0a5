/*
 * An RxJava consumer that runs the sheet's secondaryAction, when set, on each click.
 */
package app.bottomsheet

import io.reactivex.functions.Consumer as d_2

class SecondaryActionHandler<T>(
    private val sheet: FullButtonsBottomSheet,
) : d_2<T> {
    override fun accept(t: T) {
        sheet.secondaryAction?.invoke()
    }
}

/*
 * An RxJava consumer that runs the image sheet's onPrimaryClick, when set, on each click.
 */
package app.bottomsheet

import io.reactivex.functions.Consumer as d_2

class PrimaryImageActionHandler<T>(
    private val sheet: ImageFullButtonsBottomSheet,
) : d_2<T> {
    override fun accept(t: T) {
        sheet.onPrimaryClick?.invoke()
    }
}

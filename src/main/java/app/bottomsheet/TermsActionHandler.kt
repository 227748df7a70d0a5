/*
 * An RxJava consumer that runs the image sheet's onTermsClick, when set, on each click.
 */
package app.bottomsheet

import io.reactivex.functions.Consumer as d_2

class TermsActionHandler<T>(
    private val sheet: ImageFullButtonsBottomSheet,
) : d_2<T> {
    override fun accept(t: T) {
        sheet.onTermsClick?.invoke()
    }
}

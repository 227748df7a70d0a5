/*
 * Rx consumer for the button's throttled clicks: dismisses the deep link error dialog, then runs
 * its dismiss action if one is set.
 */
package app.dialogs

import io.reactivex.functions.Consumer as Consumer2

class DeepLinkDismissConsumer<T>(private val owner: DeepLinkErrorDialog) : Consumer2<T> {

    override fun accept(value: T) {
        val i = DeepLinkErrorDialog.DEFAULT_INDEX
        owner.dismiss()
        owner.dismissAction?.invoke()
    }
}

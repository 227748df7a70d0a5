/*
 * Forwards a confirm from the bottom sheet to the validator's callback as true, whatever
 * addProduct holds.
 */
package app.cart3

import app.dialogs4.AddProductBottomSheet

class DialogResultListener(
    private val parent: AddToCartValidator
) : AddProductBottomSheet.ConfirmListener {
    override fun onConfirm(addProduct: Boolean) {
        parent.callback(true)
    }
}

package orderstatus2

/**
 * Host able to show a message dialog.
 */
interface MessageDialogHost {
    /**
     * Shows a message dialog with the given title and message.
     */
    fun show(
        title: String,
        message: String = "",
        cancelable: Boolean = false,
        onAccept: () -> Unit
    )
}

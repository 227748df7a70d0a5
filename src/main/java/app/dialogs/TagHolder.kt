package app.dialogs

/** The tag the no-coverage sheet is shown under. */
object TagHolder {
    const val TAG = "AddressChangeNoCoverageDialog"
}

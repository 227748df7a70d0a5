/*
 * Declares a screen's title, subtitle and a message display that is flagged as success or not.
 */
package app.ui.contract

interface ViewContract {
    val title: String
    val subtitle: String

    fun showMessage(message: String, isSuccess: Boolean)
}

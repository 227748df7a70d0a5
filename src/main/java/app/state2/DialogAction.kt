/*
 * Closed set of two singleton dialog actions, open and close.
 */
package app.state2

sealed class DialogAction {

    object DialogOpenAction : DialogAction()
    object DialogCloseAction : DialogAction()
}

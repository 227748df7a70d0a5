/*
 * Closed set of three singleton store actions: submit, reset, cancel.
 */
package app.state2

sealed class StoreAction {

    object SubmitAction : StoreAction()
    object ResetAction : StoreAction()
    object CancelAction : StoreAction()
}

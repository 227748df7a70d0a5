/*
 * Two-state result that marks whether an action has started or stopped.
 */
package app.state

sealed class ActionResult {
    object Stopped : ActionResult()
    object Started : ActionResult()
}

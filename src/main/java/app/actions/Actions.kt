/*
 * Defines the action type and its two sides: dispatching actions in and reading them back out as a
 * Flowable.
 */
package app.actions

import io.reactivex.Flowable

/** Something that happened on a screen or in a stream; the store hands it to every stream. */
interface Action

/** Takes an action into the store. */
interface ActionDispatcher {
    fun dispatch(action: Action)
}

/** Gives the store's actions as a flow. */
interface ActionFlowProvider {
    fun actionFlow(): Flowable<Action>
}

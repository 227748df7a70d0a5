/*
 * A stateless screen event object, usable as a no-payload action.
 */
package app.process

object EmptyAction : ScreenEvent

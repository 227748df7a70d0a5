/*
 * One suspending pipeline step that maps an incoming event to the next.
 */
package app.process

abstract class ProcessStep {
    abstract suspend fun execute(action: ScreenEvent): ScreenEvent
}

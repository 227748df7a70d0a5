/*
 * Adapts a plain callback to a suspending no-argument function type.
 */
package app.imageload

internal class InvokeSuspendLambda(private val action: () -> Unit) : suspend () -> Unit {

    override suspend fun invoke() {
        action()
    }
}

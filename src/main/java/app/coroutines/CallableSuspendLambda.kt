/*
 * Wraps a Callable as a suspend function that ignores its argument and returns the result of
 * call().
 */
package app.coroutines

import java.util.concurrent.Callable

class CallableSuspendLambda(private val callable: Callable<*>) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? = callable.call()
}

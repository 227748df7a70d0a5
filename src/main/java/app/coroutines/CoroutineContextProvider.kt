package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Gives view models the main and IO contexts; open so tests can hand in other dispatchers.
 * Callers read the contexts both as properties and as calls.
 */
open class CoroutineContextProvider {
    open val main: CoroutineContext by lazy { Dispatchers.Main }
    open val io: CoroutineContext by lazy { Dispatchers.IO }

    val mainContext: CoroutineContext
        get() = main
    val ioContext: CoroutineContext
        get() = io

    fun main(): CoroutineContext = main
    fun io(): CoroutineContext = io
    fun mainContext(): CoroutineContext = main
    fun ioContext(): CoroutineContext = io
}

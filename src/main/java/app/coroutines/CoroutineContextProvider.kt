/*
 * Hands out two coroutine contexts, main and IO, under many alias names. Every alias reads the
 * open main or io property, so a subclass that overrides those two changes all of them at once.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Gives view models the main and IO contexts; open so tests can hand in other dispatchers.
 * Callers read the contexts both as properties and as calls, under several names: the main context
 * builds view-model scopes (main, mainContext, defaultContext, scopeContext, b()), the IO context runs
 * the loads and saves (io, ioContext, context, workContext, a()).
 */
open class CoroutineContextProvider {
    /**
     * Lazy, so the dispatcher is first read on use rather than when the provider is built.
     */
    open val main: CoroutineContext by lazy { Dispatchers.Main }
    open val io: CoroutineContext by lazy { Dispatchers.IO }

    val mainContext: CoroutineContext
        get() = main
    val ioContext: CoroutineContext
        /**
         * The JVM name keeps this getter from clashing with getIoContext() below, which would
         * otherwise have the same JVM signature.
         */
        @JvmName("ioContextValue") get() = io
    val context: CoroutineContext
        /**
         * Renamed for the same reason, against getContext() below.
         */
        @JvmName("contextValue") get() = io

    fun main(): CoroutineContext = main
    fun io(): CoroutineContext = io
    fun mainContext(): CoroutineContext = main
    fun ioContext(): CoroutineContext = io
    fun getIoContext(): CoroutineContext = io
    fun getContext(): CoroutineContext = io
    fun defaultContext(): CoroutineContext = main
    fun getDefaultContext(): CoroutineContext = main
    fun scopeContext(): CoroutineContext = main
    fun workContext(): CoroutineContext = io

    /** Shrunk name of the IO context. */
    fun a(): CoroutineContext = io

    /** Shrunk name of the main context. */
    fun b(): CoroutineContext = main
}

/*
 * Every field is one of two shared instances from RxJava's Functions: the no-op Action or the
 * no-op Consumer. The names differ only for the callers' sake. JvmField exposes each one to Java
 * as a static field.
 */
package functions

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * No-op callbacks for subscribe() calls that ignore completion, subscription or values. Callers
 * name the same two callbacks under several names.
 */
object RxFunctions {
    @JvmField
    val EMPTY_ACTION: Action = Functions.EMPTY_ACTION

    @JvmField
    val EMPTY_CONSUMER: Consumer<Any?> = Functions.emptyConsumer()

    @JvmField
    val DEFAULT_ON_COMPLETE: Action = EMPTY_ACTION

    @JvmField
    val DEFAULT_ON_SUBSCRIBE: Consumer<in Disposable> = EMPTY_CONSUMER

    @JvmField
    val ON_COMPLETE: Action = EMPTY_ACTION

    @JvmField
    val ON_SUBSCRIBE: Consumer<in Disposable> = EMPTY_CONSUMER

    @JvmField
    val action: Action = EMPTY_ACTION

    @JvmField
    val consumer: Consumer<Any?> = EMPTY_CONSUMER

    @JvmField
    val emptyAction: Action = EMPTY_ACTION

    @JvmField
    val emptyConsumer: Consumer<Any?> = EMPTY_CONSUMER

    @JvmField
    val onComplete: Action = EMPTY_ACTION

    @JvmField
    val onSubscribe: Consumer<in Disposable> = EMPTY_CONSUMER
}

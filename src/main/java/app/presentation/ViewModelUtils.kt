/*
 * Collects unrelated helpers with no shared state: debug names for objects and continuations, and
 * saturating updates to an AtomicLong request count. It also holds Rx scheduler wiring,
 * Koin-scoped ViewModel lookup, timing of a block, starting a coroutine, and localized city
 * titles. The AtomicLong helpers retry compareAndSet until they win, so concurrent callers never
 * lose an update. Long.MAX_VALUE marks an unbounded count that those helpers never change.
 */
package app.presentation

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrevo.R
import io.reactivex.plugins.RxJavaPlugins as ErrorLogger
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import io.reactivex.Completable
import io.reactivex.Scheduler
import org.koin.core.scope.Scope as Scope2
import io.reactivex.android.schedulers.AndroidSchedulers
import coroutines.ContinuationResumer
import kotlin.coroutines.jvm.internal.CoroutineStackFrame as WrappedContinuation
import app.analytics.CardComponent
import util.tags.TagValue
import viewmodelowner.ViewModelStoreHolder
import viewmodelfactory.SavedStateScopedViewModelFactory
import viewmodelfactory.ScopedViewModelFactory
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

object ViewModelUtils {

    val Any.simpleClassName: String
        get() = javaClass.simpleName

    /**
     * Built from the identity hash code in hex, so an overridden hashCode does not change it.
     */
    val Any.identityHash: String
        get() = Integer.toHexString(System.identityHashCode(this))

    /**
     * Any negative sum is taken as overflow and becomes Long.MAX_VALUE, so for example
     * Long.MAX_VALUE + 1 stays at Long.MAX_VALUE. Callers are expected to pass non-negative
     * counts.
     */
    fun addSaturated(a: Long, b: Long): Long {
        val result = a + b
        return if (result < 0) Long.MAX_VALUE else result
    }

    /**
     * Returns the value from before the add. With current 3 and n 5 it stores 8 and returns 3. If
     * another thread changes the count between the read and the compareAndSet, the loop reads it
     * again.
     */
    fun getAndAddCapped(requested: AtomicLong, n: Long): Long {
        while (true) {
            val current = requested.get()
            if (current == Long.MAX_VALUE) return Long.MAX_VALUE
            if (requested.compareAndSet(current, addSaturated(current, n))) return current
        }
    }

    /**
     * Unlike getAndAddCapped, this returns the new value. With current 5 and n 2 it stores and
     * returns 3.
     */
    fun getAndSubtractClamped(requested: AtomicLong, n: Long): Long {
        while (true) {
            val current = requested.get()
            if (current == Long.MAX_VALUE) return Long.MAX_VALUE
            var update = current - n
            // With current 2 and n 5 the result would be -3, so the error goes to the
            // RxJavaPlugins error handler and the count is clamped to 0 instead of thrown.
            if (update < 0) {
                ErrorLogger.onError(IllegalStateException("More produced than requested: $update"))
                update = 0
            }
            if (requested.compareAndSet(current, update)) return update
        }
    }

    /**
     * By default the work runs on the io scheduler and the result is delivered on the Android main
     * thread.
     */
    fun applySchedulers(
        completable: Completable,
        workerScheduler: Scheduler = SchedulerProvider.io(),
        observerScheduler: Scheduler = AndroidSchedulers.mainThread()
    ): Completable {
        return completable
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
    }

    fun <T : ViewModel> resolveViewModel(
        scope: Scope2,
        qualifier: TagValue?,
        extras: (() -> Bundle)?,
        owner: () -> ViewModelStoreHolder,
        clazz: KClass<T>,
        parameters: (() -> ParametersHolder)?
    ): T {
        // The owner is called once here, and the extras are called right away, while the
        // parameters lambda is passed on without being called.
        val holder = owner()
        val params = CardComponent(
            clazz,
            qualifier,
            parameters,
            extras?.invoke(),
            holder.viewModelStore,
            holder.savedStateOwner,
        )
        // The saved-state factory is used only when both a saved-state owner and default arguments
        // are present, and the plain scoped factory otherwise.
        val factory =
            if (params.savedStateOwner != null && params.defaultArguments != null) {
                SavedStateScopedViewModelFactory<T>(scope, params)
            } else {
                ScopedViewModelFactory<T>(scope, params)
            }
        val provider =
            ViewModelProvider(params.viewModelStore, factory)

        val javaClass = clazz.java
        // The qualifier's string becomes the ViewModelProvider key, so different qualifiers give
        // separate instances of the same class in one store. Without a qualifier, the provider's
        // default key for the class is used.
        return if (qualifier != null) provider[qualifier.toString(), javaClass] else provider[javaClass]
    }

    @OptIn(ExperimentalTime::class)
    fun measureMillis(code: () -> Unit): Double {
        // Uses the monotonic clock, so changes to the wall clock cannot skew the result, which is
        // fractional milliseconds.
        val mark = TimeSource.Monotonic.markNow()
        code()
        return mark.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
    }

    // onCancellation and mask are ignored; the coroutine is always resumed without a cancellation handler.
    fun <R, T> startCancellable(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((Throwable) -> Unit)?,
        mask: Int
    ) {
        try {
            // The coroutine is created with block and receiver, wrapped by its dispatcher, and
            // started by resuming it with Unit. Anything thrown while creating or resuming it is
            // sent to completion as a failure, not to the caller.
            val intercepted = block.createCoroutineUnintercepted(receiver, completion).intercepted()
            ContinuationResumer.resumeCancellable(intercepted, Result.success(Unit), null)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
        }
    }

    fun Continuation<*>.doContinuationToString(): String =
        if (this is WrappedContinuation) toString() else runCatching { "$this@${identityHash}" }
            .getOrElse { "${this.javaClass.name}@$identityHash" }

    /**
     * Known city ids map to localized resource titles, and any other id, 4 for example, falls back
     * to the given cityName.
     */
    fun getCityTitle(cityId: Long, resources: Resources, cityName: String): String {

        return when (cityId) {
            1L -> resources.getString(R.string.cities_title_city_one)
            2L -> resources.getString(R.string.cities_title_city_two)
            3L -> resources.getString(R.string.cities_title_city_three)
            5L -> resources.getString(R.string.cities_title_city_five)
            7L -> resources.getString(R.string.cities_title_city_seven)
            8L -> resources.getString(R.string.cities_title_city_eight)
            9L -> resources.getString(R.string.cities_title_city_nine)
            10L -> resources.getString(R.string.cities_title_city_ten)
            11L -> resources.getString(R.string.cities_title_city_eleven)
            12L -> resources.getString(R.string.cities_title_city_twelve)
            14L -> resources.getString(R.string.cities_title_city_fourteen)
            15L -> resources.getString(R.string.cities_title_city_fifteen)
            16L -> resources.getString(R.string.cities_title_city_sixteen)
            17L -> resources.getString(R.string.cities_title_city_seventeen)
            18L -> resources.getString(R.string.cities_title_city_eighteen)
            19L -> resources.getString(R.string.cities_title_city_nineteen)
            20L -> resources.getString(R.string.cities_title_city_twenty)
            21L -> resources.getString(R.string.cities_title_city_twenty_one)
            22L -> resources.getString(R.string.cities_title_city_twenty_two)
            23L -> resources.getString(R.string.cities_title_city_twenty_three)
            25L -> resources.getString(R.string.cities_title_city_twenty_five)
            26L -> resources.getString(R.string.cities_title_city_twenty_six)
            27L -> resources.getString(R.string.cities_title_city_twenty_seven)
            28L -> resources.getString(R.string.cities_title_city_twenty_eight)
            32L -> resources.getString(R.string.cities_title_city_thorty_two)
            33L -> resources.getString(R.string.cities_title_city_thorty_three)
            else -> cityName
        }
    }


}

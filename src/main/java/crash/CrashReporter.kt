/*
 * Wraps the Crashlytics singleton in one lazily built reporter. Every entry point, static or
 * instance, ends in report, which records each non-null throwable as a non-fatal error.
 */
package crash

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends non-fatal errors to Crashlytics. Callers reach the single instance under several names
 * and record through several method names; each records the throwable once.
 */
class CrashReporter private constructor(private val crashlytics: FirebaseCrashlytics) {

    /**
     * A null throwable is ignored, so callers can pass an optional error without checking it
     * first.
     */
    fun report(throwable: Throwable?) {
        throwable?.let { crashlytics.recordException(it) }
    }

    fun recordException(throwable: Throwable?) = report(throwable)

    fun record(throwable: Throwable?) = report(throwable)

    fun log(throwable: Throwable?) = report(throwable)

    fun logException(throwable: Throwable?) = report(throwable)

    companion object {
        // Built on first access, so Crashlytics is fetched only when a reporter is first requested
        // or a static report runs.
        private val shared: CrashReporter by lazy { CrashReporter(FirebaseCrashlytics.getInstance()) }

        @JvmStatic
        fun getInstance(): CrashReporter = shared

        @JvmStatic
        fun instance(): CrashReporter = shared

        @JvmStatic
        fun get(): CrashReporter = shared

        /** The context is not needed by Crashlytics; callers pass the one they have. */
        @JvmStatic
        fun report(context: Context, throwable: Throwable) {
            shared.report(throwable)
        }
    }
}

/*
 * io is a getter, so each read returns RxJava's shared IO scheduler.
 */
package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The schedulers the screens' chains subscribe on. */
object SchedulerProvider {
    val io: Scheduler
        get() = Schedulers.io()
}

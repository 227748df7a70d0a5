/*
 * A process-wide bus in which post sends any object only to current subscribers, so late
 * subscribers miss earlier events, and eventsOfType filters the stream by class.
 */
package app.events3

import io.reactivex.subjects.PublishSubject as c_2
import io.reactivex.Observable as k_2

object EventBus {
    private val publisher = c_2.create<Any>()

    fun <T> eventsOfType(eventType: Class<T>): k_2<T> {
        return publisher.ofType(eventType)
    }

    fun post(event: Any) {
        publisher.onNext(event)
    }
}

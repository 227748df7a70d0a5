/*
 * Process-wide event bus with two independent streams, one for app-level changes and one for
 * notification updates, each backed by a PublishSubject. Readers subscribe through the hidden
 * observables, while the post helpers and the exposed subjects push events in. Because
 * PublishSubject keeps no history, a subscriber sees only events emitted after it subscribes.
 */
package app.events

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

object AppEvents {
    private var rxApplicationEvent: PublishSubject<Event> = PublishSubject.create()
    private var rxNotificationEvent: PublishSubject<NotificationEvent> = PublishSubject.create()
    /**
     * hide() wraps the subject so subscribers cannot cast it back and emit, and a new wrapper is
     * made on every read.
     */
    val applicationEvents: Observable<Event>
        get() = rxApplicationEvent.hide()
    val notificationEvents: Observable<NotificationEvent>
        get() = rxNotificationEvent.hide()

    /**
     * Raw subject that lets outside code emit any NotificationEvent, such as NotificationsCleared,
     * which has no post helper here.
     */
    val notificationSubject: PublishSubject<NotificationEvent>
        get() = rxNotificationEvent
    val applicationSubject: PublishSubject<Event>
        get() = rxApplicationEvent

    fun postNotificationRefresh() {
        rxNotificationEvent.onNext(NotificationEvent.NotificationsRefresh)
    }

    fun postNotificationTimeout(productId: Long) {
        rxNotificationEvent.onNext(NotificationEvent.NotificationTimeout(productId))
    }

    fun postNotificationUpdate(notificationId: Long, unreadCount: Int) {
        rxNotificationEvent.onNext(NotificationEvent.NotificationUpdate(notificationId, unreadCount))
    }

    fun events(): Observable<Event> = applicationEvents

    /** The selected store was saved again: screens that show the store's data bind it anew. */
    fun refresh() {
        rxApplicationEvent.onNext(Event.StoreChanged)
    }

    fun postAppForegrounded() {
        rxApplicationEvent.onNext(Event.AppForegrounded)
    }

    sealed class Event {
        object AppBackgrounded : Event()
        object AppForegrounded : Event()
        object StoreChanged : Event()
        object ProductAdded : Event()
    }

    sealed class NotificationEvent {
        class NotificationUpdate(
            val notificationId: Long,
            val unreadCount: Int
        ) : NotificationEvent()

        class NotificationTimeout(val timestamp: Long) : NotificationEvent()
        object NotificationsRefresh : NotificationEvent()
        object NotificationsCleared : NotificationEvent()
    }
}

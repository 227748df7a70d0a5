/*
 * Unwraps one-shot events: an event that was already handled yields null and sets nothing. The
 * mediator keeps the last content, so an observer added later still receives it.
 */
package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util.Event

/** The contents of one-shot events, each passed on once, for observers that take plain values. */
internal fun <T> LiveData<Event<T>>.contents(): LiveData<T> = MediatorLiveData<T>().apply {
    addSource(this@contents) { event -> event?.getContentIfNotHandled()?.let { value = it } }
}

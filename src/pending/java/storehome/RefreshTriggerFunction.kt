/*
 * Sets a new Event(Unit) on the view model's refresh trigger. Assigning value directly must happen
 * on the main thread.
 */
package storehome

import app.util.Event

class RefreshTriggerFunction(
    private val fragment: FeaturedFragment,
    private val disposables: io.reactivex.disposables.CompositeDisposable
) : () -> Unit {

    override fun invoke() {
        fragment.storeHomeViewModel.refreshTrigger.value = Event(Unit)
    }
}

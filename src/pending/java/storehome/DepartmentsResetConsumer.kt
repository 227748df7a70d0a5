/*
 * Ignores the emitted item and records a prize click through the tracker. It then clears the home
 * stack through the host activity if the fragment is still attached.
 */
package storehome

import e.clearHomeStack

class DepartmentsResetConsumer<T>(
    private val fragment: DepartmentsFragment,
    disposables: io.reactivex.disposables.CompositeDisposable
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        fragment.tracker.trackPrizeClicked()
        fragment.activity?.let { clearHomeStack(it) }
    }
}

/*
 * Ignores the emitted item and records a prize click through the campaign view model, then clears
 * the home stack if attached.
 */
package storehome

import e.clearHomeStack

class HomeResetConsumer<T>(
    private val fragment: FeaturedFragment,
    disposables: io.reactivex.disposables.CompositeDisposable
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        fragment.campaignViewModel.trackPrizeClicked()
        fragment.activity?.let { clearHomeStack(it) }
    }
}

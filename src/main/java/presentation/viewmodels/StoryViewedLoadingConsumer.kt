/*
 * Posts UrlState.Idle to StoriesViewModel2's deep link state when handed a Disposable, as
 * doOnSubscribe does. postValue may be called from any thread.
 */
package presentation.viewmodels

import app.stories.state.UrlState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class StoryViewedLoadingConsumer<T: Disposable>(private val viewModel: StoriesViewModel2): Consumer<T> {

    /**
     * Loading while the deeplink is requested
     */
    override fun accept(p0: T) {
        viewModel._deepLinkState.postValue(UrlState.Idle)
    }
}

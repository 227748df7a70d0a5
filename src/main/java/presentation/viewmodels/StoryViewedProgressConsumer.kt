/*
 * On receiving a subscription's Disposable, marks the deep link as loading by posting
 * UrlState.Idle. postValue allows this off the main thread.
 */
package presentation.viewmodels

import app.stories.state.UrlState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class StoryViewedProgressConsumer<T: Disposable>(private val viewModel: StoriesViewModel2): Consumer<T> {

    /**
     * Loading while the deeplink is requested
     */
    override fun accept(p0: T) {
        viewModel._deepLinkState.postValue(UrlState.Idle)
    }
}

/*
 * Publishes a received StoryDeepLink's url as UrlState.Success. It assigns LiveData.value
 * directly, so it must run on the main thread.
 */
package presentation.viewmodels

import app.stories.state.UrlState
import com.velrevo.domain.models.stories.StoryDeepLink
import io.reactivex.functions.Consumer

class DeepLinkReadyConsumer<T: StoryDeepLink>(private val viewModel: StoriesViewModel2): Consumer<T> {

    /**
     * Deeplink access success communication
     */
    override fun accept(p0: T) {
        viewModel._deepLinkState.value = UrlState.Success(p0.url)
    }
}

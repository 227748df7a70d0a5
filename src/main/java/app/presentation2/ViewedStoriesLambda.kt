/*
 * Supplies the liveData builder block for the brand room's main channel. The channel is re-emitted
 * with its viewed flag read from the local story records on the IO dispatcher, or null is emitted
 * when there is none.
 */
package app.presentation2

import androidx.lifecycle.LiveDataScope
import app.state.PriteNoState
import com.velrevo.domain.models.stories.Channel
import kotlinx.coroutines.withContext

class ViewedStoriesLambda(
    private val viewModel: PriteNoDetailViewModel
) : suspend LiveDataScope<Channel?>.() -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Channel?>) {
        // Only a Success state carries a detail, so Loading, an error or no value yet all lead to
        // null.
        val mainChannel =
            (viewModel._priteNoState.value?.content as? PriteNoState.Success)?.priteNoDetail?.mainChannel
        if (mainChannel != null) {
            withContext(viewModel.ioDispatcher) {
                scope.emit(
                    mainChannel.copy(
                        isEachStoryViewed = viewModel.viewedStoriesUC.storiesLocalRepository.isStoryViewed(mainChannel.id, mainChannel.activeStoryId)
                    )
                )
            }
        } else {
            scope.emit(null)
        }
    }

}

package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.PriteNoState
import app.util.Event
import app.viewmodel.DisposableViewModel
import app.priteno.PriteNoDependencies
import kotlinx.coroutines.CoroutineDispatcher
import app.stories.usecases.LocalStoriesDeps

class PriteNoDetailViewModel(
    private val priteNoDetailUC: PriteNoDependencies,
    val viewedStoriesUC: LocalStoriesDeps,
    val _priteNoState: MutableLiveData<Event<PriteNoState>>,
    val ioDispatcher: CoroutineDispatcher
) : DisposableViewModel() {
    var state: Int = 1
}

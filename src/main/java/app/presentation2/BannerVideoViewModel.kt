package app.presentation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.helpers.intProperty
import app.state.InitStepState
import app.viewmodel.DisposableViewModel
import ui.delegates.SavedStateWithDefaultProperty

class BannerVideoViewModel(stateUI: SavedStateHandle, val _bannerVideoStateLiveData: MutableLiveData<InitStepState>) : DisposableViewModel() {
    /**
     * Both values are stored in SavedStateHandle, so they survive process recreation; they start
     * at 0 and 0L.
     */
    var reproductionsNumber: Int by stateUI.intProperty("REPRODUCTIONS_NUMBER", 0)
    var timeViewed: Long by SavedStateWithDefaultProperty(stateUI, "TIME_VIEWED", 0L)

    val bannerVideoState: LiveData<InitStepState> = _bannerVideoStateLiveData

    /**
     * Starts the screen's set-up steps in order: each step's task, run by the observer, posts the
     * next one (loading, then the list, then the click listeners).
     */
    fun startVideoTasks() {
        _bannerVideoStateLiveData.value = InitStepState.InitProcess {
            _bannerVideoStateLiveData.value = InitStepState.InitUI {
                _bannerVideoStateLiveData.value = InitStepState.InitListeners {}
            }
        }
    }
}

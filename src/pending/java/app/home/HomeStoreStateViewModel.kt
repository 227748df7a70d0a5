package app.home

import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import java.util.concurrent.atomic.AtomicBoolean
import app.state.StartupState

class HomeStoreStateViewModel(
    internal val homeStoreStateLiveData: MutableLiveData<StartupState>
) : DisposableViewModel() {

    /**
     * StartLoadingAction sets this to true when startup completes.
     */
    internal val loadingFlag = AtomicBoolean(false)
}

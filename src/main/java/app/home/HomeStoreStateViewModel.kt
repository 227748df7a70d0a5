/*
 * Holds the startup state stream written by StartLoadingAction and the Post*Consumer classes, an
 * atomic loading flag, and the next HomeStoreState destination.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import java.util.concurrent.atomic.AtomicBoolean
import app.state.StartupState
import com.velrevo.presentation.views.activities.HomeStoreState

class HomeStoreStateViewModel(
    internal val homeStoreStateLiveData: MutableLiveData<StartupState>
) : DisposableViewModel() {

    internal val loadingFlag = AtomicBoolean(false)

    /** Where the store home goes next; HomeStoreActivity observes it. */
    val stateLiveData = MutableLiveData<HomeStoreState>()
}

/*
 * Loads store departments from HomeDepartmentsLoader on the io scheduler and publishes
 * DepartmentState values: DepartmentLoading on subscribe, Success with the result, or
 * ErrorReturnResource for server and other service errors. Observers read departmentsLiveData, and
 * a saved-state key marks a successful load.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.extensions.toServiceException
import app.store.HomeDepartmentsLoader
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.state.DepartmentState

class HomeDepartmentsViewModel(
    private val homeStoreDepartmentsUC: HomeDepartmentsLoader,
    private val _departmentsLiveData: MutableLiveData<DepartmentState>,
    private val savedStateHandle: SavedStateHandle
) :
    DisposableViewModel() {

    /**
     * Exposes the injected MutableLiveData as LiveData, so observers cannot write through this
     * property.
     */
    val departmentsLiveData: LiveData<DepartmentState>
        get() = _departmentsLiveData

    /** Remembers, across process death, whether the departments were loaded. */
    val savedState: SavedStateHandle
        get() = savedStateHandle

    companion object {
        private const val IS_ALREADY_LOADED_DEPARTMENTS = "ALREADY_LOADED_DEPARTMENTS"
    }

    /**
     * Each call starts a new subscription; DepartmentLoading is posted from the io thread, hence
     * postValue, because doOnSubscribe precedes subscribeOn.
     */
    fun loadDepartments() {
        val departmentsDisposable =
            homeStoreDepartmentsUC.getDepartments()
                .doOnSubscribe { _departmentsLiveData.postValue(DepartmentState.DepartmentLoading) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Set before Success is published, so the flag is already true when observers
                    // react.
                    savedStateHandle[IS_ALREADY_LOADED_DEPARTMENTS] = true
                    _departmentsLiveData.value = DepartmentState.Success(it)
                }, {
                    // ServerException supplies its own string resource, OtherException falls back
                    // to R.string.error_request, and any other kind posts nothing, leaving
                    // DepartmentLoading.
                    when (val exception = it.toServiceException()) {
                        is ServiceException.ServerException -> {
                            _departmentsLiveData.value =
                                DepartmentState.ErrorReturnResource(
                                    exception.resource
                                )
                        }
                        is ServiceException.OtherException -> {
                            _departmentsLiveData.value =
                                DepartmentState.ErrorReturnResource(R.string.error_request)
                        }
                        else -> Unit
                    }
                })
        addDisposable(departmentsDisposable)
    }
}

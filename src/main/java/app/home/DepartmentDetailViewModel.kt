/*
 * Loads one department for the current store and publishes its state through a LiveData. A feature
 * flag picks which repository fetches the department and which mapper links its tags. Cart
 * quantities are then copied onto its products. Work runs on the io scheduler, results arrive on
 * the main thread, and the subscription is handed to addDisposable.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cartvalidation.CartUseCase
import app.state.DepartmentResult
import app.store.DepartmentTagLinker
import app.store.DepartmentTagSyncer
import app.store.HomeDepartmentsLoader
import com.velrevo.domain.models.department.Department
import app.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DepartmentDetailViewModel(
    private val homeStoreDepartmentsUC: HomeDepartmentsLoader,
    private val cartActionsUC: CartUseCase,
    private val _departmentDetailLiveData: MutableLiveData<DepartmentResult>,
) : DisposableViewModel() {

    val departmentDetailLiveData: LiveData<DepartmentResult> get() = _departmentDetailLiveData

    fun loadDepartment(departmentId: Long) {
        // Both branches send the same arguments: the store id as a Long, the warehouse id and two
        // 1/0 flags. For example, an express store with acquisition disabled sends 1 and then 0.
        val observable = if (homeStoreDepartmentsUC.isFlagStoreSeparationEnabled()) {
            homeStoreDepartmentsUC.departmentRepository
                .getDepartment(
                    homeStoreDepartmentsUC.storeRepository.getStoreId().toLong(),
                    departmentId,
                    homeStoreDepartmentsUC.warehouseRepository.warehouseId,
                    if (homeStoreDepartmentsUC.storeRepository.getStoreData().isExpress) 1 else 0,
                    if (homeStoreDepartmentsUC.userRepository.isAcquisitionEnabled()) 1 else 0
                )
                .map<Department>(DepartmentTagLinker(homeStoreDepartmentsUC))
        } else {
            homeStoreDepartmentsUC.departmentLegacyRepository
                .getDepartment(
                    homeStoreDepartmentsUC.storeRepository.getStoreId().toLong(),
                    departmentId,
                    homeStoreDepartmentsUC.warehouseRepository.warehouseId,
                    if (homeStoreDepartmentsUC.storeRepository.getStoreData().isExpress) 1 else 0,
                    if (homeStoreDepartmentsUC.userRepository.isAcquisitionEnabled()) 1 else 0
                )
                .map<Department>(DepartmentTagSyncer(homeStoreDepartmentsUC))
        }

        // doOnSubscribe sits above subscribeOn, so it runs on the io thread. That is why Loading
        // uses postValue, since value may only be set on the main thread.
        val stream = observable
            .doOnSubscribe { _departmentDetailLiveData.postValue(DepartmentResult.Loading) }
            .map { departmentData ->
                val products = cartActionsUC.getCartProducts()
                // Copy the quantities already in the cart onto the loaded products
                if (products.isNotEmpty()) {
                    // This runs only for a non-empty cart. A product missing from the cart gets 0,
                    // which overwrites any quantity it already had. The map results are discarded,
                    // and only the mutation of each product counts.
                    departmentData.shelves.map { shelf ->
                        shelf.products.map { product ->
                            product.cartQuantity =
                                products.firstOrNull { it.id == product.id }?.cartQuantity
                                    ?: 0
                        }
                    }
                }
                departmentData
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    _departmentDetailLiveData.value = DepartmentResult.Success(data)
                },
                {
                    // Any error resets the state to Idle, and its cause is dropped.
                    _departmentDetailLiveData.value = DepartmentResult.Idle
                }
            )
            .also { addDisposable(it) }
    }
}

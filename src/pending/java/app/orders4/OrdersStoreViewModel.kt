package app.orders4

import androidx.lifecycle.MutableLiveData
import app.orders5.OrdersStoreDataSource
import app.state.OrdersState
import app.usecases.SessionUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.presentation.models.ordersStore.OrdersStore

class OrdersStoreViewModel(private val ordersStoreUC: OrdersStoreDataSource,
                           private val userUC: SessionUseCase,
                           val _orders: MutableLiveData<OrdersState> = MutableLiveData()) : DisposableViewModel(){

    var currentPage: Int = 1

    val orders: MutableList<OrdersStore> = mutableListOf()

}

package app.home.epics

import io.reactivex.Flowable as f_2
import notifications.NotifyPriteNoLoading
import io.reactivex.internal.functions.Functions as a_2
import us.k_2

internal class HomeEpic : Function1<f_2<Any>, f_2<Any>> {

  override fun invoke(incomingActions:f_2<Any>):f_2<Any> {
    val LoadLoadDepartments = incomingActions
            .p(NotifyPriteNoLoading::class.java)
            .n(LoadDepartmentsMapper)
    val LoadPriteNo = k_2(incomingActions, LoadedResultFilter)
            .n(LoadBrandRoomsMapper)
    // Merges both streams with at most two concurrent sources
    return io.reactivex.Flowable.j(arrayOf(LoadLoadDepartments,LoadPriteNo))
            .i(a_2.a, false,2, f_2.bufferSize())
  }
}

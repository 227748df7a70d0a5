package app.usecases

import java.util.concurrent.Callable

internal class DniTypeLoadTask(private val pageIndex: DniTypeInteractor, private val pageSize: Int, private val filter: String?) : Callable<Any> {

    /**
     * Calls the repository's changeStoreAddress with pageSize and filter, passing a null filter
     * through.
     */
    override fun call(): Any {
        return pageIndex.dniTypeRepository.changeStoreAddress(pageSize, filter)
    }
}

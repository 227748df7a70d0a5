/*
 * Defers the store address change into a Callable, so the Completable is built only when call
 * runs, through the interactor held as pageIndex.
 */
package app.usecases

import io.reactivex.Completable
import java.util.concurrent.Callable

internal class DniTypeLoadTask(private val pageIndex: DniTypeInteractor, private val pageSize: Int, private val filter: String) : Callable<Completable> {

    /**
     * Calls the repository's changeStoreAddress with pageSize and filter.
     */
    override fun call(): Completable {
        return pageIndex.dniTypeRepository.changeStoreAddress(pageSize, filter)
    }
}

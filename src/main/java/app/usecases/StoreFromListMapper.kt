/*
 * Picks one store from a list through StoreSelectionUseCase.getSuperStoreAvailable and emits it as
 * a Maybe, or completes empty when that call returns null.
 */
package app.usecases

import com.velrevo.domain.models.Store
import io.reactivex.Maybe
import io.reactivex.functions.Function

internal class StoreFromListMapper(
    private val parent: StoreSelectionUseCase
) : Function<List<Store>, Maybe<Store>> {

    override fun apply(stores: List<Store>): Maybe<Store> {
        val store = parent.getSuperStoreAvailable(stores)
        return if (store != null) Maybe.just(store) else Maybe.empty()
    }

}

/*
 * Wraps the coverage predicate from MisaVoDeps as an RxJava Function from a store list to Boolean.
 */
package storeselection

import com.velrevo.domain.models.Store
import io.reactivex.functions.Function as e_2

class CoverageCheckFunction<T, R>(private val coverage: MisaVoDeps) : e_2<List<Store>, Boolean> {
    override fun apply(stores: List<Store>): Boolean {
        return coverage.haveCoverageInAddress(stores)
    }
}

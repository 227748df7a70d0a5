/*
 * Maps any error to an empty store list, ignoring which error occurred.
 */
package jalvodex

import com.velrevo.domain.models.Store
import io.reactivex.functions.Function

internal object NoStoresFallback : Function<Throwable, List<Store>> {

    override fun apply(t: Throwable): List<Store> = emptyList()
}

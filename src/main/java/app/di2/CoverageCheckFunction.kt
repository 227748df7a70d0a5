package app.di2

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreStatus

/**
 * Takes an untyped list; each element is read as a Store.
 */
object CoverageCheckFunction : kotlin.jvm.functions.Function1<List<*>, Boolean> {
    // The address has coverage when at least one of its stores is not unavailable.
    override fun invoke(addresses: List<*>): Boolean =
        addresses.any { (it as Store).businessStatus != StoreStatus.UNAVAILABLE }
}

/*
 * Maps any error to an empty address list, discarding the error itself.
 */
package jalvodex

import com.velrevo.domain.models.addresses.Address
import io.reactivex.functions.Function

internal object NoAddressesFallback : Function<Throwable, List<Address>> {

    override fun apply(t: Throwable): List<Address> = emptyList()
}

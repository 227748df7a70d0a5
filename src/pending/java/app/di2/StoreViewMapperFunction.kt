/*
 * Wraps CartService's mapToViewStore as a function from Store to Store; because the import
 * resolves Store to the domain type, the input and the output are the same class.
 */
package app.di2

import com.velrevo.domain.models.Store
import mappers.CartService

@Suppress("FunctionName", "ObjectPropertyName", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal class StoreViewMapperFunction(private val `$receiver`: CartService) : kotlin.jvm.functions.Function1<Store, com.velrevo.domain.models.Store> {
    // Uses the default value of mapToViewStore's second argument
    override fun invoke(p1: Store): com.velrevo.domain.models.Store = `$receiver`.mapToViewStore(p1)
}

/*
 * Koin definition function that creates a fresh CartMapper on each call and ignores the scope and
 * the parameters.
 */
package app.di2

import coupon.mapping.CartMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/*
** Located on package 'app.di2'
*/
object CartMapperFactory : Function2<Scope2, ParametersHolder, CartMapper> {
    override operator fun invoke(scope: Scope2, parameters: ParametersHolder): CartMapper {
        return CartMapper()
    }
}

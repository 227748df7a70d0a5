/*
 * Koin definition function that ignores both the scope and the parameters and returns a new
 * EditOrderProductMapper on each call.
 */
package app.di2

import mapper.EditOrderProductMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/*
** Located on package 'app.di2'
*/
object EditOrderProductMapperFactory : Function2<Scope2, ParametersHolder, EditOrderProductMapper> {
    override operator fun invoke(scope: Scope2, parameters: ParametersHolder): EditOrderProductMapper {
        return EditOrderProductMapper()
    }
}

/*
 * Koin definition function that returns a new TimeframeRepository on every call and does not read
 * the scope or the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import timeframe.TimeframeRepository

/*
** Located on package 'app.di2'
*/
object TimeframeRepositoryFactory : Function2<Scope2, ParametersHolder, TimeframeRepository> {
    override operator fun invoke(scope: Scope2, parameters: ParametersHolder): TimeframeRepository {
        return TimeframeRepository()
    }
}

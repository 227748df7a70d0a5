/*
 * Koin definition function that builds a new EstimateTimeRepository on every call, without using
 * the scope or any parameters.
 */
package app.di2

import estimatetime.EstimateTimeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/*
** Located on package 'app.di2'
*/
object EstimateTimeRepositoryFactory : Function2<Scope2, ParametersHolder, EstimateTimeRepository> {
    override operator fun invoke(scope: Scope2, parameters: ParametersHolder): EstimateTimeRepository {
        return EstimateTimeRepository()
    }
}

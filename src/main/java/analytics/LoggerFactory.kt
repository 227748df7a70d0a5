/*
 * Koin factory that builds UserProperties from the SessionInfo resolved in the scope.
 */
package analytics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.SessionInfo

object LoggerFactory : (Scope, ParametersHolder) -> UserProperties {

    override fun invoke(scope: Scope, params: ParametersHolder): UserProperties {
        val sessionInfo = scope.get<SessionInfo>()
        return UserProperties(sessionInfo)
    }
}

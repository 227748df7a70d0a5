/*
 * Factory that ignores its scope and parameters and returns the default-app instance from
 * FirebaseAuth.getInstance().
 */
package app.di2

import com.google.firebase.auth.FirebaseAuth
import org.koin.core.scope.Scope

@Suppress("ClassName")
object FirebaseAuthFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> FirebaseAuth {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder) =
        FirebaseAuth.getInstance()

}

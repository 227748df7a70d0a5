package app.di2

import com.google.firebase.auth.FirebaseAuth
import org.koin.core.scope.Scope

@Suppress("ClassName")
object FirebaseAuthFactory : (Scope, iu.a_2) -> FirebaseAuth {

    /**
     * Returns the process-wide default instance rather than building a new one.
     */
    override fun invoke(scope: Scope, parameters: iu.a_2) =
        FirebaseAuth.getInstance()

}

/*
 * Koin definition function that supplies FirebaseInstanceId, ignoring scope and parameters.
 */
package app.di2

import com.google.firebase.iid.FirebaseInstanceId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class FirebaseInstanceIdFactory: Function2<Scope2, ParametersHolder, FirebaseInstanceId> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): FirebaseInstanceId {
        // getInstance gives the instance for the default Firebase app, so repeated calls return
        // the same object.
        return FirebaseInstanceId.getInstance()
    }

    companion object {
        @JvmField
        val instance = FirebaseInstanceIdFactory()
    }
}

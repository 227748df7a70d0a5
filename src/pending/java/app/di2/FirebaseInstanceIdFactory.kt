package app.di2

import com.google.firebase.iid.FirebaseInstanceId
import iu.ParametersHolder
import lu.Scope2

/**
 * Hands out the FirebaseInstanceId obtained from i() instead of constructing one.
 */
internal class FirebaseInstanceIdFactory: Function2<Scope2, ParametersHolder, FirebaseInstanceId> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): FirebaseInstanceId {
        return FirebaseInstanceId.i()
    }

    companion object {
        @JvmField
        val instance = FirebaseInstanceIdFactory()
    }
}

/*
 * Koin definition function handing out the Firebase Realtime Database, ignoring scope and
 * parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import com.google.firebase.database.FirebaseDatabase

internal class FirebaseDatabaseProvider: Function2<Scope2, ParametersHolder, FirebaseDatabase> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): FirebaseDatabase {
        // getInstance returns the default app's shared database, so every call yields the same
        // object.
        return FirebaseDatabase.getInstance()
    }

    companion object {
        @JvmField
        val instance = FirebaseDatabaseProvider()
    }
}

package app.di2

import android.text.TextUtils
import com.google.firebase.FirebaseApp
import com.google.android.gms.common.internal.Preconditions as i_2
import com.google.firebase.database.DatabaseException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import yb.FirebaseDatabase

/**
 * Resolves the database from the default Firebase app; a configured database URL wins, otherwise
 * one is built from the project id.
 */
internal class FirebaseDatabaseProvider: Function2<Scope2, ParametersHolder, FirebaseDatabase> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): FirebaseDatabase {
        val app = FirebaseApp.c()
        app.a()
        var url = app.c.c
        if (url == null) {
            app.a()
            if (app.c.g == null) {
                // Without a URL or a project id there is nothing to connect to, so this fails
                // before taking the lock.
                throw DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.")
            }
            // No URL configured: derive the default one from the project id
            app.a()
            url = "https://" + app.c.g + "-default-rtdb.firebaseio.com"
        }
        // Lookup and validation run under the class lock, so concurrent callers see one consistent
        // component state.
        return synchronized(FirebaseDatabase::class.java) {
            if (TextUtils.isEmpty(url)) {
                throw DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.")
            }
            i_2.k(app, "Provided FirebaseApp must not be null.")
            app.a()
            val component = app.d.a(com.google.firebase.database.FirebaseDatabaseComponent::class.java)
            i_2.k(component, "Firebase Database component is not present.")
            val parsedUrl = com.google.firebase.database.core.utilities.Utilities.c(url)
            if (!parsedUrl.b.isEmpty()) {
                throw DatabaseException("Specified Database URL '" + url
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString())
            }
            component.a(parsedUrl.a)
        }
    }

    companion object {
        @JvmField
        val instance = FirebaseDatabaseProvider()
    }
}

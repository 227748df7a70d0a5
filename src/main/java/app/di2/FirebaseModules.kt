package app.di2

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.database.FirebaseDatabase
import org.koin.dsl.module
import org.koin.core.module.Module as DependencyModule

/**
 * Each service below is registered the same way: a singleton definition in the root scope, indexed
 * by its type with no qualifier, and queued for eager creation only when the module is created at
 * start.
 */
object FirebaseModules {
    // Registers the Firebase services as root-scope singletons
    val firebaseModule: DependencyModule = module(false) {
        // The definition carries no secondary types, so this instance can be looked up only as
        // FirebaseRemoteConfig.
        // Eager creation depends on the module flag; the module is built with false, so these
        // singletons are created only on first lookup.
        single<FirebaseRemoteConfig>(definition = FirebaseRemoteConfigFactory)

        single<FirebaseDatabase>(definition = FirebaseDatabaseProvider.instance)

        // A FirebaseInstanceId singleton follows the same root-scope pattern as the two above.
        single<FirebaseInstanceId>(definition = FirebaseInstanceIdFactory.instance)

        // FirebaseAuth is registered last, following the same pattern.
        single<FirebaseAuth>(definition = FirebaseAuthFactory)
    }
}

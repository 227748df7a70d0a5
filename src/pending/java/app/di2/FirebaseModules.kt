package app.di2

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.database.FirebaseDatabase
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.dsl.module
import org.koin.core.module.Module as DependencyModule
import org.koin.core.registry.ScopeRegistry

/**
 * Each service below is registered the same way: a singleton definition in the root scope, indexed
 * by its type with no qualifier, and queued for eager creation only when the module is created at
 * start.
 */
object FirebaseModules {
    // Registers the Firebase services as root-scope singletons
    val firebaseModule: DependencyModule = module(false) { module: DependencyModule ->
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier

        // The definition carries no secondary types, so this instance can be looked up only as
        // FirebaseRemoteConfig.
        val remoteConfigDefinition = BeanDefinition(
                rootScopeQualifier, FirebaseRemoteConfig::class, null, FirebaseRemoteConfigFactory,
                Kind.Singleton, emptyList()
        )
        // The index key is built from the primary type, the absent qualifier and the root scope,
        // so a second registration for the same type lands on the same key.
        val remoteConfigFactory = SingleInstanceFactory(remoteConfigDefinition).also {
                module.saveMapping(indexKey(remoteConfigDefinition.primaryType, null, rootScopeQualifier), it, false)
        }
        // Eager creation depends on the module flag; the module is built with false, so these
        // singletons are created only on first lookup.
        if (module.createdAtStart) {
            module.eagerInstances.add(remoteConfigFactory)
        }
        // The pair is discarded; the block's result is the last pair, built after all four
        // registrations.
        Pair(module, remoteConfigFactory)

        val databaseDefinition = BeanDefinition(
                rootScopeQualifier, FirebaseDatabase::class, null, FirebaseDatabaseProvider,
                Kind.Singleton, emptyList()
        )
        val databaseFactory = SingleInstanceFactory(databaseDefinition).also {
                module.saveMapping(indexKey(databaseDefinition.primaryType, null, rootScopeQualifier), it, false)
        }
        if (module.createdAtStart) {
            module.eagerInstances.add(databaseFactory)
        }
        Pair(module, databaseFactory)

        // A FirebaseInstanceId singleton follows the same root-scope pattern as the two above.
        val instanceIdDefinition = BeanDefinition(
                rootScopeQualifier, FirebaseInstanceId::class, null, FirebaseInstanceIdFactory,
                Kind.Singleton, emptyList()
        )
        val instanceIdFactory = SingleInstanceFactory(instanceIdDefinition).also {
                module.saveMapping(indexKey(instanceIdDefinition.primaryType, null, rootScopeQualifier), it, false)
        }
        if (module.createdAtStart) {
            module.eagerInstances.add(instanceIdFactory)
        }
        Pair(module, instanceIdFactory)

        // FirebaseAuth is registered last, following the same pattern.
        val authDefinition = BeanDefinition(
                rootScopeQualifier, FirebaseAuth::class, null, FirebaseAuthFactory,
                Kind.Singleton, emptyList()
        )
        val authFactory = SingleInstanceFactory(authDefinition).also {
                module.saveMapping(indexKey(authDefinition.primaryType, null, rootScopeQualifier), it, false)
        }
        if (module.createdAtStart) {
            module.eagerInstances.add(authFactory)
        }
        Pair(module, authFactory)
    }
}

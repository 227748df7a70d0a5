/*
 * Gets an activity-scoped view model that Koin, rather than a default reflective factory,
 * constructs. The anonymous factory ignores the class it is asked for and returns whatever Koin
 * resolves for clazz, cast unchecked. ViewModelProvider keys the result by clazz's Java class in
 * the activity's store.
 */
package di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The view model of [clazz] that [owner] keeps: the first call builds it from its Koin definition
 * (with [qualifier] and [parameters]), later calls return the same instance.
 */
fun <T : ViewModel> getOwnerViewModel(
    owner: ComponentActivity,
    qualifier: Qualifier?,
    clazz: KClass<T>,
    parameters: ParametersDefinition? = null
): T = ViewModelProvider(owner, object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>): V =
        owner.getKoin().get<T>(clazz, qualifier, parameters) as V
}).get(clazz.java)

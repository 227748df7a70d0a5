/*
 * Carries the inputs of one view-model lookup in a single object. parameters is a function
 * returning the holder rather than the holder itself, and it, the qualifier, the default arguments
 * and the saved-state owner may all be null.
 */
package app.analytics

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.parameter.ParametersHolder
import util.tags.TagValue
import kotlin.reflect.KClass

/**
 * What a view-model factory needs to resolve one view model: its class, qualifier and parameters,
 * the default arguments and the store and saved-state owner it is kept in.
 */
class CardComponent(
    val clazz: KClass<*>,
    val qualifier: TagValue?,
    val parameters: (() -> ParametersHolder)?,
    val defaultArguments: Bundle?,
    val viewModelStore: ViewModelStore,
    val savedStateOwner: SavedStateRegistryOwner?
) {
    /**
     * Another name for savedStateOwner; both always read the same value.
     */
    val stateRegistryOwner: SavedStateRegistryOwner?
        get() = savedStateOwner
}

package viewmodelowner

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner

/**
 * The store a resolved view model is kept in, with the saved-state owner when there is one.
 */
class ViewModelStoreHolder(
    val viewModelStore: ViewModelStore,
    val savedStateOwner: SavedStateRegistryOwner? = null
)

/*
 * Hands a chosen store to the save use case; the view model keeps no state itself.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.store.SaveStoreUseCase
import com.velrevo.presentation.models.Store

class SaveStoreViewModel(private val saveStoreUC: SaveStoreUseCase) : ViewModel() {

    fun saveStore(store: Store) {
        saveStoreUC.saveStore(store)
    }
}

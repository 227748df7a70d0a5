/*
 * Checks, through the Koin container that GlobalContext holds, that a Store saved with
 * SaveStoreViewModel is what StoreDataViewModel and StoreSessionStore return afterwards. Both
 * saves run in order in one test, so the second save must overwrite everything the first one left
 * behind.
 */
package store.home

import app.contracts.StoreSessionStore
import app.home.StoreDataViewModel
import app.presentation2.SaveStoreViewModel
import com.velrevo.domain.models.StoreData
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The store a screen hands to the store home is saved through the app's Koin (SaveStoreViewModel)
 * and read back by the store home's theme (StoreDataViewModel) and the session store.
 */
@RunWith(RobolectricTestRunner::class)
class SelectedStoreTest {

    private fun store(id: String, storeId: Int, title: String, color: String, secondary: String) = Store(
        id, storeId, title, "", "", 11, 1001, false, "supermarket", "https://img/$id.png", "https://img/$id-s.png",
        color, secondary, 20000.0, 50000.0, false, false, StoreStatus.AVAILABLE, false, false, 0
    )

    @Test
    fun savedStoreThemesTheStoreHome() {
        val koin = GlobalContext.get()
        val save = koin.get<SaveStoreViewModel>()
        val theme = koin.get<StoreDataViewModel>()

        save.saveStore(store("super-101", 101, "Velrevo Súper", "#E53935", "#FFCDD2"))
        assertEquals(StoreData(101, "Velrevo Súper", "https://img/super-101.png", "#E53935", "#FFCDD2", "supermarket"), theme.getStoreData())

        // Choosing another store replaces every value, the identification included.
        save.saveStore(store("express-102", 102, "Velrevo Express", "#1E88E5", ""))
        // The empty secondary colour comes back as empty, so the "#FFCDD2" from the first save is
        // not kept.
        assertEquals(StoreData(102, "Velrevo Express", "https://img/express-102.png", "#1E88E5", "", "supermarket"), theme.getStoreData())
        // The session store gives back the string id ("express-102"), not the numeric storeId 102
        // that StoreData holds.
        val identification = koin.get<StoreSessionStore>().getStoreData()
        assertEquals("express-102" to "Velrevo Express", identification.id to identification.title)
    }
}

/*
 * Subscribes to the status of the app Koin's SyncStatusSource. It checks that LoginUseCase and
 * RegisterUseCase each push true when setUserIsLoggedIn is called, which starts the session sync.
 */
package app.usecases

import app.data.contracts.SyncStatusSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A login or sign-up of the app's Koin marks the user logged in: the session sync starts. */
@RunWith(RobolectricTestRunner::class)
class SessionSyncTest {

    @Test
    fun loginAndSignUpStartTheSessionSync() {
        val koin = GlobalContext.get()
        val status = koin.get<SyncStatusSource>().observeStatus().test()
        // Any values emitted when the subscription starts are counted first and dropped later, so
        // only the two new values are compared.
        val before = status.values().size

        koin.get<LoginUseCase>().setUserIsLoggedIn()
        koin.get<RegisterUseCase>().setUserIsLoggedIn()

        assertEquals(listOf(true, true), status.values().drop(before))
    }
}

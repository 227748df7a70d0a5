/*
 * Deletes the account through DeleteUserAccountViewModel taken from the app's own Koin graph, with
 * the account modules pointed at BackendStandIn's URL and the access token set before each delete.
 * The request runs off the test thread, so deleteAs polls the state LiveData until it settles. The
 * tests then check BackendStandIn.data.users to confirm whether the account is really gone.
 */
package app.presentation2

import android.os.Looper
import app.contracts.AuthTokenStore
import app.di2.loadAccountModules
import app.state.ResourceResult
import com.velrevo.app.AppController
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J19: deleting the account through the app's Koin, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class DeleteUserAccountViewModelTest {

    private val server = BackendStandIn.start(0)

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    private fun deleteAs(token: String): ResourceResult? {
        // Loads the account modules with the server's base URL before the view model is resolved,
        // so its calls reach this server.
        loadAccountModules(server.url("/api/").toString())
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken(token)
        val viewModel = koin.get<DeleteUserAccountViewModel>()
        viewModel.deleteAccount()
        // Polls for up to 30 seconds, sleeping 20 ms and idling the main looper each round so
        // posted values land. It stops at the first state that is neither null nor Loading, and on
        // timeout it returns whatever state is current.
        val end = System.currentTimeMillis() + 30_000
        while (viewModel.deleteUserAccountState.value.let { it == null || it == ResourceResult.Loading } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.deleteUserAccountState.value
    }

    @Test
    fun accountWithoutOrdersInProgressIsDeleted() {
        // Removing user 2's orders is what lets the deletion go through.
        BackendStandIn.data.orders.removeIf { it.userId == 2 }
        assertEquals(ResourceResult.Empty, deleteAs("access-2"))
        assertTrue(BackendStandIn.data.users.none { it.id == 2 })
    }

    @Test
    fun ordersInProgressKeepTheAccount() {
        // User 1 still has orders in progress, so the state goes back to Initial and the user is
        // kept.
        assertEquals(ResourceResult.Initial, deleteAs("access-1"))
        assertTrue(BackendStandIn.data.users.any { it.id == 1 })
    }
}

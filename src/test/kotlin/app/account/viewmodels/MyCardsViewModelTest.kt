/*
 * Takes SearchViewModel from the global Koin and sets an access token before calling loadCards. It
 * then pumps the main looper until state becomes CreditCardResult.Loaded, or until 10 seconds
 * pass, and checks the last four digits of the cards BackendStandIn returned.
 */
package app.account.viewmodels

import android.os.Looper
import app.contracts.AuthTokenStore
import app.state.CreditCardResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J14 my cards: the cards view model of the app's Koin loads the signed-in user's cards from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyCardsViewModelTest {

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun loadCardsPublishesTheUsersCards() {
        BackendStandIn.start()
        val koin = GlobalContext.get()
        // The token is stored before the view model is created and loadCards is called, so the
        // request is made as the signed-in user.
        koin.get<AuthTokenStore>().setAuthToken("access-1")
        val viewModel = koin.get<SearchViewModel>()
        viewModel.loadCards()
        val deadline = System.currentTimeMillis() + 10_000
        // idle runs the tasks queued on the main looper, and the short sleep lets background work
        // move on. If time runs out, the cast below fails with a ClassCastException.
        while (viewModel.state.value !is CreditCardResult.Loaded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val loaded = viewModel.state.value as CreditCardResult.Loaded
        assertEquals(listOf("1111"), loaded.creditCards!!.map { it.lastFour })
    }
}

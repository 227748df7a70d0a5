/*
 * Tests the my-cards list of user 1 against BackendStandIn, where that user starts with one card
 * ending in 1111. open starts the server, stores the token and waits until the adapter holds that
 * card. The tests then lay out the RecyclerView by hand so its rows exist, switch to edit mode to
 * reveal the delete icons, and confirm through the DeleteCreditCardDialog's main button. They
 * check three things: the empty state and the server's cards after a deletion, the request-error
 * message when the card is already gone on the server, and that two quick taps on delete leave a
 * single confirmation.
 */
package com.velrevo.presentation.views.activities.myAccount

import com.velrevo.app.idleUntil
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.contracts.AuthTokenStore
import app.ui.dialog.DeleteCreditCardDialog
import com.velrevo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.cartCheckout

/** J14 my cards: the user's cards are listed, one is deleted after confirming, the add row opens the add-card screen. */
@RunWith(RobolectricTestRunner::class)
class MyCardsActivityTest {

    /**
     * Each test calls open, which starts the server, so it is stopped after every test.
     */
    @After
    fun tearDown() = BackendStandIn.stop()

    /** The screen of user 1, once it lists the stand-in's one card. */
    private fun open(): MyCardsActivity {
        BackendStandIn.start()
        GlobalContext.get().get<AuthTokenStore>().setAuthToken("access-1")
        // Returns only after the adapter lists exactly one card, so callers can read row 0 at
        // once.
        return Robolectric.buildActivity(MyCardsActivity::class.java).setup().get().also { idleUntil { it.cardsAdapter.itemCount == 1 } }
    }

    @Test
    fun cardsAreListedDeletedAndAdded() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.rcvListMyCards)!!
        // Measured and laid out with a fixed size so the loaded card's row exists as child 0 of
        // the list.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)!!
        assertEquals("**** 1111", row.findViewById<TextView>(R.id.txvNumberCard)!!.text.toString())
        // Outside edit mode the row's delete icon is hidden.
        assertEquals(View.GONE, row.findViewById<View>(R.id.imvDeleteCreditCard)!!.visibility)

        activity.findViewById<View>(R.id.txvEdit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out again so the rows rebound after the edit tap show their delete icons.
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0)!!.findViewById<View>(R.id.imvDeleteCreditCard)!!.apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("DeleteCreditCardDialog") as DialogFragment
        // Tapping the sheet's main button confirms. The delete request follows, and the list turns
        // to its empty state once the response arrives.
        sheet.dialog!!.findViewById<View>(R.id.btnContainedFullButtonsSheet)!!.performClick()
        idleUntil { activity.findViewById<View>(R.id.lnlEmptyList)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lnlEmptyList)!!.visibility)
        // The server no longer holds any card of user 1.
        assertEquals(emptyList<Any>(), BackendStandIn.data.cartCheckout.cards.filter { it.userId == 1 })

        // The add row is checked last, on the now-empty list.
        activity.findViewById<View>(R.id.ctlAddNewCard)!!.performClick()
        assertEquals(AddCreditCardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCardAlreadyGoneShowsTheRequestError() {
        val activity = open()
        // Cleared on the server after the list loaded, so the screen still shows the card while
        // the delete request no longer finds it.
        BackendStandIn.data.cartCheckout.cards.clear()
        // Calling onCardDelete directly skips edit mode and the icon tap, yet opens the same
        // confirmation sheet.
        activity.onCardDelete(activity.cardsAdapter.cards[0])
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("DeleteCreditCardDialog") as DialogFragment)
            .dialog!!.findViewById<View>(R.id.btnContainedFullButtonsSheet)!!.performClick()
        // The failed delete shows a SimpleMessageDialog whose description must be error_request.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("SimpleMessageDialog") != null }
        val message = (activity.supportFragmentManager.findFragmentByTag("SimpleMessageDialog") as DialogFragment).dialog!!
            .findViewById<TextView>(R.id.txvDescriptionFullButtonsSheet)!!
        assertEquals(activity.getString(R.string.error_request), message.text.toString())
    }

    @Test
    fun aQuickSecondTapOnDeleteKeepsTheOneConfirmation() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.rcvListMyCards)!!
        activity.findViewById<View>(R.id.txvEdit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val delete = list.getChildAt(0)!!.findViewById<View>(R.id.imvDeleteCreditCard)!!
        delete.performClick()
        // The second tap lands once the first one's sheet is added, before its view is drawn.
        activity.supportFragmentManager.executePendingTransactions()
        delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sheets are counted by type, not by tag, so a second one added under any tag would still
        // be counted.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is DeleteCreditCardDialog })
    }
}

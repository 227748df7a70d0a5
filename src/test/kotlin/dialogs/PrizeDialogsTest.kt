package dialogs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.UserPreferences
import com.velrevo.R
import com.velrevo.app.idleUntil
import com.velrevo.app.startManifestFirebase
import com.velrevo.presentation.models.PaymentMethod
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import stubs.backend.Card
import stubs.backend.cartCheckout

/**
 * J21: the dialogs of a change of payment method. The in-progress order 5001 of store 101, paid by
 * card, takes part in the store's Banco Andino card campaign (free delivery); changing it to the
 * dataphone loses the prize, so the change screen asks first. An order paid at home that takes a
 * card wins the store's card campaign, and the screen offers its prize.
 */
@RunWith(RobolectricTestRunner::class)
class PrizeDialogsTest {

    private var controller: ActivityController<ChangePaymentMethodActivity>? = null

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.data.orders[0] = BackendStandIn.data.orders[0].copy(paymentMethod = "credit_card")
        startManifestFirebase()
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
    }

    /** The change screen of [orderId] of [storeId] (zone [zoneId], paid by [method]), its methods and the campaigns loaded. */
    private fun open(orderId: Long, storeId: Int, zoneId: Int, method: String, campaigns: Boolean = true): ChangePaymentMethodActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePaymentMethodActivity::class.java)
            .putExtra("extraOrderId", orderId).putExtra("extraZoneId", zoneId).putExtra("extraReference", "VR-$orderId")
            .putExtra("extraStoreId", storeId).putExtra("extraOrderStatus", "in_progress")
            .putExtra("extraPaymentMethod", PaymentMethod(method, null))
        val activity = Robolectric.buildActivity(ChangePaymentMethodActivity::class.java, intent).setup().also { controller = it }.get()
        val vm = activity.jalvoDexViewModel
        idleUntil { activity.paymentMethodsAdapter.itemCount > 0 && vm.userPrizesLiveData.value != null && vm.filteredCampaigns.isNotEmpty() == campaigns }
        return activity
    }

    /** Picks the method [id] and continues. */
    private fun change(activity: ChangePaymentMethodActivity, id: String) {
        val list = activity.findViewById<RecyclerView>(R.id.rcvPaymentMethods)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        list.findViewHolderForAdapterPosition(activity.paymentMethodsAdapter.paymentMethods.indexOfLast { it.id == id })!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnContinuePaymentMethod)!!.performClick()
    }

    /** The dialog asking before the dataphone takes the place of the card of order 5001. */
    private fun askBeforeLosingThePrize(): CancelConfirmDialog {
        val activity = open(5001L, 101, 11, "Tarjeta de crédito")
        change(activity, "Datáfono")
        var dialog: CancelConfirmDialog? = null
        idleUntil { dialog = activity.supportFragmentManager.fragments.filterIsInstance<CancelConfirmDialog>().firstOrNull(); dialog?.view != null }
        val view = dialog!!.requireView()
        assertTrue(view.findViewById<TextView>(R.id.txvPrizeDialogMessage)!!.text.contains("Domicilio gratis de Banco Andino"))
        assertEquals("credit_card", BackendStandIn.data.orders.first { it.id == 5001 }.paymentMethod)
        return dialog!!
    }

    /** Order 5004 of CDMX's store 401, paid in cash, takes Luis's card and wins the store's Banco del Centro card campaign. */
    @Test
    fun takingTheCardWinsTheCampaignsPrize() {
        BackendStandIn.data.cartCheckout.cards += Card(2, 2, "2222", "mastercard", "10", "2031", "Luis Pérez")
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-2"); setUserId(2) }
        val activity = open(5004L, 401, 41, "Efectivo")
        change(activity, "2")
        var dialog: PrizeDialogFragment? = null
        idleUntil {
            dialog = (activity.supportFragmentManager.fragments + activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
                .filterIsInstance<PrizeDialogFragment>().firstOrNull()
            dialog?.view != null
        }
        assertTrue(dialog!!.requireView().findViewById<TextView>(R.id.txvPrizeDialogMessage)!!.text.contains("Banco del Centro"))
        assertEquals("Tarjeta de crédito", BackendStandIn.data.orders.first { it.id == 5004 }.paymentMethod)
        dialog!!.requireView().findViewById<Button>(R.id.btnPrizeDialogPrimary)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!.visibility)
    }

    /** An order of a store without campaigns (Medellín's 201) changes its method with no campaign sent and no prize offered. */
    @Test
    fun aStoreWithoutCampaignsChangesWithNone() {
        BackendStandIn.data.orders[0] = BackendStandIn.data.orders[0].copy(storeId = 201)
        val activity = open(5001L, 201, 21, "Tarjeta de crédito", campaigns = false)
        change(activity, "Datáfono")
        val done = activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!
        idleUntil { done.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, done.visibility)
        assertEquals("Datáfono", BackendStandIn.data.orders.first { it.id == 5001 }.paymentMethod)
        assertTrue(activity.supportFragmentManager.fragments.none { it is PrizeMessageDialog })
    }

    /** The store's campaigns failing to load when the screen is made again (a rotation) leave none of the first load. */
    @Test
    fun campaignsThatFailToLoadAgainLeaveNone() {
        open(5001L, 101, 11, "Tarjeta de crédito")
        BackendStandIn.stop()
        val vm = controller!!.recreate().get().jalvoDexViewModel
        idleUntil { vm.filteredCampaigns.isEmpty() }
        assertEquals(emptyList<Any>(), vm.allCampaigns + vm.filteredCampaigns)
    }

    @Test
    fun continuingLosesThePrizeAndChangesTheMethod() {
        val dialog = askBeforeLosingThePrize()
        dialog.requireView().findViewById<Button>(R.id.btnPrizeDialogPrimary)!!.performClick()
        val activity = controller!!.get()
        val done = activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!
        idleUntil { done.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, done.visibility)
        assertEquals("Datáfono", BackendStandIn.data.orders.first { it.id == 5001 }.paymentMethod)
    }

    @Test
    fun cancellingTheChangeKeepsTheCardAndItsPrize() {
        val dialog = askBeforeLosingThePrize()
        val cancel = dialog.requireView().findViewById<Button>(R.id.btnPrizeDialogSecondary)!!
        assertEquals("Cancelar cambio", cancel.text)
        cancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller!!.get().isFinishing)
        assertEquals("credit_card", BackendStandIn.data.orders.first { it.id == 5001 }.paymentMethod)
    }
}

package dialogs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.UserPreferences
import com.velrevo.R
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

/**
 * J21: the dialog shown before a change that loses the order's prize. The in-progress order 5001 of
 * store 101, paid by card, takes part in the store's Banco Andino card campaign (free delivery);
 * changing it to the dataphone loses the prize, so the change screen asks first.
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

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
    }

    /** The dialog asking before the dataphone takes the place of the card of order 5001. */
    private fun askBeforeLosingThePrize(): CancelConfirmDialog {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePaymentMethodActivity::class.java)
            .putExtra("extraOrderId", 5001L).putExtra("extraZoneId", 11).putExtra("extraReference", "VR-5001")
            .putExtra("extraStoreId", 101).putExtra("extraOrderStatus", "in_progress")
            .putExtra("extraPaymentMethod", PaymentMethod("Tarjeta de crédito", null))
        val activity = Robolectric.buildActivity(ChangePaymentMethodActivity::class.java, intent).setup().also { controller = it }.get()
        idleUntil { activity.paymentMethodsAdapter.itemCount > 0 && activity.jalvoDexViewModel.allCampaigns.isNotEmpty() }
        val list = activity.findViewById<RecyclerView>(R.id.rcvPaymentMethods)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val dataphone = activity.paymentMethodsAdapter.paymentMethods.indexOfLast { it.id == "Datáfono" }
        list.findViewHolderForAdapterPosition(dataphone)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnContinuePaymentMethod)!!.performClick()
        var dialog: CancelConfirmDialog? = null
        idleUntil { dialog = activity.supportFragmentManager.fragments.filterIsInstance<CancelConfirmDialog>().firstOrNull(); dialog?.view != null }
        val view = dialog!!.requireView()
        assertTrue(view.findViewById<TextView>(R.id.txvPrizeDialogMessage)!!.text.contains("Domicilio gratis de Banco Andino"))
        assertEquals("credit_card", BackendStandIn.data.orders.first { it.id == 5001 }.paymentMethod)
        return dialog!!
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

/*
 * Opens the help center of an order from the orders menu and reads the titles of its option rows
 * from the RecyclerView. Each test clicks rows and checks the next started activity and its
 * extras. One test feeds a mail screen result back and checks the confirmation sheet. Another
 * turns the chat option on by overriding PrizeSettings in Koin. The last one loads order 5004,
 * which the backend refuses, and expects only the mail option to remain.
 */
package app.help

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import app.prizes.config.PrizeSettings
import app.sheets.MailSupportAlertDialog
import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import zendesk.messaging.MessagingActivity
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import com.velrevo.presentation.views.activities.helpcenter.CancelOrderActivity
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterDeliveryTimesActivity
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J20: the help center of an order lists the order's options from the backend; each opens its screen. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterOptionsTest {

    @Before
    fun setUp() = OrdersTestKoin.signIn(BackendStandIn.start(0))

    /**
     * Only the session is reset here; the activities built in open() are not destroyed.
     */
    @After
    fun tearDown() = OrdersTestKoin.signOut()

    /**
     * Sends the order id as a string, with the real status "in_progress" and the screen
     * "ordersMenu". options is the least number of rows to wait for: two means the order's options
     * arrived, while a failed load leaves a single row.
     */
    private fun open(orderId: Int, options: Int = 2): Pair<HelpCenterActivity, RecyclerView> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HelpCenterActivity::class.java)
            .putExtra("help_center_order_id", orderId.toString())
            .putExtra("help_center_real_order_status", "in_progress")
            .putExtra("screen", "ordersMenu")
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvOptionsHelp)!!
        OrdersTestKoin.awaitMain { (list.adapter?.itemCount ?: 0) >= options }
        // The tall layout binds a holder for every row, which titles() and the clicks below need.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return activity to list
    }

    /**
     * Fails with a null assertion if any row has no bound holder.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map {
        findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.titleOptionsHelpCenter)!!.text.toString()
    }

    @Test
    fun optionsOfAnOrderInProgressOpenTheirScreens() {
        val (activity, list) = open(5001)
        // The chat (option 9) is left out while its remote setting is off.
        assertEquals(listOf("Cambiar horario de entrega", "Cambiar método de pago", "Cancelar pedido",
            "Agregar o quitar productos", "Olvidé agregar un cupón", "Factura a nombre de empresa",
            "Otra solicitud"), list.titles())

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CancelOrderActivity::class.java.name, next.component!!.className)
        // The reference extra is the order id with a "VR-" prefix, here "VR-5001".
        assertEquals(5001L, next.getLongExtra("order_id", 0))
        assertEquals("VR-5001", next.getStringExtra("reference_order"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val times = shadowOf(activity).nextStartedActivity
        assertEquals(HelpCenterDeliveryTimesActivity::class.java.name, times.component!!.className)
        assertEquals(5001L, times.getLongExtra("orderId", 0))
        // The order's delivery amount, 5000, is passed on so the times screen can spot dearer
        // slots.
        assertEquals(5000.0, times.getDoubleExtra("deliveryAmount", 0.0), 0.0)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals(ChangePaymentMethodActivity::class.java.name, payment.component!!.className)
        assertEquals(5001L, payment.getLongExtra("extraOrderId", 0))
    }

    @Test
    fun mailOptionSendsToSupportAndTellsTheUserItWasSent() {
        val (activity, list) = open(5002)
        // Index 4 holds the coupon option for order 5002 too, so the click below reaches the mail
        // screen.
        assertEquals("Olvidé agregar un cupón", list.titles()[4])
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val mail = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MailSupportActivity::class.java.name, mail.intent.component!!.className)
        // The option is passed as a string id, "4" here and "7" for "Otra solicitud".
        assertEquals("4", mail.intent.getStringExtra("HELP_CENTER_OPTION_SELECTED"))
        assertEquals("5002", mail.intent.getStringExtra("help_center_order_id"))

        // Simulates the mail screen returning RESULT_OK with an email, and idling then lets the
        // confirmation sheet be shown.
        shadowOf(activity).receiveResult(mail.intent, Activity.RESULT_OK, Intent().putExtra("email", "ana@example.com"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val alert = activity.supportFragmentManager.findFragmentByTag("AlertMailSupportSheetDialog") as MailSupportAlertDialog
        assertEquals(activity.getString(R.string.title_new_message_sent_successfully), alert.requireView().findViewById<TextView>(R.id.txvTitleAlert)!!.text.toString())
    }

    @Test
    fun chatOptionShowsWhileItsRemoteSettingIsOnAndOpensTheChat() {
        // Overrides PrizeSettings so that getActive answers true. The chat option reads its remote
        // setting through it, and this brings in "Chatear con un asesor".
        loadKoinModules(module { single<PrizeSettings> { OrdersTestKoin.double("getActive" to true) } })
        val (activity, list) = open(5003)
        assertEquals(listOf("Mi pedido está retrasado", "Problema con el repartidor", "Olvidé agregar un cupón",
            "Factura a nombre de empresa", "Chatear con un asesor", "Otra solicitud"), list.titles())
        // Position 4 is the chat row of the list asserted above.
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(MessagingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun orderThatDoesNotLoadLeavesOnlyTheOtherRequestByMail() {
        // Order 5004 is another user's: the backend answers 404.
        val (activity, list) = open(5004, options = 1)
        assertEquals(listOf("Otra solicitud"), list.titles())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val mail = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MailSupportActivity::class.java.name, mail.intent.component!!.className)
        assertEquals("7", mail.intent.getStringExtra("HELP_CENTER_OPTION_SELECTED"))
    }
}

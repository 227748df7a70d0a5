/*
 * Opens SavingsSummaryActivity under Robolectric with fixed savings extras and checks what it
 * shows. Koin singletons for the currency preferences and the screen events dispatcher are loaded
 * before the activity is built. The dispatcher's view contract writes each message it gets into
 * screens, so the test can check which screen event was sent. It then checks the title, the
 * discount line, the hidden delivery row, the single screen event and that the dismiss button
 * finishes the screen.
 */
package com.velrevo.presentation.views.savingssummary

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.analytics.events.ScreenEventsDispatcher
import app.json.PriceFormatter
import app.prefs2.CurrencyPrefs
import app.ui.contract.ViewContract
import com.velrevo.R
import com.velrevo.app.AppController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J12: the savings summary the cart opens shows what the cart saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class SavingsSummaryActivityTest {

    /**
     * Filled by the dispatcher's contract below; the test expects it to end up holding exactly one
     * entry.
     */
    private val screens = mutableListOf<String>()

    @Test
    fun savingsAddTheCardDiscountAndTheDeliveryRowsStayHidden() {
        // The analytics and preference modules are not in this part's build: the screen tracker
        // records the screens.
        val app = RuntimeEnvironment.getApplication()
        loadKoinModules(module {
            single { CurrencyPrefs(app.getSharedPreferences("currencyPreferences", Context.MODE_PRIVATE)) }
            single {
                ScreenEventsDispatcher(object : ViewContract {
                    override val title = ""
                    override val subtitle = ""
                    override fun showMessage(message: String, isSuccess: Boolean) { screens += message }
                })
            }
        })
        val intent = Intent(app, SavingsSummaryActivity::class.java)
            .putExtra("totalSavings", 12000.0)
            .putExtra("discountBines", 3000.0)
            .putExtra("discountVelrevo", 9000.0)
            .putExtra("saveAgainstOthers", 6000.0)
            .putExtra("totalItemsWithDiscount", 2)
            .putExtra("timeSaved", 45L)
        val activity = Robolectric.buildActivity(SavingsSummaryActivity::class.java, intent).setup().get()

        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        // The title's amount is 15000, which is totalSavings 12000 plus discountBines 3000; the 45
        // is the timeSaved extra passed through.
        assertEquals(
            activity.getString(R.string.title_you_are_saving, 45L, PriceFormatter.formatPrice(15000.0)),
            text(R.id.txvTitleYourAreSaving)
        )
        // The count comes from the totalItemsWithDiscount extra of 2.
        assertEquals("2 productos con descuento", text(R.id.txvDescriptionDiscountSaving))
        assertEquals(PriceFormatter.formatPrice(9000.0), text(R.id.txvDiscountVelrevo))
        // No delivery extra is passed; the row may be gone or invisible, and both pass.
        assertTrue(activity.findViewById<View>(R.id.txvDeliveryValue)!!.visibility != View.VISIBLE)
        assertEquals(listOf("modal/savings"), screens)

        activity.findViewById<View>(R.id.txvUnderstoodDismiss)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}

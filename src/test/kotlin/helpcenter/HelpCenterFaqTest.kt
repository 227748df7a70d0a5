/*
 * Walks the help center FAQ from the category list, through one category's sections, to an
 * article, and checks which categories are shown for the stored country. setUp signs in against
 * BackendStandIn, loads the help center Koin modules, and seeds the Zendesk Support help center
 * provider with two categories, two sections and two articles. The activities under test read that
 * seeded content. Lists are checked by binding every adapter position by hand. Taps first lay the
 * RecyclerView out so its view holders exist.
 */
package helpcenter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.presentation.views.activities.helpcenter.zendesk.HelpCenterZendeskActivity
import com.velrevo.presentation.views.activities.helpcenter.zendesk.MarketPlaceHelpCenterActivity
import com.velrevo.presentation.views.fragments.helpcenter.zendesk.HelpCenterArticleFragment
import java.util.Date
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
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import zendesk.core.Zendesk
import zendesk.support.Article
import zendesk.support.Category
import zendesk.support.Section
import zendesk.support.Support

@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class HelpCenterFaqTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The help home above the categories asks the stand-in for the last order.
        OrdersTestKoin.signIn(BackendStandIn.start(0))
        startHelpCenterKoin(context)
        // The help center content the Zendesk stand-in serves.
        Support.INSTANCE.init(Zendesk.INSTANCE)
        // The !! makes setUp fail right away if Support has no provider after init.
        Support.INSTANCE.provider()!!.helpCenterProvider().apply {
            val d = Date()
            // The order on screen follows the fourth argument, not insertion order or name. Pagos
            // (0) is listed before Pedidos (1), and in the locale test Entregas BR (2) comes after
            // both.
            addCategory(Category(1L, "", "", 1, d, d, "Pedidos", "", "", "", false))
            addCategory(Category(2L, "", "", 0, d, d, "Pagos", "", "", "", false))
            // The fourth argument ties each section to its category: Entregas belongs to category
            // 1 (Pedidos) and Tarjetas to category 2 (Pagos).
            addSection(Section(10L, "", "", 1L, 0, "", d, d, "Entregas", "", "", "", false))
            addSection(Section(20L, "", "", 2L, 0, "", d, d, "Tarjetas", "", "", "", false))
            // Both articles sit in section 10. Article 101 has its seventh argument set to true,
            // and it is the one left out of the list as a draft.
            addArticle(Article(100L, "", "", 0L, false, emptyList(), false, 0, 0, 10L, d, d, "Demoras", "<p>Hasta 2 horas</p>", "", 0, "", false, 0, 0))
            addArticle(Article(101L, "", "", 0L, false, emptyList(), true, 0, 0, 10L, d, d, "Borrador", "", "", 1, "", false, 0, 0))
        }
    }

    @After
    fun tearDown() = OrdersTestKoin.signOut()

    /**
     * Creates and binds a fresh holder for every position instead of reading laid-out children, so
     * every row is read whether or not it would be on screen. Every row layout must contain
     * titleOptionsHelpCenter.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map { i ->
        val holder = adapter!!.createViewHolder(this, adapter!!.getItemViewType(i))
        // The adapter is star-projected, so it must be cast before bindViewHolder accepts a plain
        // ViewHolder.
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, i)
        holder.itemView.findViewById<TextView>(R.id.titleOptionsHelpCenter)!!.text.toString()
    }

    private fun RecyclerView.click(index: Int) {
        // A fixed 1000 by 2000 layout attaches holders. Without it
        // findViewHolderForAdapterPosition returns null and the !! fails.
        measure(0, 0); layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // Runs the main-looper work the click posted, so the caller sees its effect.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun faqGoesFromCategoriesThroughSectionsToTheArticle() {
        val market = Robolectric.buildActivity(MarketPlaceHelpCenterActivity::class.java).setup().get()
        val categories = market.findViewById<RecyclerView>(R.id.rcvAllCategories)!!
        // Pagos comes first even though it was added second, because of its lower position.
        assertEquals(listOf("Pagos", "Pedidos"), categories.titles())

        // Index 1 is Pedidos, given the order asserted just above.
        categories.click(1)
        val sections = market.findViewById<RecyclerView>(R.id.rcvOptionsCategory)!!
        // The category screen opened by the click is taken as the last fragment in the manager.
        val category = market.supportFragmentManager.fragments.last().requireView()
        assertEquals("Pedidos", category.findViewById<TextView>(R.id.txvTitleCategory)!!.text.toString())
        // Only section 10 points at category 1, so Tarjetas must not appear.
        assertEquals(listOf("Entregas"), sections.titles())

        sections.click(0)
        // nextStartedActivity removes the recorded intent from the queue, so it can be read only
        // once.
        val next = shadowOf(market).nextStartedActivity
        assertEquals(HelpCenterZendeskActivity::class.java.name, next.component!!.className)
        // The default of 0 makes a missing extra fail the check instead of matching.
        assertEquals(10L, next.getLongExtra("sectionId", 0))

        // Building from the captured intent hands sectionId to the article list.
        val zendesk = Robolectric.buildActivity(HelpCenterZendeskActivity::class.java, next).setup().get()
        val articles = zendesk.findViewById<RecyclerView>(R.id.rcvOptionsCategory)!!
        // Drafts are not served.
        assertEquals(listOf("Demoras"), articles.titles())
        articles.click(0)
        val article = zendesk.supportFragmentManager.fragments.last() as HelpCenterArticleFragment
        assertEquals("Demoras", article.binding!!.titleText.text.toString())
    }

    @Test
    fun faqIsServedInTheLanguageOfTheStoredCountry() {
        // commit writes synchronously, so the language and country are stored before the activity
        // reads them.
        context.getSharedPreferences("configPreferences", Context.MODE_PRIVATE).edit()
            .putString("country_language", "pt").putString("country_code", "BR").commit()
        val d = Date()
        Support.INSTANCE.provider()!!.helpCenterProvider().apply {
            // Only these two categories carry a locale: pt-br matches the stored pt and BR, and
            // es-ar does not.
            addCategory(Category(3L, "", "", 2, d, d, "Entregas BR", "", "pt-br", "", false))
            addCategory(Category(4L, "", "", 3, d, d, "Entregas AR", "", "es-ar", "", false))
        }
        val market = Robolectric.buildActivity(MarketPlaceHelpCenterActivity::class.java).setup().get()
        // Categories without a locale show everywhere; of the others only the stored country's.
        assertEquals(listOf("Pagos", "Pedidos", "Entregas BR"), market.findViewById<RecyclerView>(R.id.rcvAllCategories)!!.titles())
        // Support.INSTANCE is a process-wide singleton, so clearing the locale override keeps it
        // from reaching later tests.
        Support.INSTANCE.setHelpCenterLocaleOverride(null)
    }
}

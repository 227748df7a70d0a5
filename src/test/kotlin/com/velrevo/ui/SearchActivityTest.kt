package com.velrevo.ui

import com.velrevo.app.startManifestFirebase
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import store.StoreTestKoin
import cartdata.CartSummaryDao
import org.koin.core.context.GlobalContext
import java.util.concurrent.Executors
import app.dialogs4.AgeDialog
import org.robolectric.shadows.ShadowDialog
import com.velrevo.presentation.views.activities.ProductTestKoin
import stubs.backend.BackendStandIn

/** J8: a word typed in the store's search offers its products; the picked one is searched. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun setUp() {
        ProductTestKoin.start()
        startManifestFirebase()
    }

    @After
    fun tearDown() {
        // Paused, each screen stops taking the cart events that the next test sends.
        screens.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    private val screens = mutableListOf<ActivityController<SearchActivity>>()

    /** Typing offers the matching products as suggestions; picking one searches it; a result is added to the cart. */
    @Test
    fun aPickedSuggestionIsSearchedAndItsResultAdded() {
        val activity = open()
        // Typing alone, without Enter, makes the suggestions appear.
        activity.binding.edtSearchField.setText("manz")
        val suggestions = activity.binding.rcvItemsSearch
        StoreTestKoin.awaitMain { suggestions.visibility == View.VISIBLE }
        // Laid out by hand so that a holder for position 0 exists.
        suggestions.measure(0, 0); suggestions.layout(0, 0, 1080, 1600)
        val first = suggestions.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("Manzana roja 1 kg", first.text.toString())

        first.performClick()
        StoreTestKoin.awaitMain { activity.searchProductsAdapter.itemCount > 0 }
        // Picking a suggestion replaces the typed text with the product's name and hides the
        // suggestions.
        assertEquals("Manzana roja", activity.binding.edtSearchField.text.toString())
        assertEquals(View.GONE, suggestions.visibility)
        assertEquals(listOf(1001L), activity.searchProductsAdapter.products.map { it.id })
        // Its price (special) reads as on the product detail.
        assertEquals("\$ 4.000", firstResult(activity).findViewById<TextView>(R.id.txvProductPrice)!!.text.toString())

        // Its add button puts one in the cart, which its card then shows.
        firstResult(activity).findViewById<View>(R.id.btnAddProduct)!!.performClick()
        StoreTestKoin.awaitMain { inCartOfFirst(activity).visibility == View.VISIBLE }
        assertEquals("1", inCartOfFirst(activity).text.toString())
        val cart = GlobalContext.get().get<CartSummaryDao>()
        // The DAO is read on a single-thread executor because Room refuses the main thread; get()
        // blocks until the quantity is returned.
        assertEquals(1, Executors.newSingleThreadExecutor().submit<Int> { cart.getEntityById(1001)!!.cartQuantity }.get())
    }

    /** A product for adults asks the user's age first: under age it is not added; of age it is. */
    @Test
    fun aProductForAdultsIsAddedOnlyOfAge() {
        val activity = open()
        searchTyped(activity, "cerveza")
        StoreTestKoin.awaitMain { activity.searchProductsAdapter.itemCount > 0 }
        assertEquals(listOf(2001L), activity.searchProductsAdapter.products.map { it.id })

        firstResult(activity).findViewById<View>(R.id.btnAddProduct)!!.performClick()
        // Shown dialogs stay in this list, so the under-age dialog still counts when the second
        // one opens. That is why the sizes expected are 1 and then 2, and why last() is taken.
        val ageDialogs = { ShadowDialog.getShownDialogs().filterIsInstance<AgeDialog>() }
        StoreTestKoin.awaitMain { ageDialogs().size == 1 }
        val underAge = ageDialogs().single()
        underAge.findViewById<View>(R.id.tvIsYounger)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the under-age answer, the card's in-cart counter stays hidden.
        assertEquals(View.GONE, inCartOfFirst(activity).visibility)

        firstResult(activity).findViewById<View>(R.id.btnAddProduct)!!.performClick()
        StoreTestKoin.awaitMain { ageDialogs().size == 2 }
        ageDialogs().last().findViewById<View>(R.id.tvIsAdult)!!.performClick()
        StoreTestKoin.awaitMain { inCartOfFirst(activity).visibility == View.VISIBLE }
        assertEquals("1", inCartOfFirst(activity).text.toString())
    }

    /** The sort modal's lowest price asks the results again, the cheapest first. */
    @Test
    fun theLowestPriceSortPutsTheCheapestFirst() {
        val activity = open()
        searchTyped(activity, "ana")
        val ids = { activity.searchProductsAdapter.products.map { it.id } }
        StoreTestKoin.awaitMain { ids().size == 2 }
        // "ana" matches both the apple and the banana, listed in this order at first.
        assertEquals(listOf(1001L, 1002L), ids())

        activity.binding.txvSortBy.performClick()
        assertEquals(View.VISIBLE, activity.binding.modalSortBy.root.visibility)
        activity.binding.modalSortBy.lnlLowestPrice.performClick()
        // Cheapest first puts the banana at 3000 before the apple at its special price of 4000.
        StoreTestKoin.awaitMain { ids() == listOf(1002L, 1001L) }
        assertEquals(listOf(1002L, 1001L), ids())
        // The sort label takes the chosen option's text, and the modal closes.
        assertEquals(activity.getString(R.string.general_lower_price), activity.binding.txvSortBy.text.toString())
        assertEquals(View.GONE, activity.binding.modalSortBy.root.visibility)
    }

    /** A query that no product of the store matches says so. */
    @Test
    fun aQueryWithoutProductsSaysSo() {
        val activity = open()
        // No suggestions come for this word, so searchTyped idles for a fixed while instead of
        // waiting for the list.
        searchTyped(activity, "zanahoria", suggestions = false)
        StoreTestKoin.awaitMain { activity.binding.clProductsNotFound.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.clProductsNotFound.visibility)
        assertEquals(0, activity.searchProductsAdapter.itemCount)
    }

    /** The service error's retry asks the typed query again from its first page. */
    @Test
    fun theRetryAsksTheQueryAgain() {
        val activity = open()
        activity.binding.edtSearchField.setText("ana")
        StoreTestKoin.awaitMain { activity.binding.rcvItemsSearch.visibility == View.VISIBLE }
        // Retry is pressed after only typing; the query runs again from its first page and returns
        // both "ana" products.
        activity.binding.viewServiceErrorLayout.retryButton.performClick()
        StoreTestKoin.awaitMain { activity.searchProductsAdapter.itemCount == 2 }
        assertEquals(listOf(1001L, 1002L), activity.searchProductsAdapter.products.map { it.id })
    }

    /**
     * Types [text] and presses Enter once the suggestions' answer is in (shown, or a moment after typing when there are
     * none): they are asked 300 ms after typing, and a later ask would drop the search.
     */
    private fun searchTyped(activity: SearchActivity, text: String, suggestions: Boolean = true) {
        val field = activity.binding.edtSearchField
        field.requestFocus()
        // Robolectric keeps the activity's focused view apart from the window's: it is told here.
        shadowOf(activity).setCurrentFocus(field)
        field.setText(text)
        if (suggestions) StoreTestKoin.awaitMain { activity.binding.rcvItemsSearch.visibility == View.VISIBLE }
        else repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // Only the key-down event is sent.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    /** The store's search, its window focused as on a device once it shows. */
    private fun open(): SearchActivity = Robolectric.buildActivity(SearchActivity::class.java,
        SearchActivity.create(RuntimeEnvironment.getApplication(), "supermarket")).setup().windowFocusChanged(true)
        .also { screens += it }.get()

    private fun firstResult(activity: SearchActivity): View {
        val results = activity.binding.rcvProductsFound
        // Measured and laid out on every call, so a holder for position 0 exists after each change
        // to the adapter.
        results.measure(0, 0); results.layout(0, 0, 1080, 1600)
        return results.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * The first result's in-cart counter is hidden until the product is in the cart, and then it
     * shows the quantity.
     */
    private fun inCartOfFirst(activity: SearchActivity): TextView = firstResult(activity).findViewById(R.id.txvQuantityInCart)!!
}

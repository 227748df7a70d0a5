package com.velrevo.ui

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
import store.StoreTestKoin
import stubs.backend.BackendStandIn

/** J8: a word searched in the store shows its products, and one of them goes into the cart. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun setUp() {
        StoreTestKoin.start()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    private fun searchFor(word: String): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            SearchActivity.create(RuntimeEnvironment.getApplication(), "supermarket")).setup().get()
        val field = activity.binding.edtSearchField
        field.setText(word)
        field.requestFocus()
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        return activity
    }

    @Test
    fun aSearchedWordShowsItsProductsAndOneIsAdded() {
        val activity = searchFor("manzana")
        StoreTestKoin.awaitMain { activity.searchProductsAdapter.itemCount > 0 }

        assertEquals(listOf("Manzana roja"), activity.searchProductsAdapter.products.map { it.name })
        assertEquals(View.VISIBLE, activity.binding.rcvProductsFound.visibility)
        val grid = activity.findViewById<RecyclerView>(R.id.rcvProductsFound)!!
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1600)
        val item = grid.findViewHolderForAdapterPosition(0)!!.itemView
        item.findViewById<View>(R.id.btnAddProduct)!!.performClick()
        StoreTestKoin.awaitMain { activity.searchProductsAdapter.products[0].quantityInCart == 1 }
        assertEquals(1, activity.searchProductsAdapter.products[0].quantityInCart)
    }

    @Test
    fun aWordWithoutProductsShowsTheEmptyPanel() {
        val activity = searchFor("tomate")
        StoreTestKoin.awaitMain { activity.binding.clProductsNotFound.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.binding.clProductsNotFound.visibility)
        assertEquals(0, activity.searchProductsAdapter.itemCount)
    }
}

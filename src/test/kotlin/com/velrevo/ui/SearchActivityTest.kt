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
import org.robolectric.Shadows.shadowOf
import store.StoreTestKoin
import stubs.backend.BackendStandIn

/** J8: a word typed in the store's search offers its products; the picked one is searched. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun setUp() {
        StoreTestKoin.start()
        startManifestFirebase()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    /** Typing offers the matching products as suggestions; picking one searches it. */
    @Test
    fun aPickedSuggestionIsSearched() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            SearchActivity.create(RuntimeEnvironment.getApplication(), "supermarket")).setup().get()
        activity.binding.edtSearchField.setText("manz")
        val suggestions = activity.binding.rcvItemsSearch
        StoreTestKoin.awaitMain { suggestions.visibility == View.VISIBLE }
        suggestions.measure(0, 0); suggestions.layout(0, 0, 1080, 1600)
        val first = suggestions.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("Manzana roja 1 kg", first.text.toString())

        first.performClick()
        StoreTestKoin.awaitMain { activity.searchProductsAdapter.itemCount > 0 }
        assertEquals("Manzana roja", activity.binding.edtSearchField.text.toString())
        assertEquals(View.GONE, suggestions.visibility)
        assertEquals(listOf(1001L), activity.searchProductsAdapter.products.map { it.id })
    }
}

/*
 * Drives both lookups of GarreTroViewModel, taking the view model from the global Koin context
 * after ProductTestKoin.start. findRecommendedProductBy publishes to productsToReplacementState,
 * and loadSubstitutes publishes to replacementAvailableState. Neither result is ready when the
 * call returns, so each call is followed by StoreTestKoin.awaitMain with a condition on the state
 * before the value is read and cast.
 */
package garretro

import app.state.ProductsResult
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.views.activities.ProductTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import store.StoreTestKoin
import stubs.backend.BackendStandIn
import substitution.ProductSubstitutionResult

/** J9: the substitutes of a sold-out product (GarreTro), through the app's Koin and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GarreTroViewModelTest {

    @Before
    fun setUp() {
        // Must run before the test body calls GlobalContext.get(), which throws if no global Koin
        // context is started.
        ProductTestKoin.start()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    /** A product's substitutes are the other products of its shelf; one with none is marked so. */
    @Test
    fun substitutesAreTheOtherProductsOfTheShelf() {
        // Resolved inside the test rather than in a field initializer, so the lookup happens only
        // after setUp has prepared Koin.
        val viewModel = GlobalContext.get().get<GarreTroViewModel>()
        viewModel.findRecommendedProductBy(1001)
        // Only Success ends the wait, so an error result never satisfies this condition.
        StoreTestKoin.awaitMain { viewModel.productsToReplacementState.value is ProductsResult.Success }
        // Product 1001's shelf has exactly one other product, so the list must hold that single
        // name.
        assertEquals(listOf("Banano"), (viewModel.productsToReplacementState.value as ProductsResult.Success).products.map { it.name })

        viewModel.loadSubstitutes(listOf(ProductModel(id = 1001), ProductModel(id = 1003)))
        // Any non-null value ends the wait, so if the lookup reports something other than Success,
        // the cast on the next line is what fails.
        StoreTestKoin.awaitMain { viewModel.replacementAvailableState.value != null }
        val marked = (viewModel.replacementAvailableState.value as ProductSubstitutionResult.Success).productsWithSubstitute
        // The flags follow the order of the input list: 1001 has a substitute and 1003 has none.
        assertEquals(listOf(true, false), marked.map { it.hasReplacement })
    }
}

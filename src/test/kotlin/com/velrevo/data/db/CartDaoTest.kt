/*
 * Tests the cart DAO and the product origin DAO on a fresh in-memory Room database per test, with
 * queries allowed on the main thread. Lines are keyed by product and modality, so one product can
 * sit in several modalities, while a second insert in the same modality replaces the first.
 * Quantity changes and deletes touch only their own modality, and volume, weight and quantity
 * totals are summed per modality. Origin rows hang off a cart line's row id and are removed when
 * the line is deleted.
 */
package com.velrevo.data.db

import androidx.room.Room
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.data.db.entities.ProductOriginDataEntity
import com.velrevo.domain.models.product.ProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cart queries the app builds its totals and origin data on, against the v22 schema. */
@RunWith(RobolectricTestRunner::class)
class CartDaoTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * Builds an unsaved line with volume 2.0 and weight 0.5 per unit, so the totals show how
     * quantity multiplies them.
     */
    private fun line(productId: Long, modality: String, quantity: Int, price: Double = 10.0) = CartEntity().apply {
        this.productId = productId
        this.modality = modality
        this.cartQuantity = quantity
        this.price = price
        this.volume = 2.0
        this.weight = 0.5
    }

    @Test
    fun insertReadsBackByProductAndModalityAndReplacesTheSameProduct() {
        val cart = db.cartDao()
        // The row id is kept only to check that insert returns a positive id.
        val id = cart.insert(line(7, "store-1", 1))
        cart.insert(line(7, "store-2", 4))
        // Same product and modality: the unique index makes REPLACE overwrite the line.
        cart.insert(line(7, "store-1", 3))

        val product = cart.getProduct(7, "store-1")!!
        assertEquals(3, product.cartQuantity)
        assertEquals(ProductType.DEFAULT, product.productType)
        // Each modality holds one distinct product, since the replace left a single line in
        // store-1: 1 + 1 = 2.
        assertEquals(2, cart.getCountDifferentProducts("store-1") + cart.getCountDifferentProducts("store-2"))
        assertTrue(cart.existProduct(7, "store-2"))
        assertTrue(id > 0)
    }

    @Test
    fun quantityChangesStayInTheirModalityAndDeleteRemovesTheLine() {
        val cart = db.cartDao()
        cart.insert(line(1, "a", 1))
        cart.insert(line(1, "b", 5))

        cart.increaseQuantity(1, "a")
        cart.decreaseQuantity(1, "b")
        // 1 + 1 = 2 in a, and 5 − 1 = 4 in b.
        assertEquals(2, cart.getCartQuantityFromProduct(1, "a"))
        assertEquals(4, cart.getCartQuantityFromProduct(1, "b"))

        // deleteById returns the number of rows removed.
        assertEquals(1, cart.deleteById(1, "a"))
        assertFalse(cart.existProduct(1, "a"))
        assertNull(cart.getProduct(1, "a"))
    }

    @Test
    fun rxQueriesSumPerModality() {
        val cart = db.cartDao()
        cart.insert(line(1, "a", 3))
        cart.insert(line(2, "a", 1))
        cart.insert(line(3, "b", 2))

        // Modality a holds 3 + 1 = 4 units, so volume is 4 × 2.0 = 8.0 and weight is 4 × 0.5 =
        // 2.0; the 2 units in b are left out.
        val totals = cart.getTotalVolumetricWeight("a").blockingFirst()!!
        assertEquals(8.0, totals.volumetry, 0.0)
        assertEquals(2.0, totals.weight, 0.0)

        // Lines default to ProductType.DEFAULT, so all three count: 4 units in a and 2 in b,
        // summed as Long.
        val byModality = cart.getCartQuantityByModality(ProductType.DEFAULT).blockingGet()
            .associate { it.modality to it.cartQuantity }
        assertEquals(mapOf("a" to 4L, "b" to 2L), byModality)
    }

    @Test
    fun originDataJoinsTheCartLineAndGoesWithIt() {
        val cart = db.cartDao()
        val origin = db.productOriginDataDao()
        // The joined row needs the name, unit and quantity that every product line carries.
        cart.insert(line(42, "a", 2).apply { name = "Milk"; unit = "ml"; quantity = "900" })
        // The origin row uses the cart line's own row id as its key.
        val rowId = origin.getIdFromShoppingCartTable(42, "a").blockingGet()!!
        origin.insert(ProductOriginDataEntity(id = rowId, screen = "home", trade = true)).blockingAwait()

        assertTrue(origin.existProduct(rowId).blockingGet()!!)
        val joined = origin.getProductsWithOriginData("a").blockingGet().single()
        assertEquals(42L, joined.id)
        assertEquals("home", joined.screen)
        // The test sets no search text, and the joined row reports N/A for it.
        assertEquals("N/A", joined.textSearched)
        // There is no line for product 42 in b, so the id query completes empty.
        assertTrue(origin.getIdFromShoppingCartTable(42, "b").isEmpty.blockingGet())

        // The foreign key cascades: deleting the cart line removes its origin row.
        cart.deleteById(42, "a")
        assertFalse(origin.existProduct(rowId).blockingGet()!!)
    }
}

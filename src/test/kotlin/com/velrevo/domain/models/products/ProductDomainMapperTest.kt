/*
 * Checks how ProductDomainMapper turns a cart row into a product model. The model's id comes from
 * productId (4321), not from the row's own id (7). Quantity and both prices are copied,
 * departmentId (11) is copied, and shelfId (99) is not, so the model keeps 0.
 */
package com.velrevo.domain.models.products

import com.velrevo.data.db.entities.CartEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductDomainMapperTest {

    /**
     * Every id field gets a different value, so a test can tell which source field ended up in
     * each model field.
     */
    private fun cartRow() = CartEntity().apply {
        id = 7
        productId = 4321
        storeId = 3
        departmentId = 11
        shelfId = 99
        name = "Milk"
        cartQuantity = 2
        price = 4500.0
        publicPrice = 5000.0
        pum = "$ 4.500 x l"
        hasAgeWarning = true
    }

    @Test
    fun modelIsIdentifiedByTheProductNotTheCartRow() {
        val model = ProductDomainMapper().mapFrom(cartRow())

        assertEquals(4321L, model.id)
        assertEquals(2, model.cartQuantity)
        // price on the model can be null and publicPrice cannot. A delta of 0.0 requires exact
        // equality.
        assertEquals(4500.0, model.price!!, 0.0)
        assertEquals(5000.0, model.publicPrice, 0.0)
    }

    @Test
    fun shelfIsNotCopiedAndKeepsTheModelDefault() {
        val model = ProductDomainMapper().mapFrom(cartRow())

        assertEquals(0L, model.shelfId)
        assertEquals(11L, model.departmentId)
    }
}

package com.velrevo.data.db.entities.queries

import com.velrevo.data.db.entities.CartEntity

/**
 * Cart entity together with its total after discounts.
 */
class CartEntityWithTotal: CartEntity() {
    /**
     * Stays 0.0 unless the query fills it, so a cart read without that column shows a zero total.
     */
    var totalWithDiscount = 0.0
}

/*
 * Holds two summed price totals in mutable fields that start at zero.
 */
package com.velrevo.data.db.entities.queries

class QuerySumSpecialAndRegularPrice {
    var sumCheaper: Double = 0.0
    var sumDiscount: Double = 0.0
}

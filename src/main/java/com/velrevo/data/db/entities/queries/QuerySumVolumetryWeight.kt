/*
 * Holds summed volumetry and weight totals, both mutable and starting at zero.
 */
package com.velrevo.data.db.entities.queries

class QuerySumVolumetryWeight {
    var volumetry: Double = 0.0
    var weight: Double = 0.0
}

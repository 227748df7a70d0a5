package com.velrevo.data.db.entities.queries

/**
 * used for room query.
 */
class QueryCartQuantityByModality {
    var modality = ""
    /**
     * Defaults to 0 so a modality row missing the count column reads as empty.
     */
    var cartQuantity = 0L
}

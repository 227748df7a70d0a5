/*
 * Mirrors Store's id, title, isExpress, type and businessStatus with identical types, without
 * implementing Store.
 */
package com.velrevo.domain.models

data class StoreIdentificationData (
        val id: String,
        val title: String,
        val isExpress: Boolean,
        val type: String,
        val businessStatus: StoreStatus
)

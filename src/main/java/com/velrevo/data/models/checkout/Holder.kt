/*
 * Holds mutable holder details that Moshi maps by camelCase key. Every field defaults to null, so
 * an instance can start empty.
 */
package com.velrevo.data.models.checkout

import com.squareup.moshi.Json as FieldName

data class Holder(
    @FieldName(name = "address")
    var address: String? = null,
    @FieldName(name = "documentNumber")
    var documentNumber: String? = null,
    @FieldName(name = "documentType")
    var documentType: String? = null,
    @FieldName(name = "name")
    var name: String? = null,
    @FieldName(name = "phone")
    var phone: String? = null
) {
    /**
     * Returns true only when all five fields are set; empty strings still pass.
     */
    fun checkIfIsNotNull(): Boolean {
        return address != null && documentNumber != null &&
            documentType != null && name != null && phone != null
    }
}

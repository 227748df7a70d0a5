/*
 * Holds optional receiver details and converts them into the checkout ObmeRo model field by field.
 */
package com.velrevo.presentation.models

import com.velrevo.data.models.checkout.ObmeRo

data class WhoReceive(
    val name: String? = null,
    val phone: String? = null,
    val stageType: String?= null,
    val comment: String? = null
) {
    /**
     * Null fields pass through unchanged, and comment is mapped to userComments.
     */
    fun toObmeRoDomain(): ObmeRo {
        return ObmeRo(
            nameReceiver = name,
            phoneReceiver = phone,
            stageType = stageType,
            userComments = comment
        )
    }
}

/*
 * Three named cases with no data or behavior attached.
 */
package com.velrevo.presentation.models.editOrder

enum class IncreaseTypeHC {
    NORMAL,
    SPECIAL_PRICE,
    NEW_PRODUCT
}

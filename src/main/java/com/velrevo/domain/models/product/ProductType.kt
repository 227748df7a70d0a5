/*
 * Turns a product type string into one of two enum values.
 */
package com.velrevo.domain.models.product

enum class ProductType {
    DEFAULT,
    SHOPPING_TAX_BAG
}

const val PRODUCT_TYPE_SHOPPING_BAG = "ColombiaBagTax"
const val PRODUCT_TYPE_SAMPLING = "Muestra"

/**
 * Only an exact, case-sensitive match on the bag-tax string gives SHOPPING_TAX_BAG; any other
 * string, including PRODUCT_TYPE_SAMPLING, gives DEFAULT.
 */
fun String.toProductType(): ProductType {
    return when (this) {
        PRODUCT_TYPE_SHOPPING_BAG -> {
            ProductType.SHOPPING_TAX_BAG
        }
        else -> {
            ProductType.DEFAULT
        }
    }
}

/*
 * Maps the two delivery shift codes to enum constants.
 */
package com.velrevo.presentation.models

enum class DeliveryType(val value: String) {

    SHIFT_ER("ER"),
    SHIFT_EX("EX");

    companion object {
        /**
         * Matches codes ignoring case, so "ex" gives SHIFT_EX; an unknown code returns null.
         */
        fun getTypeByString(value: String): DeliveryType? {
            DeliveryType.values().forEach { type ->
                if (type.value.equals(value, ignoreCase = true)) {
                    return type
                }
            }
            return null
        }
    }
}

/*
 * Immutable address record, built either directly or by copying a mutable AddressSelected through
 * the companion factory.
 */
package com.velrevo.domain.models.addresses

data class Address(
    val id: Long,
    val label: String,
    val address: String,
    val addressFurther: String,
    val neighborhood: String,
    val latitude: String,
    val longitude: String,
    val postalCode: String?,
    val outdoorNumber: String?,
    val cityId: Int
) {
    companion object {
        /**
         * Copies fields one to one, renaming addressText to address and externalNumber to
         * outdoorNumber; route and the three FromApi flags are dropped, and postalCode and
         * outdoorNumber, nullable here, are always non-null when they come from this path.
         */
        fun fromSelectedAddress(addressSelected: AddressSelected) = Address(
            id = addressSelected.id,
            label = addressSelected.label,
            address = addressSelected.addressText,
            addressFurther = addressSelected.addressFurther,
            neighborhood = addressSelected.neighborhood,
            latitude = addressSelected.latitude,
            longitude = addressSelected.longitude,
            postalCode = addressSelected.postalCode,
            outdoorNumber = addressSelected.externalNumber,
            cityId = addressSelected.cityId
        )
    }
}

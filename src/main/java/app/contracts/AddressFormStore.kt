/*
 * Holds address form state that callers set and later read back, including the chosen address id
 * and its coordinates.
 */
package app.contracts

interface AddressFormStore {
    fun setReference(reference: String)
    fun getReference(): String
    fun setStatus(status: String?)
    fun setAddress(idAddress: Int)
    fun getAddressId(): Int

    fun setCoordinates(lat: String, lon: String)
    fun getAddressName(): String
    fun getCityName(): String
    fun getNeighborhoodName(): String
}

// Stand-in for the app's backend: app.network.api2.AddressApi (the user's saved addresses).
package stubs.backend

/**
 * - GET 3.0/users/addresses: the token's user's addresses as JSON:API "addresses" resources
 *   (AddressResponseAttributes); none is 404 USER_ADDRESS_NOT_FOUND. Unknown token: 401.
 * - GET 3.1/addresses?cityId&address: the known addresses of that city whose text holds the typed
 *   text (case aside), as "addresses" resources of address, latitude, longitude, route, street_number;
 *   none is a business error (202 ADDRESS_NOT_FOUND), which the app shows as the not-found form.
 * - DELETE 2.0/addresses/{addressId}: removes one of the user's addresses (204); an address the
 *   user does not have is 404 USER_ADDRESS_NOT_FOUND.
 */
class AddressApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.0/users/addresses") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val addresses = data.account.addresses.filter { it.userId == user.id }
            if (addresses.isEmpty()) {
                return@get jsonApiError(404, "USER_ADDRESS_NOT_FOUND", "Addresses not found", "The user has no addresses")
            }
            jsonApi(addresses.map { a ->
                resource("addresses", a.id, linkedMapOf(
                    "label" to a.label, "address" to a.address, "address_further" to a.addressFurther,
                    "neighborhood" to a.neighborhood, "latitude" to a.latitude, "longitude" to a.longitude,
                    "postal_code" to a.postalCode, "outdoor_number" to a.outdoorNumber, "city_id" to a.cityId
                ))
            })
        }
        get("$API/3.1/addresses") { request ->
            val cityId = request.queryInt("cityId")
            val text = request.query("address").orEmpty()
            val found = data.account.addresses
                .filter { it.cityId == cityId && it.address.contains(text, ignoreCase = true) }
                .distinctBy { it.address }
            if (found.isEmpty()) {
                return@get jsonApiError(202, "ADDRESS_NOT_FOUND", "Address not found", "No address matches $text")
            }
            jsonApi(found.map { a ->
                    resource("addresses", a.id, linkedMapOf(
                        "address" to a.address, "latitude" to a.latitude.toDouble(), "longitude" to a.longitude.toDouble(),
                        "route" to a.address.substringBefore(" #"), "street_number" to (a.outdoorNumber ?: a.address.substringAfter("# ", ""))
                    ))
                })
        }
        delete("$API/2.0/addresses/{addressId}") { request ->
            val user = userOf(request) ?: return@delete unauthorized()
            val id = request.pathLong("addressId")
            if (!data.account.addresses.removeIf { it.id == id && it.userId == user.id }) {
                return@delete jsonApiError(404, "USER_ADDRESS_NOT_FOUND", "Address not found", "The user has no address $id")
            }
            jsonResponse(204, null).setBody("")
        }
    }
}

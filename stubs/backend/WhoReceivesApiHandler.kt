// Stand-in for the app's backend (issue 10): app.network.api2.ObmeRoApi2 (who receives the order).
package stubs.backend

/**
 * - GET 3.1/who-receives/get-options?country_code=: JSON:API array of OptionResponseAttributes
 *   {option}: who may receive an order in that country (the user, someone else: id 1, the
 *   building's door: id 2). A country the stand-in does not know: 404.
 * Unknown token: 401.
 */
class WhoReceivesApiHandler(data: BackendData) : ApiHandler(data) {

    /** The options of every country, by id (ids 1 and 2 are the ones the app tells apart). */
    private val options = linkedMapOf(3 to "Yo recibo el pedido", 1 to "Otra persona recibe", 2 to "Dejar en portería")

    init {
        get("$API/3.1/who-receives/get-options") { request ->
            userOf(request) ?: return@get unauthorized()
            data.countryByCode(request.query("country_code"))
                ?: return@get jsonApiError(404, "CODE_COUNTRY_NOT_FOUND", "País no encontrado", "Unknown country code")
            jsonApi(options.map { (id, option) -> resource("whoReceivesOptions", id, linkedMapOf("option" to option)) })
        }
    }
}

// Stand-in for the app's backend (J14): app.network.api2.DorroVexApi, the check of an
// identity document that the card and PSE forms ask for.
package stubs.backend

/**
 * GET 3.1/dni-type/validate?dniTypeId=&documentNumber=: 200 when the number matches the document
 * type's pattern; else the business error the app reads (status 202, errors by "id"):
 * ID_DNI_TYPE_NOT_FOUND for an unknown type, ID_DNI_TYPE_INVALID_FORMAT for a number that does
 * not match.
 */
class DniTypeApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.1/dni-type/validate") { request ->
            val type = data.dniTypes.firstOrNull { it.id == request.queryInt("dniTypeId") }
            val number = request.query("documentNumber").orEmpty()
            when {
                type == null -> jsonApiError(202, "ID_DNI_TYPE_NOT_FOUND", "Documento", "Tipo de documento no encontrado", "ID_DNI_TYPE_NOT_FOUND")
                !Regex(type.regex).matches(number) ->
                    jsonApiError(202, "ID_DNI_TYPE_INVALID_FORMAT", "Documento", "Número de documento no válido", "ID_DNI_TYPE_INVALID_FORMAT")
                else -> jsonResponse(200, null)
            }
        }
    }
}

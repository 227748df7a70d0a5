// Stand-in for the app's backend: app.network.api2.VersionValidationApi.
package stubs.backend

/**
 * GET 3.1/configuration/validate-version with the X-Velrevo-Country header. The app version comes
 * from the X-Velrevo-Version header that DefaultHeadersInterceptor adds. Answers the v3 single
 * envelope with VersionResponse attributes (title, message, type): "force" below the country's
 * minimum version, "optional" below its latest one, "none" otherwise.
 */
class VersionValidationApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.1/configuration/validate-version") { request ->
            val country = data.countryByCode(request.countryCode)
                ?: return@get jsonApiError(404, "NOT_FOUND_DATA", "Country not found", "Unknown country ${request.countryCode}")
            val version = request.header("X-Velrevo-Version") ?: "0"
            val (type, title, message) = when {
                compareVersions(version, country.minVersion) < 0 ->
                    Triple("force", "Actualización obligatoria", "Esta versión ya no es compatible; actualiza la app.")
                compareVersions(version, country.latestVersion) < 0 ->
                    Triple("optional", "Nueva versión disponible", "Actualiza a la versión ${country.latestVersion}.")
                else -> Triple("none", "", "")
            }
            jsonApi(
                resource("version", country.id, linkedMapOf("title" to title, "message" to message, "type" to type)),
                included = null
            )
        }
    }

    companion object {
        /** Compares dotted versions number by number ("3.2.5" < "3.10.0"); missing parts count as 0. */
        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}

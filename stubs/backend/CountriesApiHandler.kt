// Stand-in for the app's backend: app.network.api2.CountriesApi.
package stubs.backend

/** GET 3.0/countries: every country, as the v3 array envelope of CountryResponse attributes. */
class CountriesApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.0/countries") {
            jsonApi(
                data.countries.map { c ->
                    resource(
                        "countries", c.id,
                        linkedMapOf(
                            "name" to c.name, "code" to c.code, "language" to c.language,
                            "url_domain" to c.urlDomain, "decimal_amount" to c.decimalAmount,
                            "url_country_flag" to c.flagUrl, "phone_code" to c.phoneCode
                        )
                    )
                },
                included = null
            )
        }
    }
}

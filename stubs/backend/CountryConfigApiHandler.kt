// Stand-in for the app's backend: app.network.api2.CountryConfigApi.
package stubs.backend

/**
 * GET 3.0/countries/config?country_id=: the country's configuration as one JSON:API resource with
 * ConfigResponseAttributes fields, the "dniTypes" relationship (ConfigResponseRelationships) and
 * the document types in "included" (type "dniTypes", DniTypeIncluded attributes). An unknown
 * country answers 404 NOT_FOUND_DATA.
 */
class CountryConfigApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.0/countries/config") { request ->
            val country = data.country(request.queryInt("country_id"))
                ?: return@get jsonApiError(404, "NOT_FOUND_DATA", "Country not found", "Unknown country_id ${request.query("country_id")}")
            val dniTypes = data.dniTypes.filter { it.countryId == country.id }
            jsonApi(
                resource(
                    "config", country.id, attributes(country),
                    mapOf("dniTypes" to relations("dniTypes", dniTypes.map { it.id }))
                ),
                included = dniTypes.map {
                    resource(
                        "dniTypes", it.id,
                        linkedMapOf("document" to it.document, "code" to it.code, "type" to it.type, "regular_expression" to it.regex)
                    ) - "relationships"
                }
            )
        }
    }

    private fun attributes(c: Country): Map<String, Any?> {
        val site = c.urlDomain
        return linkedMapOf(
            "social" to linkedMapOf(
                "facebook" to "https://facebook.com/velrevo${c.code.lowercase()}",
                "twitter" to "https://twitter.com/velrevo${c.code.lowercase()}",
                "instagram" to "https://instagram.com/velrevo${c.code.lowercase()}"
            ),
            "download" to mapOf("google_play" to "https://play.google.com/store/apps/details?id=com.velrevo"),
            "contactUs" to linkedMapOf(
                "email" to "ayuda.${c.code.lowercase()}@velrevo.example",
                "admin_phone" to "${c.phoneCode}6010000000",
                "phone_code" to c.phoneCode
            ),
            "discounts" to linkedMapOf("minimum_order_total_use_credit" to 50000.0, "minimum_order_promo_days" to 3),
            "referred" to linkedMapOf(
                "share_image_url" to "https://img.velrevo.example/referred.png",
                "referred_credit" to 10000.0,
                "referred_by_credit" to 10000.0,
                "referred_users_limit" to 10,
                "referred_credit_expiration_days" to 30,
                "referred_orders_minimum" to 1,
                "referred_minimum_order_amount" to 50000.0
            ),
            "products" to mapOf("enable_pum" to 1),
            "terms" to linkedMapOf(
                "url_terms" to "$site/terminos",
                "url_referred" to "$site/terminos-referidos",
                "url_best_price" to "$site/mejor-precio"
            ),
            "policy" to linkedMapOf("url_privacy_policy" to "$site/privacidad", "url_sic" to "$site/sic"),
            "about" to mapOf("url_about" to "$site/nosotros"),
            "path" to linkedMapOf("register" to "/registro", "share_order" to "/pedido/"),
            "express_capacity" to linkedMapOf("volume_capacity" to 60000, "weight_capacity" to 15000),
            "legal_banner" to linkedMapOf("is_enable" to false, "department_visits_top" to 3, "url" to "$site/legal"),
            "currency_formatter" to linkedMapOf(
                "currency_code" to c.currencyCode,
                "decimal_separator" to c.decimalSeparator,
                "thousand_separator" to c.thousandSeparator,
                "currency_symbol" to c.currencySymbol,
                "decimal_quantity" to c.decimalAmount
            ),
            "is_invoice_required" to (c.code == "mx"),
            "is_required_identification" to (c.code == "co"),
            "postal_code_regex" to if (c.code == "mx") "^[0-9]{5}$" else null
        )
    }
}

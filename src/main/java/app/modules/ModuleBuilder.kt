package app.modules

import app.ui.helpers.supportedCountryCode

/** The country code the score's questions are asked for. */
object ModuleBuilder {
    /** The code of [countryIso] (lower case) that the rating options are served for. */
    fun fromCountry(countryIso: String): String = supportedCountryCode(countryIso)
}

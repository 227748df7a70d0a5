/*
 * The pattern is compiled on each call and must match the whole code: "\d{5}" accepts 12345 and
 * rejects 123456.
 */
package validation

/**
 * Checks a postal code against the country's format from config (a regular expression); an empty
 * format accepts any code.
 */
object PostalCodeValidator {
    fun isValid(format: String, postalCode: String): Boolean =
        format.isEmpty() || Regex(format).matches(postalCode)
}

/*
 * Card brands, each labelled with its own constant name, plus DEFAULT.
 */
package app.json

enum class CreditCardType(val label: String) {
   VISA("VISA"),
   MASTERCARD("MASTERCARD"),
   AMEX("AMEX"),
   DISCOVER("DISCOVER"),
   CODENSA("CODENSA"),
   ELO("ELO"),
   DEFAULT("DEFAULT")
}

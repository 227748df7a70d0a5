/*
 * Supplies the cart modality as a plain string value.
 */
package stores2

interface CartModalityRepository {
    fun getCartModality(): String
}

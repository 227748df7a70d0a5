/*
 * Exposes a single integer quantity for whatever object implements it.
 */
package app.store.repository

interface QuantityProvider {
    val quantity: Int
}

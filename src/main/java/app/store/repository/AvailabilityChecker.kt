/*
 * Declares a check taking an order-preferences flag and returning an integer.
 */
package app.store.repository

interface AvailabilityChecker {
    fun check(fromOrderPreferences: Boolean): Int
}

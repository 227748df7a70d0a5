/*
 * Stores the ids of the cities where the user has saved addresses.
 */
package app.data.contracts

/**
 * Keeps the ids of the cities where the user has addresses.
 */
interface JwtTokenStorage {
    fun setUserCitiesWithAddresses(cityIds: List<Int>)
}

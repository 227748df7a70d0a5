/*
 * Exposes the first-launch flag as a non-null Boolean.
 */
package app.contracts

interface FirstLaunchStore {
    fun getFirstLaunch(): Boolean
}

/*
 * Tells whether a numeric feature flag is on, and reports availability separately.
 */
package app.contracts

interface FeatureFlagChecker {
    fun isEnabled(featureFlag: Int): Boolean
    fun isAvailable(): Boolean
}

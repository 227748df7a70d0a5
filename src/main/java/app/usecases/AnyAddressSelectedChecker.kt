/*
 * Reports the flag checker's isAvailable result as the answer to whether any address is selected.
 */
package app.usecases

import app.contracts.FeatureFlagChecker

class AnyAddressSelectedChecker(
    private val anyAddressSelectedRepository: FeatureFlagChecker
) {

    fun hasAnyAddressSelected() = anyAddressSelectedRepository.isAvailable()

}

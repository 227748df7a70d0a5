/*
 * Wraps the checkout toggle store so it can be passed as one dependency.
 */
package app.usecases

import app.contracts.CheckoutToggleStore

class RatingAppDependencies(
    val ratingAppLocalRepository: CheckoutToggleStore
)

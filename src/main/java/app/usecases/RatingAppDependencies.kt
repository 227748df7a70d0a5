package app.usecases

import app.contracts.CheckoutToggleStore

/**
 * Holds the local toggle store used for app rating.
 */
internal class RatingAppDependencies(
    val ratingAppLocalRepository: CheckoutToggleStore
)

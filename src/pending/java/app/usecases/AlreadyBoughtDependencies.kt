package app.usecases

import cart.AlreadyBoughtRepository

/**
 * Holds the repository of products already bought.
 */
internal class AlreadyBoughtDependencies(
    val alreadyBoughtRepository: AlreadyBoughtRepository
)

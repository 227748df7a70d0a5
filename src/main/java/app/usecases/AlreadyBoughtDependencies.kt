/*
 * Wraps one cart product repository so callers receive it as one dependency.
 */
package app.usecases

import cartdata.CartProductRepository

class AlreadyBoughtDependencies(
    val alreadyBoughtRepository: CartProductRepository
)

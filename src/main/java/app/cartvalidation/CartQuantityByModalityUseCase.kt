package app.cartvalidation

import cartdata.CartQuantityRepository

/**
 * Holds a CartQuantityRepository for modality-based cart quantity lookups.
 */
class CartQuantityByModalityUseCase(
    private val cartQuantityByModalityRepository: CartQuantityRepository)

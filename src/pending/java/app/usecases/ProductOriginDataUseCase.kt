package app.usecases

import app.contracts.ProductOriginDataRepository

/**
 * Holds the repository ProductOriginDataSaveMapper reads.
 */
class ProductOriginDataUseCase(
    val productOriginDataRepository: ProductOriginDataRepository
)

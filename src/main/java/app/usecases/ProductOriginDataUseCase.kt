/*
 * Holds the product origin service that ProductOriginDataSaveMapper calls.
 */
package app.usecases

import app.contracts.ProductOriginService as ProductOriginDataRepository

class ProductOriginDataUseCase(
    val productOriginDataRepository: ProductOriginDataRepository
)

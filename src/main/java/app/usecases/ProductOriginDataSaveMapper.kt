/*
 * Maps a Boolean to a Completable acting on one product origin record: true removes the record if
 * it exists, and false stores it.
 */
package app.usecases

import com.velrevo.domain.models.productOriginData.ProductOriginData

class ProductOriginDataSaveMapper<T, R>(
    private val useCase: ProductOriginDataUseCase,
    private val productOriginData: ProductOriginData
) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T): R {
        return (if (t as Boolean) {
            // nothing to clear without a banner or a trade origin
            if ((productOriginData.bannerId == null || productOriginData.bannerId == 0)
                && !productOriginData.trade
            )
                // With bannerId null or 0 and trade false, a true input completes at once without
                // touching the repository.
                io.reactivex.Completable.complete()
            else
                useCase.productOriginDataRepository.checkIfExistsAndRemove(productOriginData)
        } else
            useCase.productOriginDataRepository.setProductOrigin(
                productOriginData
            )) as R
    }
}

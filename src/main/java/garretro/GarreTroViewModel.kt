/*
 * Loads substitutes for sold-out products and publishes them through two LiveData states. Both
 * requests take store, zone and city values from GarreTroDependencies, run on the io scheduler and
 * deliver on the main thread, so the consumer classes may call setValue. findRecommendedProductBy
 * feeds _productsToReplacementState, and loadSubstitutes feeds replacementAvailableState. The
 * consumers hold this view model and write its public mutable states directly.
 */
package garretro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import substitution.ProductSubstitutionResult
import app.mapper.CartModelPresenter
import app.state.ProductsResult
import app.usecases.GarreTroDependencies
import app.usecases.ReplacementErrorMapper
import com.velrevo.presentation.models.ProductModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GarreTroViewModel(
    val garreTroUC: GarreTroDependencies,
    val productModelMapper: CartModelPresenter,
    val replacementAvailableState: MutableLiveData<ProductSubstitutionResult>,
    val _productsToReplacementState: MutableLiveData<ProductsResult>
) : DisposableViewModel() {

    /**
     * Read-only view of _productsToReplacementState for observers, while the consumers write the
     * backing state.
     */
    val productsToReplacementState: LiveData<ProductsResult> = _productsToReplacementState

    /** The substitutes of a sold-out product in the user's store and zone. */
    fun findRecommendedProductBy(productId: Long) {
        // Errors go first to ReplacementErrorMapper, whose returned Single takes the failed one's
        // place, and only what still fails reaches ReplacementErrorConsumer; doOnSubscribe sets
        // Empty when the request starts.
        addDisposable(
            garreTroUC.garreTroCloudRepository
                .getRecommendedProducts(productId, garreTroUC.storeIdRepository.storeId, garreTroUC.zoneIdRepository.check(false))
                .map(RecommendedProductMapper)
                .onErrorResumeNext(ReplacementErrorMapper<Throwable, Single<List<ProductModel>>>(garreTroUC))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ReplacementSuccessConsumer(this))
                .subscribe(ProductsLoadedConsumer(this), ReplacementErrorConsumer(this))
        )
    }

    /** Marks each sold-out product with whether it has a substitute; on a failure none has. */
    fun loadSubstitutes(products: List<ProductModel>) {
        // Each product takes the available flag of the first response entry with its id, or false
        // when none matches; e.g. ids 1 and 2 with a response listing only 1 as available give 1
        // true and 2 false, in the order of products.
        addDisposable(
            garreTroUC.garreTroCloudRepository
                .getReplaceAvailableProducts(
                    garreTroUC.storeIdRepository.storeId, garreTroUC.cityIdRepository.quantity,
                    garreTroUC.zoneIdRepository.check(false), products.map { it.id }
                )
                .map { available ->
                    products.map { product ->
                        productModelMapper.toProductWithSubstitute(product, available.find { it.productId == product.id }?.available ?: false)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplacementAvailableConsumer(this), SubstituteListConsumer(this, products))
        )
    }
}

/*
 * Checks the locally stored cart products against a remote validation and publishes the result as
 * a ProductsState through the injected LiveData. validate reads the products on the IO context
 * inside a coroutine, then runs the check as an RxJava Completable wrapped with token retry and
 * error clearing. Any failure is turned into a ServiceException, and client errors are split into
 * invalid-product and price-changed entries, which decide the published state. Coroutines run in a
 * scope built on the job created at construction, and the Rx subscription is registered through
 * addDisposable.
 */
package cart3

import androidx.lifecycle.MutableLiveData
import app.auth.retry.ClearDataOnError
import app.auth.retry.retryCompletableWithUpdatedToken
import app.cartvalidation.CartValidationDependencies
import app.cartvalidation.ValidateCartProductsCallable
import app.coroutines.CoroutineContextProvider
import app.util.createScope as createCoroutineScope
import app.util.newJob as createJob
import app.exception.SilentException
import app.json.ApiResponseParser
import app.presentation.applySchedulers
import io.reactivex.Completable
import app.state.ProductsState
import kotlinx.coroutines.launch as launchCoroutine
import kotlinx.coroutines.withContext
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import com.velrevo.data.models.common.ErrorChangeProduct
import com.velrevo.data.models.common.ErrorInvalidProduct
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.common.ErrorType
import com.velrevo.data.models.states.ServiceException
import com.velrevo.presentation.models.ProductPriceChangedModel
import retrofit2.HttpException

/**
 * All outcomes leave through cartValidationLiveData, which is passed in, so the caller observes
 * the same instance this class writes to.
 */
class RatingViewModel(
    val cartValidationPricesUC: CartValidationDependencies,
    val cartValidationLiveData: MutableLiveData<ProductsState>,
    val mapper: ApiResponseParser,
    val coroutineContextProviders: CoroutineContextProvider
) : DisposableViewModel() {

    /**
     * Part of scope's context, so every coroutine launched in scope runs as a child of this job.
     */
    val job = createJob()
    val scope = createCoroutineScope(coroutineContextProviders.defaultContext() + job)



    /**
     * orderNumber is only echoed back in the Success and error states, and a null value becomes an
     * empty string through orEmpty.
     */
    fun validate(orderNumber: String?) {
        // Set synchronously before any async work starts, so observers see Empty first and the
        // outcome later.
        cartValidationLiveData.value = ProductsState.Empty
        scope.launchCoroutine {
            // The Rx chain below starts only after this IO read returns, and it uses the products
            // it returned as input.
            val products = withContext(coroutineContextProviders.ioContext()) {
                cartValidationPricesUC.cartValidationLocalRepository.getProducts()
            }
            // defer creates a new ValidateCartProductsCallable for each subscription, so if the
            // retry wrapper resubscribes, the check runs again with the same products list.
            Completable.defer(ValidateCartProductsCallable(cartValidationPricesUC, products))
                .retryCompletableWithUpdatedToken(cartValidationPricesUC.tokenRepository)
                .onErrorResumeNext(ClearDataOnError(cartValidationPricesUC.clearUserInfo))
                .applySchedulers()
                .subscribe(
                    {
                        cartValidationLiveData.value = ProductsState.Success(orderNumber.orEmpty())
                    },
                    { error ->
                        if (error is SilentException) {
                            // SilentException skips the error mapping entirely and publishes
                            // Loading instead of an error state.
                            cartValidationLiveData.value = ProductsState.Loading
                        } else {
                            // This when expression turns any throwable into a ServiceException,
                            // and the let below maps that to a state.
                            when (error) {
                                is HttpException -> when (error.code()) {
                                    // Client errors carry the API's error list in the body
                                    in 400..499 -> {
                                        // The body is null when there is no response or error
                                        // body, and it then falls back to String().
                                        val body = error.response()?.errorBody()?.string()
                                        // If parsing returns null, the client case becomes
                                        // OtherException and publishes the default error resource.
                                        mapper.parseWithErrors(body ?: String(), ErrorResponseApiV3::class.java)
                                            ?.let { ServiceException.ClientException(it) }
                                            ?: ServiceException.OtherException(
                                                IllegalStateException("Mapping http body failed!")
                                            )
                                    }

                                    // Only exactly 500 counts as a server error; for example, 503
                                    // falls to else as OtherException, but both publish
                                    // error_http_default.
                                    500 -> ServiceException.ServerException(R.string.error_http_default)

                                    else -> ServiceException.OtherException(error)
                                }

                                else -> ServiceException.OtherException(error)
                            }.let { throwable ->
                            when (throwable) {
                                is ServiceException.ClientException<*> -> {
                                    // Entries are selected by code and then cast to their subtype;
                                    // entries with any other code are ignored.
                                    val invalidProducts = (throwable.data as ErrorResponseApiV3).errors
                                        .filter { it.code == ErrorType.PRODUCT_NOT_VALID }
                                        .map { it as ErrorInvalidProduct }
                                    val priceProducts = (throwable.data  as ErrorResponseApiV3).errors
                                        .filter { it.code == ErrorType.PRODUCT_PRICE_CHANGED }
                                        .map { it as ErrorChangeProduct }
                                    // Only the first detail of each kind is shown, and it is empty
                                    // if there is none.
                                    val messagePrice = priceProducts.map { it.detail }.firstOrNull().orEmpty()
                                    val messageNotValid = invalidProducts.map { it.detail }.firstOrNull().orEmpty()
                                    // A missing id maps to 0L instead of being dropped, so this
                                    // list has one element per invalid entry.
                                    val listProductIds = invalidProducts.map { it.source?.data?.id?.toLong() ?: 0L }
                                    val listProducts =
                                        priceProducts.map { it ->
                                            val productData = it.source?.data
                                           // Missing price fields default to 0.0, and a missing
                                           // quantitySpecialPrice defaults to 0.
                                           ProductPriceChangedModel(
                                                id = productData?.id?.toLong() ?: 0L,
                                                specialPrice = productData?.specialPrice ?: 0.0,
                                                price = productData?.price ?: 0.0,
                                                quantitySpecialPrice = productData?.quantitySpecialPrice ?: 0
                                            )
                                        }

                                    when {
                                        // Invalid products take priority: if product 12 is invalid
                                        // and product 7 has a new price, only
                                        // ErrorProductsNotValid([12], …) is published and the new
                                        // price is not saved.
                                        listProductIds.isNotEmpty() -> {
                                            cartValidationLiveData.value =
                                                ProductsState.ErrorProductsNotValid(
                                                    listProductIds,
                                                    messageNotValid,
                                                    orderNumber.orEmpty()
                                                )
                                        }

                                        listProducts.isNotEmpty() -> {
                                            // The save runs in its own coroutine in scope, so the
                                            // state below is published without waiting for the
                                            // save to finish.
                                            scope.launchCoroutine {
                                                CartProductsSaver(this@RatingViewModel, listProducts).save()
                                            }
                                            cartValidationLiveData.value =
                                                ProductsState.ErrorProductsPriceChanged(
                                                    messagePrice,
                                                    orderNumber.orEmpty()
                                                )
                                        }

                                        else -> {
                                            // A 4xx response with neither error kind publishes
                                            // Idle rather than an error resource.
                                            cartValidationLiveData.value = ProductsState.Idle
                                        }
                                    }
                                }

                                is ServiceException.ServerException ->
                                    cartValidationLiveData.value =
                                        ProductsState.ErrorResource(throwable.resource)

                                is ServiceException.OtherException ->
                                    cartValidationLiveData.value =
                                        ProductsState.ErrorResource(R.string.error_http_default)
                            }
                        }
                        }
                    }
                )
                .let { addDisposable(it) }
        }
    }

}

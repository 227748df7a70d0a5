/*
 * Runs the checks that gate adding a product to the cart and reports the outcome through a
 * (Boolean) -> Unit callback. validate chooses a chain from a string key: special-price
 * confirmation, age dialog, cart volume and weight limits, or a direct product lookup with
 * AddToCartValidator. For "all" the chain runs volumetry, then age through AgeCheckHandler, then
 * the lookup through AgeCheckContinuation. Dialogs are shown only while the Activity behind
 * context has window focus. Volumetry queries are kept in a CompositeDisposable that dispose
 * clears.
 */
package app.cart3

import android.app.Activity
import android.content.Context
import app.data.contracts.UserSession
import app.dialogs.VolumetryWeightDialog
import app.dialogs4.AddProductBottomSheet
import app.dialogs4.AgeDialog
import app.dialogs4.ProductDialogAction
import app.events.ProductEvents
import app.usecases.CartShippingUseCase
import app.usecases.StoreCartInteractor
import com.velrevo.data.db.entities.queries.QuerySumVolumetryWeight
import com.velrevo.presentation.models.ProductModel
import featureflag.FeatureFlagDependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProductValidator(val context: Context) : KoinComponent {
    /**
     * Resolved from Koin on first use; gives the guest flag and stores the age answer.
     */
    private val ageVerificationStore by lazy { getKoin().get<UserSession>() }
    /**
     * Supplies the volumetry sum query and both limits used in validateVolumetry.
     */
    private val cartRepository: Lazy<CartShippingUseCase> = inject()
    /**
     * Tells through the store data whether the store is express, the only case where volumetry is
     * checked.
     */
    private val volumetryConfig: Lazy<StoreCartInteractor> = inject()
    /**
     * Provides the feature flag passed to VolumetryWeightDialog.
     */
    private val sessionStore by lazy { getKoin().get<FeatureFlagDependencies>() }
    private val disposables = CompositeDisposable()

    fun validateSpecialPrice(model: ProductModel, callback: (Boolean) -> Unit) {
        val specialPrice = model.specialPrice ?: 0.0
        // Null values count as 0. E.g. special price 2.5 with quantitySpecialPrice 3 shows the
        // sheet when cartQuantity is 3, and calls back true at once when cartQuantity is 2.
        if (specialPrice > 0 && (model.quantitySpecialPrice ?: 0) > 0 && model.cartQuantity == (model.quantitySpecialPrice ?: 0)) {
            val dialog = AddProductBottomSheet(context)
            ProductEvents.requestProductById(model.id, ProductDialogAction(dialog, model))
            // Only the confirm listener is set here, so the callback runs only on confirmation.
            dialog.setOnConfirmListener { callback.invoke(true) }
            dialog.show()
        } else {
            callback(true)
        }
    }

    fun validateAge(product: ProductModel, callback: (Boolean) -> Unit) {
        // context must be an Activity or this cast throws; without window focus the result is
        // false.
        if ((context as Activity).hasWindowFocus()) {
            val ageDialog = AgeDialog(context)
            if (product.hasAgeWarning && !ageVerificationStore.isGuest()) {
                ageDialog.setOnConfirmListener { allowed ->
                    ageVerificationStore.setPromoAccepted(allowed)
                    callback.invoke(allowed)
                }
                ageDialog.show()
            } else {
                callback.invoke(true)
            }
        } else {
            callback.invoke(false)
        }
    }

    fun validate(validation: String, model: ProductModel, callback: (Boolean) -> Unit) {
        // A key not listed here matches no branch, and the callback is not invoked.
        when (validation) {
            "age" -> {
                validateAge(model, callback)
            }
            "promotional_product" -> {
                // No checks; goes straight to the product lookup.
                ProductEvents.requestProductById(model.id, AddToCartValidator(this, callback))
            }
            "promotional_product_in_view" -> {
                validateSpecialPrice(model, callback)
            }
            "help_center" -> {
                // Age first; only a true result leads on to the lookup.
                validateAge(model) { isValid ->
                    if (isValid) {
                        ProductEvents.requestProductById(model.id, AddToCartValidator(this, callback))
                    } else {
                        callback(false)
                    }
                }
            }
            "product_detail" -> {
                // Volumetry first; only a true result leads on to the lookup.
                validateVolumetry(model) { isValid ->
                    if (isValid) {
                        ProductEvents.requestProductById(model.id, AddToCartValidator(this, callback))
                    } else {
                        callback(false)
                    }
                }
            }
            "volumetry_weight" -> {
                validateVolumetry(model) { callback(it) }
            }
            "all" -> {
                // Volumetry, then age through AgeCheckHandler, then the lookup through
                // AgeCheckContinuation; a false at any stage ends the chain with false.
                validateVolumetry(model, AgeCheckHandler(this, model, callback))
            }
        }
    }

    fun validateVolumetry(product: ProductModel, callback: (Boolean) -> Unit) {
        when {
            !volumetryConfig.value.storeRepository.getStoreData().isExpress -> {
                callback(true)
            }
            else -> {
                // Only the first emitted sum is used. An empty stream or a query error reaches the
                // error handler, which calls back true.
                disposables.add(
                    cartRepository.value.cartQueryRepository.getVolumetryWeightSum()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .firstOrError()
                        .subscribe({ summary: QuerySumVolumetryWeight? ->
                            var maxVolumetryWeight = summary!!.volumetry
                            var maxWeight = summary.weight
                            // Adds the units shown in the view but not yet in the cart:
                            // quantityInView 5, cartQuantity 2 and volume 1.5 add 4.5. When none
                            // are missing, one unit is added.
                            val missingQuantity = product.quantityInView - product.cartQuantity
                            if (missingQuantity > 0) {
                                maxVolumetryWeight += missingQuantity * (product.volume ?: 0.0)
                                maxWeight += missingQuantity * (product.weight ?: 0.0)
                            } else {
                                maxVolumetryWeight += product.volume ?: 0.0
                                maxWeight += product.weight ?: 0.0
                            }

                            // In the formulas below, volumetricWeightMin serves as the volume
                            // limit and volumetricWeightMax as the weight limit.
                            val minVolumetryWeightPercentage = cartRepository.value.volumetricWeightMin
                            val maxVolumetryWeightPercentage = cartRepository.value.volumetricWeightMax
                            // Each value reaches VOLUMETRY_MAX once the cart meets the corresponding limit
                            val volumetryWeightDiff = VOLUMETRY_MAX - (minVolumetryWeightPercentage - maxVolumetryWeight) / minVolumetryWeightPercentage * 100
                            val weightPercentage = VOLUMETRY_MAX - (maxVolumetryWeightPercentage - maxWeight) / maxVolumetryWeightPercentage * 100
                            // A volume limit of 200 with a total of 190 gives 95 - 5 = 90, so no
                            // dialog; a total of 200 gives 95 and needs the dialog. Either limit
                            // alone is enough. A limit of 0 with a positive total makes the value
                            // infinite, which counts as reached.
                            if (volumetryWeightDiff >= VOLUMETRY_MAX || weightPercentage >= VOLUMETRY_MAX) {
                                // Confirming leads to the product lookup with AddToCartValidator;
                                // declining gives false.
                                val onConfirmed: (Boolean) -> Unit = { result: Boolean ->
                                    if (result) {
                                        ProductEvents.requestProductById(product.id, AddToCartValidator(this@ProductValidator, callback))
                                    } else {
                                        callback(false)
                                    }
                                }
                                // Without window focus the dialog is skipped and treated as
                                // declined.
                                if ((context as Activity).hasWindowFocus()) {
                                    VolumetryWeightDialog(
                                        context,
                                        sessionStore.featureFlagLocalRepository.isEnabled()
                                    ).run {
                                        // ConfirmationCallback posts an AppBackgrounded event and
                                        // then passes the answer on.
                                        listener = ConfirmationCallback(onConfirmed)
                                        show()
                                    }
                                } else {
                                    onConfirmed(false)
                                }
                            } else {
                                callback(true)
                            }
                        }, { throwable: Throwable? ->
                            callback(true)
                        })
                )
            }
        }
    }

    /** Drops the volumetry queries still running; the validator can be used again after. */
    fun dispose() = disposables.clear()

    private companion object {
        // Shared threshold for both percentages; by the formulas it is reached exactly when a
        // total equals its limit.
        const val VOLUMETRY_MAX = 95.0
    }
}

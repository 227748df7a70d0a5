/*
 * Shows a detail screen for the first product in the activity-shared product list. In one pass
 * inside onViewCreated, it fills the image pager, name, tag, prices, discounts, unit-price text,
 * delivery notes, description and specifications from that product. Clicks are wired first: the
 * quantity, show-more, best-price and add-to-cart controls go through throttled RxBinding streams
 * whose subscriptions collect in one CompositeDisposable freed in onDestroy, while the other
 * controls use plain listeners. Only after all views are bound does the fragment hand the product
 * to ProductDetailViewModel and ask it to load the cart quantity and emit a product event.
 * LiveData from that view model then updates the quantity label and button title and can close the
 * screen. When the list holds no product, none of the binding runs and a not-found layout is shown
 * instead.
 */
package app.evnodor

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.domain.models.ProductDetail
import com.velrevo.presentation.views.components.AcquisitionDiscountComponent
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.presentation2.AcquisitionViewModel
import app.presentation2.FeatureFlags
import app.presentation2.ProductDetailViewModel
import app.presentation2.ProductListViewModel
import app.json.PriceFormatter
import app.json.PumFormatter
import app.json.TextDrawableHelper
import app.json.ErrorConsumer
import adapter.ProductImagesAdapter
import adapter.SpecificationsAdapter
import compat.ContextColors
import app.checkout.callbacks.TextViewUtils
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import numbers.subtract
import app.dialogs.BestPricesDialog
import app.dialogs.SponsoredDomicileDialog
import app.alravo.dialogs.TagDialog
import app.ui.listeners.AddressNavigationHandler
import app.json.hideKeyboardFromActivity
import android.widget.Toast
import app.extensions.formatSponsorPrice
import app.extensions.setOnClickListenerPrices
import functions.RxFunctions
import views.ViewVisibility
import zoom.ZoomTouchListener
import java.util.concurrent.TimeUnit

/**
 * The layout id passed to the Fragment constructor is inflated for this fragment, so onViewCreated
 * can look views up straight away. Views are found by id each time they are needed rather than
 * kept in fields.
 */
class ProductDetailFragment : Fragment(R.layout.fragment_product_detail) {

    /**
     * Receives the add-to-cart tracking call made by the add button and the call made from
     * addToCart.
     */
    val cartService: ProductEventsTracker by inject()

    private val analyticsTracker: ScreenEventsDispatcher by inject()

    /**
     * Obtained with sharedViewModel, so it is scoped to the activity and shared with other
     * fragments there; only its first product is read, here and in updateSpecifications.
     */
    val productListViewModel: ProductListViewModel by sharedViewModel()

    /**
     * Scoped to this fragment; it receives the product at the end of binding and supplies the
     * quantity, add-button and back-navigation LiveData observed below.
     */
    val detailViewModel: ProductDetailViewModel by viewModel()

    /**
     * Gates the unit-price (pum) text: that text is shown only when isEnabled returns true and the
     * product has pum entries.
     */
    private val featureFlags: FeatureFlags by viewModel()

    /**
     * Combined with the product's firstOrderSpecialPrice flag to decide whether the first-order
     * promotion look is used.
     */
    private val promotionFlags: AcquisitionViewModel by viewModel()

    /**
     * Feeds the image ViewPager; its selectedImage LiveData is observed once the pager is set up.
     */
    private val imagesAdapter = ProductImagesAdapter()

    /**
     * Receives the specification list chosen by updateSpecifications, either the first entry only
     * or all of them.
     */
    private val specificationsAdapter = SpecificationsAdapter()

    /**
     * Collects the throttled click subscriptions and the acquisition component's click binding;
     * all are disposed together in onDestroy.
     */
    private val disposables = b_2()

    /**
     * Built on first access, so activity is read at that moment rather than when the fragment is
     * constructed.
     */
    val zoomController by lazy {
        ZoomTouchListener(activity)
    }

    companion object {
        /**
         * Used as the start index in updateSpecifications and as the fallback count when choosing
         * a plural form.
         */
        const val DEFAULT_VALUE = 0
        /**
         * Milliseconds to wait before checking whether the description was ellipsized, giving the
         * TextView time to be laid out.
         */
        private const val DELAY_TO_GET_HEIGHT = 300L
        /**
         * The zoom container fades from fully opaque to fully transparent over
         * ALPHA_ANIMATION_DURATION milliseconds.
         */
        private const val INITIAL_ALPHA = 1.0f
        private const val FINAL_ALPHA = 0.0f
        private const val ALPHA_ANIMATION_DURATION = 600
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions live until the fragment itself is destroyed, not just until its view is
        // destroyed.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click stream uses throttleFirst, so the first click passes and any further clicks
        // within 500 ms are dropped. The four subscribe arguments are onNext, onError, onComplete
        // and onSubscribe.
        requireView().findViewById<AppCompatImageView>(R.id.imvLessProduct)!!.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    detailViewModel.decreaseQuantity()
                },
                ErrorConsumer.instance,
                RxFunctions.action,
                RxFunctions.consumer
            ).let {
                // The returned Disposable is kept so onDestroy can cancel it.
                disposables.add(it)
            }
        // The close icon leaves the screen through the activity's back handling.
        requireView().findViewById<AppCompatImageView>(R.id.imvCloseProductDetail)!!
            .setOnClickListener { requireActivity().onBackPressed() }

        // Closing the zoom fades the zoom container out and stops any running zoom animation.
        requireView().findViewById<AppCompatImageView>(R.id.imvCloseZoom)!!.setOnClickListener {
            hideZoom()
        }
        requireView().findViewById<AppCompatImageView>(R.id.imvAddProduct)!!.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    detailViewModel.increaseQuantity()
                },
                ErrorConsumer.instance,
                RxFunctions.action,
                RxFunctions.consumer
            ).let {
                disposables.add(it)
            }
        requireView().findViewById<MaterialTextView>(R.id.txvShowMoreDetail)!!.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                DescriptionToggleConsumer(this),
                ErrorConsumer.instance,
                RxFunctions.action,
                RxFunctions.consumer
            ).let {
                disposables.add(it)
            }
        // The dialog is only shown while an activity is attached; after detaching the click is
        // ignored.
        requireView().findViewById<MaterialTextView>(R.id.txvTextIsBestPrice)!!.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    activity?.let { BestPricesDialog(it).show() }
                },
                ErrorConsumer.instance,
                RxFunctions.action,
                RxFunctions.consumer
            ).let {
                disposables.add(it)
            }
        // This does nothing until detailViewModel.product is assigned at the end of the product
        // binding, and nothing at all when no product was found.
        requireView().findViewById<AppCompatButton>(R.id.btnAddToCartDetail)!!.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    detailViewModel.product?.let { product ->
                        addToCart(
                            getString(R.string.general_product),
                            product.name.orEmpty()
                        )

                        // Tracking is sent before the address check, so it happens whether the
                        // product is added or the address screen opens.
                        cartService.trackAddedToCartInDetail(
                            supply = product.id,
                            quantity = product.quantity,
                            unit = product.unit
                        )

                        // With an address the product goes to the cart and a toast shows (the screen
                        // closes on backWhenAddedProduct); without one the address screen opens.
                        requireActivity().hideKeyboardFromActivity()
                        AddressNavigationHandler(requireActivity(), {
                            detailViewModel.addToCart()
                            // context can be null if the fragment has detached before the callback
                            // runs; the toast is then skipped.
                            context?.let {
                                Toast.makeText(it, getString(R.string.description_product_added_cart), Toast.LENGTH_SHORT).show()
                            }
                        }, {}).navigateToAddress()
                    }
                },
                ErrorConsumer.instance,
                RxFunctions.action,
                RxFunctions.consumer
            ).let {
                disposables.add(it)
            }
        requireView().findViewById<AppCompatImageView>(R.id.imvCloseZoom)!!.setOnClickListener {
            hideZoom()
        }
        // Tapping the tag area opens the listener built with this fragment.
        requireView().findViewById<LinearLayoutCompat>(R.id.lnlTag)!!.setOnClickListener(ProductTagDialogClickListener(this))
        requireView().findViewById<MaterialTextView>(R.id.txvShowMoreSpecifications)!!
            .setOnClickListener(SpecificationsToggleListener(this))
        requireView().findViewById<MaterialTextView>(R.id.txvPricesOtherSupermarkets)!!
            .setOnClickListener {
                activity?.let { BestPricesDialog(it).show() }
            }
        requireView().findViewById<MaterialTextView>(R.id.txvSponsoredDomicile)!!
            .setOnClickListener {
                activity?.let { SponsoredDomicileDialog(it).show() }
            }
        // Goes back through the activity's OnBackPressedDispatcher, the same path used when
        // backWhenAddedProduct fires.
        requireView().findViewById<AppCompatButton>(R.id.btnMoveToHome)!!
            .setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        // All binding below runs only when the shared list has a first product; otherwise the
        // elvis branch at the end shows the not-found layout.
        productListViewModel.products?.firstOrNull()?.let { product ->
            val favoriteFirstOrder = product.firstOrderSpecialPrice == true && promotionFlags.isAcquisitionEnabled()
            with(product) {
                val listImages = productImages
                val mainImage = imageLargeUrl
                requireView().findViewById<ViewPager>(R.id.vpProductImages)!!
                    .apply {
                        when {
                            // With no image list, the pager gets a one-item list holding
                            // imageLargeUrl, or an empty string when that is null, so it always
                            // has one page.
                            !listImages.isNullOrEmpty() -> imagesAdapter.setImages(
                                listImages
                            )
                            else -> imagesAdapter.setImages(java.util.ArrayList<String?>().apply {
                                add(mainImage ?: "")
                            })
                        }
                        adapter = imagesAdapter
                        // Keeps every page of the image list alive; with the single fallback image
                        // the limit is 0, and ViewPager replaces values below 1 with its default.
                        offscreenPageLimit = listImages?.size ?: 0
                    }.let {
                        // Observed with viewLifecycleOwner, so this observer is removed when the
                        // view is destroyed.
                        imagesAdapter.selectedImage.observe(viewLifecycleOwner, ZoomImageObserver(this@ProductDetailFragment))
                    }
                // The dot indicator appears only with two or more images; with one image or none
                // it is hidden.
                if ((listImages?.size ?: 0) > 1) {
                    requireView().findViewById<TabLayout>(R.id.tlIndicatorImages)!!
                        .apply {
                            setupWithViewPager(
                                requireView().findViewById(R.id.vpProductImages)!!,
                                true
                            )
                            // The indicator only follows the pager; its tabs are not selectable
                            clearOnTabSelectedListeners()
                            // Disabling every touchable child stops taps on the dots from changing
                            // the page.
                            touchables.forEach {
                                it.isEnabled = false
                            }
                        }.let {
                            ViewVisibility.visible(it)
                        }
                } else {
                    requireView().findViewById<TabLayout>(R.id.tlIndicatorImages)!!
                        .apply {
                            ViewVisibility.gone(this)
                        }
                }
                requireView().findViewById<MaterialTextView>(R.id.txvNameProduct)!!
                    .apply {
                        text = name
                    }
                // The tag is bound from its text and colours and shown only when tag is non-null;
                // otherwise the tag area is hidden.
                if (tag != null) {
                    TextViewUtils.bindTag(
                        requireView().findViewById(R.id.txvTagTitle)!!,
                        textColor,
                        backgroundColorTag,
                        tagText,
                        requireView().findViewById(R.id.lnlTag)!!
                    )
                    requireView().findViewById<LinearLayoutCompat>(R.id.lnlTag)!!
                        .apply { ViewVisibility.visible(this) }
                } else {
                    requireView().findViewById<LinearLayoutCompat>(R.id.lnlTag)!!
                        .apply { ViewVisibility.gone(this) }
                }
                requireView().findViewById<MaterialTextView>(R.id.txvGeneralUnit)!!
                    .apply {
                        // Visible only when both quantity and unit are non-null, but the formatted
                        // text is set in either case.
                        if (quantity != null && unit != null) {
                            ViewVisibility.visible(this)
                        } else {
                            ViewVisibility.gone(this)
                        }
                        TextViewUtils.setOptionalText(
                            this,
                            context.getString(
                                R.string.general_unit,
                                quantity,
                                unit
                            )
                        )
                    }
                requireView().findViewById<MaterialTextView>(R.id.txvPriceProductDetail)!!
                    .apply {
                        // Under the first-order promotion the main price is drawn in purple700;
                        // otherwise the colour from the layout is kept.
                        if (favoriteFirstOrder) {
                            setTextColor(
                                ContextColors.getColor(
                                    context,
                                    R.color.purple700
                                )
                            )
                        }
                        // Shows the special price when present, else the regular price. For
                        // example, price 10.0 with specialPrice 8.0 shows 8.0 here and 10.0 in the
                        // secondary price view. When both are null, the optional text receives
                        // null.
                        TextViewUtils.setOptionalText(this,
                            (specialPrice ?: price)?.let {
                                PriceFormatter.format(
                                    it
                                )
                            })
                    }
                // Fetched as a plain View only to set visibility: visible only when a special
                // price exists, since it then carries the regular price for comparison.
                requireView().findViewById<View>(R.id.txvSpecialPriceProductDetail)!!
                    .apply {
                        if (specialPrice != null) {
                            ViewVisibility.visible(this)
                        } else {
                            ViewVisibility.gone(this)
                        }
                    }
                requireView().findViewById<MaterialTextView>(R.id.txvSpecialPriceProductDetail)!!
                    .apply {
                        // The strike-through flag is OR-ed into the existing paint flags when the
                        // promotion is off and is never cleared here.
                        if (!favoriteFirstOrder) {
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                        TextViewUtils.setOptionalText(
                            this,
                            price?.let { PriceFormatter.format(it) }
                        )
                    }

                requireView().findViewById<MaterialTextView>(R.id.txvDiscountPercentage)!!
                    .apply {
                        // The badge is hidden under the promotion or with no percentage; its text
                        // is still set, and toInt drops any fractional part.
                        if (favoriteFirstOrder || discountPercentage == null) {
                            ViewVisibility.gone(this)
                        } else {
                            ViewVisibility.visible(this)
                        }
                        TextViewUtils.setOptionalText(
                            this,
                            getString(
                                R.string.general_discount_value,
                                discountPercentage?.toInt()
                            )
                        )
                    }

                // bindDiscountClick receives the price, or 0.0 when it is null, plus the shared
                // disposables, so its subscription is freed in onDestroy.
                requireView().findViewById<AcquisitionDiscountComponent>(R.id.acquisitionDiscountComponent)!!.apply {
                    if (favoriteFirstOrder) {
                        bindDiscountClick(price ?: 0.0, disposables)
                        ViewVisibility.visible(this)
                    } else {
                        ViewVisibility.gone(this)
                    }
                }

                // The pum entries are joined with newlines and formatted only when the list is
                // non-empty and the feature flag is on; otherwise the view is hidden.
                if (!pum.isNullOrEmpty() && featureFlags.isEnabled()) {
                    val txvPumDescription =
                        requireView().findViewById<MaterialTextView>(R.id.txvPumDescription)!!

                    ViewVisibility.visible(txvPumDescription)
                    TextViewUtils.setOptionalText(
                        txvPumDescription,
                        TextDrawableHelper.formatPum(PumFormatter.join(pum, "\n"))
                    )
                } else {
                    requireView().findViewById<MaterialTextView>(R.id.txvPumDescription)!!
                        .apply { ViewVisibility.gone(this) }
                }

                requireView().findViewById<MaterialTextView>(R.id.txvSaveMoney)!!
                    .apply {
                        // Visible only when price and specialPrice are both non-null and the
                        // promotion is off. The same check guards the !! operators below so they
                        // cannot throw; otherwise the text is cleared.
                        when (hasSaveMoney(product, favoriteFirstOrder)) {
                            true -> ViewVisibility.visible(this)
                            else -> ViewVisibility.gone(this)
                        }
                        TextViewUtils.setText(this,
                            if (hasSaveMoney(
                                    this@with,
                                    favoriteFirstOrder
                                )
                            ) context.getString(
                                R.string.general_save,
                                PriceFormatter.format(price!! subtract specialPrice!!)
                            ) else "")
                    }
                requireView().findViewById<View>(R.id.txvQuantitySpecialPrice)!!
                    .apply {
                        // Shown only for a non-null, non-zero limit together with a special price
                        // above 0.0.
                        if (quantitySpecialPrice != null && quantitySpecialPrice != 0 && specialPrice != null && specialPrice > 0.0)
                            ViewVisibility.visible(this)
                        else
                            ViewVisibility.gone(this)
                    }
                requireView().findViewById<MaterialTextView>(R.id.txvQuantitySpecialPrice)!!
                    .apply {
                        // The plural form is picked from the count, 0 when it is null, while the
                        // raw value is passed as the format argument; a limit of 3 selects the
                        // form for 3 and prints 3.
                        TextViewUtils.setOptionalText(
                            this,
                            resources.getQuantityString(
                                R.plurals.description_max_discount,
                                quantitySpecialPrice ?: DEFAULT_VALUE,
                                quantitySpecialPrice
                            )
                        )
                    }

                when {
                    // For a best-price product the other-supermarkets link is hidden; otherwise it
                    // gets publicPrice, or 0.0 when that is null.
                    isBestPrice -> {
                        ViewVisibility.gone(
                            requireView().findViewById<MaterialTextView>(R.id.txvPricesOtherSupermarkets)!!
                        )
                    }
                    else -> {
                        requireView().findViewById<MaterialTextView>(R.id.txvPricesOtherSupermarkets)!!
                            .apply {
                                setOnClickListenerPrices(publicPrice ?: 0.0)
                            }

                    }
                }
                // This runs after the best-price branch, so a positive delivery discount hides the
                // other-supermarkets link even if that branch left it in place, and shows the
                // sponsored delivery text instead. A null amount counts as 0.0.
                val deliveryAmount: Double = deliveryDiscountAmount ?: 0.0
                if (deliveryAmount > 0.0) {
                    ViewVisibility.gone(
                        requireView().findViewById<MaterialTextView>(R.id.txvPricesOtherSupermarkets)!!
                    )
                    requireView().findViewById<MaterialTextView>(R.id.txvSponsoredDomicile)!!
                        .apply {
                            formatSponsorPrice(deliveryAmount)
                        }.let {
                            ViewVisibility.visible(it)
                        }
                } else {
                    requireView().findViewById<MaterialTextView>(R.id.txvSponsoredDomicile)!!
                        .apply {
                            ViewVisibility.gone(this)
                        }
                }
                requireView().findViewById<MaterialTextView>(R.id.txvMarketplaceDeliveryDays)!!
                    .apply {
                        // Shown only for more than zero delivery days, with null treated as 0; the
                        // plural text is set regardless.
                        when ((marketplaceDeliveryDays ?: 0) > 0) {
                            true -> ViewVisibility.visible(this)
                            else -> ViewVisibility.gone(this)
                        }
                        TextViewUtils.setOptionalText(
                            this,
                            resources.getQuantityString(
                                R.plurals.description_delivery_time,
                                marketplaceDeliveryDays ?: 0,
                                marketplaceDeliveryDays
                            )
                        )
                    }
                // The best-price group and its text go together: the group is visible only when
                // isBestPrice, and the text is cleared otherwise.
                requireView().findViewById<Group>(R.id.gpContainerIsBestPrice)!!
                    .apply {
                        if (isBestPrice) {
                            ViewVisibility.visible(this)
                        } else {
                            ViewVisibility.gone(this)
                        }
                    }
                requireView().findViewById<MaterialTextView>(R.id.txvTextIsBestPrice)!!
                    .apply {
                        TextViewUtils.setText(this,
                            if (isBestPrice) context.getString(R.string.description_best_price) else "")
                    }
                requireView().findViewById<ConstraintLayout>(R.id.cnlContainerProductDetail)!!
                    .apply {
                        // The description block is shown only for a non-empty description;
                        // otherwise the whole container is hidden.
                        if (!description.isNullOrEmpty()) {
                            requireView().findViewById<MaterialTextView>(R.id.txvDetailProduct)!!
                                .apply {
                                    TextViewUtils.setText(this, description)
                                    // Lines are only known once the text has been laid out
                                    postDelayed(
                                        {
                                            // layout is null until the view has been laid out. If
                                            // the last line reports ellipsized characters, the
                                            // text was cut, and only then is the show-more link
                                            // made visible.
                                            val textLayout = layout
                                            if (lineCount > 0 && textLayout != null &&
                                                textLayout.getEllipsisCount(lineCount - 1) > 0
                                            ) {
                                                ViewVisibility.visible(
                                                    requireView().findViewById<MaterialTextView>(
                                                        R.id.txvShowMoreDetail
                                                    )!!
                                                )
                                            }
                                        },
                                        DELAY_TO_GET_HEIGHT
                                    )
                                }
                            ViewVisibility.visible(this)
                        } else {
                            ViewVisibility.gone(this)
                        }
                    }
                requireView().findViewById<ConstraintLayout>(R.id.cnlInfoSpecifications)!!
                    .apply {
                        // A null list hides the container. A non-null list with entries starts
                        // collapsed, showing one entry plus the show-more link. An empty list
                        // leaves the container's visibility as the layout set it.
                        details?.let {
                            if ((details?.size ?: 0) > 0) {
                                updateSpecifications(false)
                                requireView().findViewById<MaterialTextView>(R.id.txvShowMoreSpecifications)!!
                                    .apply {
                                        ViewVisibility.visible(this)
                                    }
                                ViewVisibility.visible(this)
                            }
                        } ?: ViewVisibility.gone(this)
                    }
                // The product is handed over only after every view is bound; until then the
                // add-to-cart click finds no product.
                detailViewModel.product = product
                detailViewModel.loadCartQuantity()
                detailViewModel.emitProductEvent()
            }
        } ?: ViewVisibility.visible(requireView().findViewById<RelativeLayout>(R.id.productNoFound)!!)
        // Observed with viewLifecycleOwner, so the label updates only while this view exists.
        detailViewModel.counterCartQuantity.observe(viewLifecycleOwner) {
            requireView().findViewById<MaterialTextView>(R.id.txvProductDetailQuantity)!!.apply {
                text = context.getString(R.string.general_quantity, it)
            }
        }
        detailViewModel.updateAddButtonTitle.observe(viewLifecycleOwner, AddToCartButtonObserver(this))
        detailViewModel.eventsProduct.observe(viewLifecycleOwner, CartEventObserver(this))
        // Any emission closes the screen, which ends the flow after a product is added.
        detailViewModel.backWhenAddedProduct.observe(viewLifecycleOwner) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Reports this screen once per view creation.
        analyticsTracker.trackScreen("modal_product_detail", true)
    }

    /** The views behind findCachedViewById and findViewCached of this screen's observers. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Unlike findCachedViewById, this throws through requireView when there is no view, and the
     * result is cast to the caller's type.
     */
    fun <T : View> findViewCached(id: Int): T = requireView().findViewById<T>(id)!!

    /**
     * Starts the fade on the zoom container, sets the container to gone at once, then cancels the
     * zoom listener's animator if it is still running. The first call creates zoomController.
     */
    fun hideZoom() {
        AlphaAnimation(INITIAL_ALPHA, FINAL_ALPHA).apply {
            duration = ALPHA_ANIMATION_DURATION.toLong()
        }.also {
            requireView().findViewById<ConstraintLayout>(R.id.clContainerZoomImage)!!
                .run {
                    startAnimation(it)
                    ViewVisibility.gone(this)
                }
            zoomController.takeIf { it.isRunning() }?.animator?.cancel()
        }
    }

    /**
     * Reads the first product's details from the shared list again rather than from
     * detailViewModel; with no product or null details the adapter is left unchanged.
     */
    fun updateSpecifications(showFullList: Boolean) {
        productListViewModel.products?.let { productList ->
            productList.firstOrNull()?.details?.let {
                if (showFullList) {
                    specificationsAdapter.setDetails(it.toMutableList())
                } else if (it.size > 0) {
                    specificationsAdapter.setDetails(
                        it.subList(
                            DEFAULT_VALUE,
                            DEFAULT_VALUE + 1
                        ).toMutableList()
                    )
                }
            }
        }
    }

    /**
     * Sends a tracking call only: it returns early when the view model has no product, otherwise
     * passes the product id, held in quantity, with the two strings. The cart itself is changed by
     * detailViewModel.addToCart.
     */
    fun addToCart(pluralProducts: String, productsAdded: String) {
        val quantity = detailViewModel.product?.id ?: return
        cartService.trackMoreDetailToggled(quantity, pluralProducts, productsAdded)
    }

    /**
     * True when both prices are present and the first-order promotion is off; the save text relies
     * on this before using !!.
     */
    private fun hasSaveMoney(product: ProductDetail, favoriteFirstOrder: Boolean): Boolean =
        product.price != null
            && product.specialPrice != null
            && !favoriteFirstOrder

}

/*
 * Renders a product-detail screen from each ProductDetailResult it observes. A Success fills in,
 * shows or hides the activity's price, tag, unit, video, description and specification views,
 * while ErrorReturnResource swaps in a not-found fragment. Views come from the activity's
 * findCachedViewById and are toggled through the show/hide extensions. The branches read state
 * held by the activity, such as view models, intent extras, listeners and flags. Both branches end
 * with LoadingHelper.completeLoading, and each flips which of the detail container and the
 * fragment container is visible.
 */
package app.ui.listeners2

import android.graphics.Paint
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import account.menu.ProductNotFoundFragment
import binding.bindText as setOptionalText
import app.extensions.setOnClickListenerPrices as setOtherSupermarketsPrice
import app.extensions.setTextViewStyle as setTextColorTextView
import binding.bindText as setTextTextView
import app.extensions.formatSponsorPrice as setTextView
import app.fullscreenplayer.MediaPlayerConfiguration
import app.json.concatenatePum as formatPum
import formatting.format as toPESOPrice
import loading.LoadingHelper
import numbers.subtract as priceMinus
import app.state.ProductDetailResult
import views.hide
import views.show
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity
import com.velrevo.presentation.views.components.AcquisitionDiscountComponent

/**
 * Generic over T only so it can be registered as an Observer<T>; onChanged casts every value to
 * ProductDetailResult, so a value of another type throws ClassCastException.
 */
class ProductDetailStateObserver<T>(private val activity: ProductDetailActivity) : Observer<T> {
    override fun onChanged(result: T) {
        when (val state = result as ProductDetailResult) {
            is ProductDetailResult.Success -> {
                // getLong already returns 0 for a missing key, so the elvis fallback matters only
                // when the intent or its extras are null; nothing is written if the view model's
                // product model is null.
                val departmentId: Long = activity.intent?.extras?.getLong("departmentId") ?: 0L
                activity.productDetailViewModel.getProductModel()?.departmentId = departmentId

                // Same pattern as departmentId, applied to the shelf id.
                val shelfId: Long = activity.intent?.extras?.getLong("shelfId") ?: 0L
                activity.productDetailViewModel.getProductModel()?.shelfId = shelfId

                val productDetail = state.response
                // Acquisition pricing needs firstOrderSpecialPrice to be exactly true (null counts
                // as false) and the acquisition view model to report the feature enabled; several
                // later branches switch on this flag.
                val isAcquisitionProduct = productDetail.firstOrderSpecialPrice == true &&
                        activity.acquisitionViewModelLazy.value.isAcquisitionEnabled()

                // With a template video, its id goes to the video view model and the image list
                // may be extended first; without one, the elvis branch passes the images to
                // updateImages unchanged.
                productDetail.templateVideo?.let {
                    val templateLayout = it.layout
                    activity.videoReproductionViewModel.cloudinaryVideoId = it.cloudinaryVideoId

                    // getBoolean defaults to false for a missing key, so the player is configured
                    // unless the screen was opened with isShoppingCart set to true.
                    val shopping: Boolean = activity.intent?.extras?.getBoolean("isShoppingCart") ?: false

                    // Only the parallax layout configures the player and prepends the video URL;
                    // any other layout still reaches the image-count check below.
                    if (!shopping && templateLayout.isNotEmpty() &&
                        templateLayout == "parallax") {

                        with(activity.videoPlayer) {
                            // Autoplay is forced whenever activity.showVideo() is true, and audio
                            // is on only if the activity is not in silent mode and the template is
                            // not muted; the fixed timings are given in milliseconds (10 s static
                            // length, 5 s auto-hide, 10 s jumps).
                            configuration = MediaPlayerConfiguration(
                                fallbackMediaUrl = it.url.resolution640x360,
                                autoPlay = activity.showVideo() ||
                                                   it.config.autoPlay,
                                loop = it.config.loop,
                                showJumpControls = it.config.jumpControls,
                                showPlayControls = it.config.playControls,
                                showProgressBar = it.config.progressBar,
                                showPlaybackTime = it.config.playTime,
                                showSoundToggleButton = it.config.soundControls,
                                enableNavigationGestures = false,
                                showSeeMore = false,
                                turnOnAudio = !activity.isSilentMode &&
                                        !it.config.muted,
                                staticMediaPlaybackLengthMs = 10000L,
                                autoHideTimeoutMs = 5000,
                                jumpToPositionByMs = 10000
                            )
                        }

                        // Inserting at index 0 makes the 960x540 video URL the first entry passed
                        // to updateImages; the response's own productImages list is mutated in
                        // place.
                        productDetail.productImages.add(0, it.url.resolution960x540)
                    }

                    // With exactly one entry, for example only the inserted video URL, the large
                    // image URL is appended (an empty string when null) so the list holds two;
                    // both branches then call updateImages with the same arguments.
                    if (productDetail.productImages.size == 1) {
                        productDetail.productImages.add(productDetail.imageLargeUrl ?: "")
                        activity.updateImages(productDetail.productImages, productDetail.imageLargeUrl)
                    } else {
                        activity.updateImages(productDetail.productImages, productDetail.imageLargeUrl)
                    }
                } ?: activity.updateImages(productDetail.productImages, productDetail.imageLargeUrl)

                (activity.findCachedViewById(R.id.txvNameProduct) as MaterialTextView)
                    .setOptionalText(productDetail.name)

                // The tag container is shown only when tag is non-null, but its text and colours
                // come from tagText, textColor and backgroundColorTag rather than from tag itself.
                if (productDetail.tag != null) {
                    val txvTagTitleDetail = activity.findCachedViewById(R.id.txvTagTitle) as MaterialTextView
                    txvTagTitleDetail.setTextColorTextView(
                        textColor = productDetail.textColor,
                        backgroundColor = productDetail.backgroundColorTag,
                        tagText = productDetail.tagText,
                        container = activity.findCachedViewById(R.id.lnlTag) as LinearLayoutCompat
                    )

                    (activity.findCachedViewById(R.id.lnlTag) as LinearLayoutCompat).show()
                } else {
                    (activity.findCachedViewById(R.id.lnlTag) as LinearLayoutCompat).hide()
                }

                val txvUnitDetail = activity.findCachedViewById(R.id.txvGeneralUnit) as MaterialTextView

                // The unit label is visible only when both quantity and unit are present, yet its
                // text below is set in either case.
                if (productDetail.quantity != null && productDetail.unit != null) {
                    txvUnitDetail.show()
                } else {
                    txvUnitDetail.hide()
                }

                txvUnitDetail.setOptionalText(activity.getString(
                    R.string.general_unit,
                    productDetail.quantity,
                    productDetail.unit
                ))

                val txvPriceDetail =
                    activity.findCachedViewById(R.id.txvPriceProductDetail) as MaterialTextView

                // The purple colour is applied only for acquisition products; there is no else
                // branch that resets the text colour.
                if (isAcquisitionProduct) {
                    txvPriceDetail.setTextColor(
                        ContextCompat.getColor(
                            txvPriceDetail.context,
                            R.color.purple700
                        )
                    )
                }

                // The main price prefers the special price; e.g. price 10.0 and specialPrice 8.0
                // show 8.0 here and 10.0 in the struck-through view below.
                txvPriceDetail.setOptionalText(
                    (productDetail.specialPrice ?: productDetail.price)?.toPESOPrice()
                )

                val txvSpecialPrice =
                    activity.findCachedViewById(R.id.txvSpecialPriceProductDetail) as MaterialTextView

                // This view holds the regular price as the comparison value and is visible only
                // when a special price exists.
                if (productDetail.specialPrice != null) {
                    txvSpecialPrice.show()
                } else {
                    txvSpecialPrice.hide()
                }

                // The strike-through flag is OR-ed in for non-acquisition products and never
                // cleared here, so it stays on the view once set.
                if (!isAcquisitionProduct) {
                    txvSpecialPrice.paintFlags = txvSpecialPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                txvSpecialPrice.setOptionalText(productDetail.price?.toPESOPrice())

                val txvDiscountPercentage =
                    activity.findCachedViewById(R.id.txvDiscountPercentage) as MaterialTextView

                // The percentage is hidden for acquisition products; toInt truncates, so 15.7 is
                // shown as 15.
                if (!isAcquisitionProduct && productDetail.discountPercentage != null) {
                    txvDiscountPercentage.show()
                } else {
                    txvDiscountPercentage.hide()
                }

                txvDiscountPercentage.setOptionalText(activity.getString(R.string.general_discount_value,
                    productDetail.discountPercentage?.toInt()))

                val productDiscountComponent =
                    activity.findCachedViewById(R.id.acquisitionDiscountComponent) as AcquisitionDiscountComponent

                // Acquisition products show the discount component bound to the regular price (0.0
                // when null) and the activity's discount listener; every other product hides it.
                if (isAcquisitionProduct) {
                    productDiscountComponent.bindDiscountClick(
                        productDetail.price ?: 0.0,
                        activity.acquisitionDiscountListener
                    )
                    productDiscountComponent.show()
                } else {
                    productDiscountComponent.hide()
                }

                val pum = productDetail.pum
                // The PUM line needs a non-empty pum and the feature flag enabled; formatPum is
                // called with a newline as its argument.
                if (!pum.isNullOrEmpty() &&
                    activity.featureFlagsLazy.value.isEnabled()
                ) {
                    val txvPumDescription = activity.findCachedViewById(R.id.txvPumDescription) as MaterialTextView
                    txvPumDescription.show()
                    txvPumDescription.text = pum.formatPum("\n")
                } else {
                    (activity.findCachedViewById(R.id.txvPumDescription) as MaterialTextView).hide()
                }

                (activity.findCachedViewById(R.id.txvSaveMoney) as MaterialTextView).apply {

                    // isSpecialPriceVisible is evaluated twice with the same inputs; the !!
                    // assertions require that it returns true only when both price and
                    // specialPrice are non-null, e.g. 10.0 minus 8.0 gives a saving of 2.0
                    // formatted by toPESOPrice.
                    if (activity.isSpecialPriceVisible(productDetail, isAcquisitionProduct)) {
                        show()
                    } else {
                        hide()
                    }

                    setTextTextView(if (activity.isSpecialPriceVisible(productDetail, isAcquisitionProduct)) {
                        activity.getString(R.string.general_save,
                            productDetail.price!!.priceMinus(productDetail.specialPrice!!).toPESOPrice())
                    } else {
                        ""
                    })
                }

                val maxQuantity = activity.findCachedViewById(R.id.txvQuantitySpecialPrice) as MaterialTextView
                // The limit line needs a non-null, non-zero quantitySpecialPrice and a positive
                // special price; e.g. quantity 3 with specialPrice 5.0 shows it, while
                // specialPrice 0.0 hides it.
                val enableMaxQuantity =
                    productDetail.quantitySpecialPrice != null &&
                    productDetail.quantitySpecialPrice != 0 &&
                    productDetail.specialPrice != null && (productDetail.specialPrice ?: 0.0) > 0.0

                if (enableMaxQuantity) {
                    maxQuantity.show()
                } else {
                    maxQuantity.hide()
                }

                // getQuantityString picks the plural form from the count (0 when null) and passes
                // the raw value as the format argument.
                maxQuantity.setOptionalText(maxQuantity.resources.getQuantityString(
                    R.plurals.description_max_discount,
                    productDetail.quantitySpecialPrice ?: 0,
                    productDetail.quantitySpecialPrice
                ))

                // Best-price products hide the other-supermarkets line; otherwise publicPrice, or
                // 0.0 when null, is handed to setOtherSupermarketsPrice.
                if (productDetail.isBestPrice) {
                    (activity.findCachedViewById(R.id.txvPricesOtherSupermarkets) as MaterialTextView).hide()
                } else {
                    (activity.findCachedViewById(R.id.txvPricesOtherSupermarkets) as MaterialTextView)
                        .setOtherSupermarketsPrice(productDetail.publicPrice ?: 0.0)
                }

                val deliveryDiscountAmount = productDetail.deliveryDiscountAmount
                // A positive delivery discount hides the other-supermarkets line even when the
                // previous step handled it, and shows the sponsored-delivery text instead, so this
                // check must run after the best-price one.
                if ((deliveryDiscountAmount ?: 0.0) > 0.0) {
                    (activity.findCachedViewById(R.id.txvPricesOtherSupermarkets) as MaterialTextView).hide()
                    (activity.findCachedViewById(R.id.txvSponsoredDomicile) as MaterialTextView)
                        .setTextView(deliveryDiscountAmount ?: 0.0)
                    (activity.findCachedViewById(R.id.txvSponsoredDomicile) as MaterialTextView).show()
                } else {
                    (activity.findCachedViewById(R.id.txvSponsoredDomicile) as MaterialTextView).hide()
                }

                val txvDeliveryDaysDetail =
                    activity.findCachedViewById(R.id.txvMarketplaceDeliveryDays) as MaterialTextView

                // Delivery days are shown only when positive; null or 0 hides the view, and the
                // plural text is still set, with a count of 0 for null.
                if ((productDetail.marketplaceDeliveryDays ?: 0) > 0) {
                    txvDeliveryDaysDetail.show()
                } else {
                    txvDeliveryDaysDetail.hide()
                }

                txvDeliveryDaysDetail.setOptionalText(txvDeliveryDaysDetail.resources.getQuantityString(
                    R.plurals.description_delivery_time,
                    productDetail.marketplaceDeliveryDays ?: 0,
                    productDetail.marketplaceDeliveryDays
                ))

                // The group and the text below both depend on isBestPrice; the text is cleared to
                // an empty string when the product is not the best price.
                val bestPriceGroup = activity.findCachedViewById(R.id.gpContainerIsBestPrice) as Group

                if (productDetail.isBestPrice) {
                    bestPriceGroup.show()
                } else {
                    bestPriceGroup.hide()
                }

                (activity.findCachedViewById(R.id.txvTextIsBestPrice) as MaterialTextView).apply {
                    setTextTextView(
                        if (productDetail.isBestPrice) activity.getString(R.string.description_best_price) else ""
                    )
                }

                val descriptionContainer =
                    activity.findCachedViewById(R.id.cnlContainerProductDetail) as ConstraintLayout

                val description = productDetail.description
                // A non-empty description is set at once and then passed to
                // ProductDescriptionRunnable, which is posted to run 300 ms later on the text
                // view.
                if (!description.isNullOrEmpty()) {
                    (activity.findCachedViewById(R.id.txvDetailProduct) as MaterialTextView).apply {
                        setTextTextView(description)

                        postDelayed(ProductDescriptionRunnable(this, activity, description), 300L)
                    }

                    descriptionContainer.show()
                } else {
                    descriptionContainer.hide()
                }

                val infoSpecificationsGroup =
                    activity.findCachedViewById(R.id.cnlInfoSpecifications) as ConstraintLayout

                val details = productDetail.details
                // A null list hides the specifications block, and a non-empty list shows it
                // collapsed through updateSpecifications(false); an empty list changes nothing, so
                // the block keeps its previous visibility.
                if (details != null) {
                    if (details.size > 0) {
                        activity.updateSpecifications(false)
                        (activity.findCachedViewById(R.id.txvShowMoreSpecifications) as MaterialTextView).show()
                        infoSpecificationsGroup.show()
                    }
                } else {
                    infoSpecificationsGroup.hide()
                }

                // The product event is emitted only after every view is bound, and then the detail
                // container replaces the fragment container before loading completes.
                activity.productDetailViewModel.emitProductEvent()
                (activity.findCachedViewById(R.id.clProductDetailContainer) as ConstraintLayout).show()
                (activity.findCachedViewById(R.id.fcContainerFragments) as FragmentContainerView).hide()
                LoadingHelper.completeLoading(activity)
            }
            is ProductDetailResult.ErrorReturnResource -> {
                // The not-found fragment gets the title and button string resource ids and the
                // exitActivity flag as arguments, reports to the activity as its listener and is
                // stored on the activity.
                val notFoundFragment = ProductNotFoundFragment()
                val bundle = Bundle()
                bundle.putInt("titleError", state.resourceMessage)
                bundle.putInt("titleButton", state.resourceTitleBtn)
                bundle.putBoolean("exitActivity", state.doAction)
                notFoundFragment.arguments = bundle
                notFoundFragment.listener = activity
                activity.productNotFoundFragment = notFoundFragment
                // commit() is asynchronous, so the fragment attaches on a later frame while the
                // container visibility changes right away.
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.fcContainerFragments, notFoundFragment, "ProductDetailNotFoundFragment")
                    .commit()
                (activity.findCachedViewById(R.id.fcContainerFragments) as FragmentContainerView).show()
                (activity.findCachedViewById(R.id.clProductDetailContainer) as ConstraintLayout).hide()
                LoadingHelper.completeLoading(activity)
            }
        }
    }
}

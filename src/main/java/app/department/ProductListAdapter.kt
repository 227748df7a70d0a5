/*
 * Binds one department's products into a RecyclerView list section: an optional header row and one
 * row per entry in products. The init block subscribes to a Boolean event stream and to department
 * quantity events, and hands each to a consumer that gets this adapter. bindItem rebuilds each
 * recycled row from scratch: markers, delivery days, one of four price modes, availability
 * styling, cart buttons and throttled click streams. Click subscriptions go into both the holder's
 * list and the shared disposeBag, and the previous ones are removed before each rebind.
 * addProductToCart maps a row to a ProductModel, asks ProductEvents.selectProduct to confirm, and
 * only then raises the product's cartQuantity and refreshes the row.
 */
package app.department

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ProductEventsTracker
import app.events.DepartmentEvents
import app.events.ProductEvents
import app.events3.EventBus
import binding.bindText
import app.extensions.formatSponsorPrice as setDiscount
import app.extensions.setOnClickListenerPrices as setStrikePrice
import app.extensions.setTextViewStyle as setTag
import binding.setVideoTypeIcon as setVideoType
import images.loadImage
import app.json.ErrorConsumer
import formatting.format
import app.mappers.ProductModelMapper
import numbers.multiply
import numbers.subtract
import app.product.ui.ProductViewHolder as BaseProductViewHolder
import app.product.ui.ProductViewHolder.Companion.bindPumDescription
import app.presentation.applySchedulers
import app.sections.ListSection
import app.sections.SectionLayouts
import app.state.AddToCartResult
import app.text.TextItem
import views.hide
import app.ui.util.invisible
import views.show
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.department.Product
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.TemplateVideo
import com.velrevo.presentation.views.components.AcquisitionDiscountComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * All subscriptions, including the per-row click streams, are added to the caller's disposeBag, so
 * disposing it stops every handler. showSavings is called only after a confirmed add, with the
 * model's new cartQuantity and its deliveryDiscountAmount.
 */
class ProductListAdapter(
    val context: Context,
    val departmentId: Long,
    val itemHeader: TextItem,
    val bannerId: Int,
    val storeId: Long?,
    val showUnitPrice: Boolean,
    val disposeBag: CompositeDisposable,
    val storeNavigationEventsDispatcher: ProductEventsTracker,
    val acquisitionDiscountEnabled: Boolean,
    val listener: ProductTracker,
    val showSavings: (quantity: Int, productPrice: Double?) -> Unit
) : ListSection(SectionLayouts.builder().apply {
    /**
     * Rows inflate item_product and the header inflates item_header; itemViewHolder and
     * headerViewHolder expect these ids to exist, because every lookup uses !!.
     */
    itemLayout(R.layout.item_product)
    headerLayout = R.layout.item_header
}.build()) {

    // Backing data, indexed by content position; bindItem, the click consumers and toProductModel
    // all read products[position], so an index beyond the list throws.
    val products = mutableListOf<Product>()
    // addProductToCart assigns value directly, and LiveData only allows that on the main thread.
    val stateEvents = MutableLiveData<AddToCartResult>()
    // Read by applyBannerId and notifyListener; the banner id is used only while both flags are
    // true, and both start as true.
    var bannerShown = true
    var bannerAllowed = true

    init {
        // Subscribes on the io scheduler and observes on the main thread, so LoadingStateConsumer
        // runs where it may touch views; errors are only printed.
        disposeBag.add(
            EventBus.eventsOfType(Boolean::class.javaObjectType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadingStateConsumer(this), Throwable::printStackTrace)
        )

        // Only department events accepted by UpdateQuantityFilter reach QuantityUpdateHandler,
        // after the schedulers chosen by applySchedulers.
        disposeBag.add(DepartmentEvents.departmentEvents()
            .applySchedulers()
            .filter(UpdateQuantityFilter)
            .subscribe(
                QuantityUpdateHandler(this),
                Throwable::printStackTrace
            )
        )

        // This is a process-wide AppCompat switch, set again each time an adapter is built.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    // The count covers product rows only; the header is not included.
    override fun contentItemCount(): Int = products.size

    override fun headerViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun itemViewHolder(view: View): RecyclerView.ViewHolder {
        return ProductViewHolder(view)
    }

    override fun bindHeader(holder: RecyclerView.ViewHolder) {
        val headerHolder = holder as HeaderViewHolder
        headerHolder.shelfName.text = itemHeader.text
        // The description appears only for a non-blank title with count exactly 1; a count of 2 or
        // a blank title hides it.
        if (!itemHeader.title.isNullOrBlank() && itemHeader.count == 1) {
            headerHolder.departmentDescription.show()
            headerHolder.departmentDescription.text = itemHeader.title
        } else {
            headerHolder.departmentDescription.hide()
        }
    }

    // Holders are recycled, so every visual property set for one product must be set again or
    // reset for the next. That is why each branch below both shows and hides views.
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val dataHolder = holder as ProductViewHolder
        val product = products[position]

        // Sets the stepper-or-add-button visibility and the count text; the same visibility is
        // applied again further down from noneInCart.
        updateCountLabel(product.cartQuantity, dataHolder.itemView)

        // Only non-sponsored rows get the item_card_product background here.
        if (product.sponsored) {
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsored)!!.show()
        } else {
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsored)!!.hide()
            dataHolder.itemView.findViewById<ConstraintLayout>(R.id.cnlContainer)!!
                .setBackgroundResource(R.drawable.item_card_product)
        }

        // A non-null, non-empty video layout hides the sponsored label and sets the video icon.
        // The elvis branch hides the icon only when templateVideo or its layout is null, because
        // the let block itself returns Unit.
        product.templateVideo?.layout?.let { videoType ->
            if (videoType.isNotEmpty()) {
                dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsored)!!.hide()
                dataHolder.itemView.findViewById<AppCompatImageView>(R.id.imvVideoTypeIcon)!!
                    .setVideoType(videoType)
            }
        } ?: dataHolder.itemView.findViewById<AppCompatImageView>(R.id.imvVideoTypeIcon)!!.hide()

        // The divider line is hidden on the first content row only.
        if (position == 0) {
            dataHolder.line.hide()
        } else {
            dataHolder.line.show()
        }

        if (product.marketplaceDeliveryDays > 0) {
            dataHolder.availableDays.show()
            // The day count both selects the plural form and fills its placeholder; for example, 3
            // days picks the form for 3 and formats it with 3.
            dataHolder.availableDays.text = dataHolder.itemView.context.resources.getQuantityString(
                R.plurals.description_delivery_time,
                product.marketplaceDeliveryDays,
                product.marketplaceDeliveryDays
            )
        } else {
            dataHolder.availableDays.hide()
        }

        // showUnitPrice is passed as the pum flag to the shared holder helper.
        dataHolder.bindPumDescription(
            productQuantity = product.quantity,
            unitInitial = product.unit,
            unitPum = product.pum,
            pum = showUnitPrice
        )

        dataHolder.productName.bindText(product.name)
        // The same placeholder drawable is used while loading and on failure.
        dataHolder.productImage.loadImage(
            imageUrl = product.imageAppUrl,
            placeHolder = R.drawable.ic_product_placeholder,
            errorImage = R.drawable.ic_product_placeholder
        )

        // The price mode is picked in this order: acquisition discount, then a positive
        // specialPrice, then best price, then plain price. A null specialPrice counts as 0.0, so
        // it falls through to the later branches.
        if (product.mustShowLabelAcquisitionDiscount(acquisitionDiscountEnabled)) {
            dataHolder.price.show()
            dataHolder.fullPrice.show()
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .hide()
            dataHolder.price.setTextColor(
                ContextCompat.getColor(dataHolder.itemView.context, R.color.purple700)
            )
            dataHolder.price.text = product.specialPrice?.format()
            dataHolder.fullPrice.text = product.price.format()
            // The strike-through flag is cleared with and-inv because a previous bind in the
            // special-price branch may have set it on this recycled view.
            dataHolder.fullPrice.paintFlags =
                dataHolder.fullPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            dataHolder.acquisitionDiscount.bindDiscountClick(product.price, disposeBag)
            dataHolder.acquisitionDiscount.show()
            dataHolder.totalDiscountAndSaving.hide()
        } else if ((product.specialPrice ?: 0.0) > 0) {
            dataHolder.price.show()
            dataHolder.fullPrice.show()
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .hide()
            dataHolder.price.setTextColor(
                ContextCompat.getColor(dataHolder.itemView.context, R.color.pink500)
            )
            dataHolder.price.text = product.specialPrice?.format()
            dataHolder.fullPrice.text = product.price.format()
            // The full price is struck through by OR-ing the flag into the existing paint flags.
            dataHolder.fullPrice.paintFlags = dataHolder.fullPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            dataHolder.acquisitionDiscount.hide()
            dataHolder.bestPrice.hide()
            // Computes the savings amount and posts it to totalDiscountAndSaving.
            animatePrice(dataHolder.totalDiscountAndSaving, product)
        } else if (product.isBestPrice) {
            dataHolder.price.setTextColor(
                ContextCompat.getColor(dataHolder.itemView.context, R.color.black700)
            )
            dataHolder.fullPrice.hide()
            dataHolder.textDiscount.hide()
            dataHolder.bestPrice.show()
            dataHolder.totalDiscountAndSaving.hide()
            dataHolder.price.text = product.price.format()
            dataHolder.acquisitionDiscount.hide()
        } else {
            dataHolder.price.setTextColor(
                ContextCompat.getColor(dataHolder.itemView.context, R.color.black700)
            )
            dataHolder.fullPrice.hide()
            dataHolder.textDiscount.hide()
            dataHolder.bestPrice.hide()
            dataHolder.totalDiscountAndSaving.hide()
            dataHolder.price.text = product.price.format()
            // Only the plain-price branch fills the other-supermarkets label, through
            // setStrikePrice with publicPrice.
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .setStrikePrice(product.publicPrice)
            dataHolder.acquisitionDiscount.hide()
        }

        // A null delivery discount counts as 0.0. A positive value hides the other-supermarkets
        // label even if the price branch above set it.
        val deliveryDiscount = product.deliveryDiscountAmount ?: 0.0
        if (deliveryDiscount > 0.0) {
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .hide()
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!
                .setDiscount(deliveryDiscount)
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!.show()
        } else {
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!.hide()
        }

        // Only a null tag hides the title; a non-null tag styles it through setTag with its
        // colours, its text and the container.
        if (product.tag != null) {
            dataHolder.tagTitle.setTag(
                product.textColor,
                product.backgroundColorTag,
                product.tagText,
                dataHolder.tagContainer
            )
        } else {
            dataHolder.tagTitle.hide()
        }

        // Unavailable products are dimmed to 0.4 alpha, lose the add/remove controls, have their
        // views disabled, get a black5 background and show the sold-out label. The else branch
        // undoes each of these changes.
        if (!product.isAvailable) {
            dataHolder.productImage.alpha = 0.4f
            dataHolder.textDiscount.alpha = 0.4f
            dataHolder.tagTitle.alpha = 0.4f
            dataHolder.addAndRemove.hide()
            dataHolder.price.setTextColor(
                ContextCompat.getColor(dataHolder.itemView.context, R.color.black800)
            )
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .setTextColor(ContextCompat.getColor(dataHolder.itemView.context, R.color.black700))
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!
                .setTextColor(ContextCompat.getColor(dataHolder.itemView.context, R.color.black700))
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvTotalDiscountAndSaving)!!
                .setTextColor(ContextCompat.getColor(dataHolder.itemView.context, R.color.black800))
            dataHolder.bestPrice.setTextColor(
                ContextCompat.getColor(
                    dataHolder.itemView.context,
                    R.color.black800
                )
            )
            dataHolder.productImage.isEnabled = false
            dataHolder.productName.isEnabled = false
            dataHolder.price.isEnabled = false
            dataHolder.fullPrice.isEnabled = false
            dataHolder.pumDescription.isEnabled = false
            dataHolder.textDiscount.isEnabled = false
            dataHolder.showDetail.isEnabled = false
            dataHolder.lessButton.isEnabled = false
            dataHolder.addProductButton.isEnabled = false
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!.apply {
                isEnabled = false
            }
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .apply {
                    isEnabled = false
                }
            dataHolder.totalDiscountAndSaving.isEnabled = false
            dataHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.black5
                )
            )
            dataHolder.soldOut.show()
        } else {
            // The colour state lists were captured when the holder was built, before any bind
            // changed them, so they restore the layout's colours after an unavailable product used
            // this holder.
            dataHolder.productImage.alpha = 1f
            dataHolder.textDiscount.alpha = 1f
            dataHolder.tagTitle.alpha = 1f
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .setTextColor(dataHolder.defaultOtherPricesColors)
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!
                .setTextColor(dataHolder.defaultDomicileColors)
            dataHolder.totalDiscountAndSaving.setTextColor(dataHolder.defaultSavingColors)
            dataHolder.bestPrice.setTextColor(dataHolder.defaultBestPriceColors)
            dataHolder.addAndRemove.show()
            dataHolder.productImage.isEnabled = true
            dataHolder.productName.isEnabled = true
            dataHolder.price.isEnabled = true
            dataHolder.fullPrice.isEnabled = true
            dataHolder.pumDescription.isEnabled = true
            dataHolder.textDiscount.isEnabled = true
            dataHolder.showDetail.isEnabled = true
            dataHolder.lessButton.isEnabled = true
            dataHolder.addProductButton.isEnabled = true
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!.apply {
                isEnabled = true
            }
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .apply {
                    isEnabled = true
                }
            dataHolder.totalDiscountAndSaving.isEnabled = true
            dataHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            dataHolder.soldOut.hide()
        }

        // A quantity of zero or less counts as none in the cart and shows the single add button.
        val noneInCart = product.cartQuantity <= 0
        setAddButtonsVisible(noneInCart, dataHolder.itemView)

        // CompositeDisposable.remove also disposes the disposable. Without this step, a recycled
        // holder would keep firing the old consumers with the positions they captured earlier.
        dataHolder.clickDisposables.forEach { disposeBag.remove(it) }
        dataHolder.clickDisposables.clear()

        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // double tap adds only once. Consumers capture this holder and the position it was bound
        // at.
        bindClick(dataHolder,
            dataHolder.addButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    AddToCartConsumer(this, dataHolder, position),
                    ErrorConsumer
                )
        )

        // addProductButton is the plus button of the stepper, which shows when the product is
        // already in the cart; addButton above is the one shown when none is in the cart.
        bindClick(dataHolder,
            dataHolder.addProductButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    ReAddToCartConsumer(this, dataHolder, position),
                    ErrorConsumer
                )
        )

        bindClick(dataHolder,
            dataHolder.lessButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    RemoveFromCartConsumer(this, dataHolder, position),
                    ErrorConsumer
                )
        )

        // The detail and image-tap consumers receive this Product instance as it was at bind time.
        val shownProduct = products[position]
        bindClick(dataHolder,
            dataHolder.showDetail.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProductSelectedConsumer(this, shownProduct, position),
                    ErrorConsumer
                )
        )

        bindClick(dataHolder,
            dataHolder.productImage.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProductTapConsumer(this, shownProduct, position),
                    ErrorConsumer
                )
        )

        bindClick(dataHolder,
            dataHolder.videoTypeIcon.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProductClickHandler<Unit>(this, dataHolder, position),
                    ErrorConsumer
                )
        )

        // Taps on the other-supermarkets label go to ShowDialogConsumer with the bound position.
        bindClick(dataHolder,
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    ShowDialogConsumer(this, position, dataHolder),
                    ErrorConsumer
                )
        )

        bindClick(dataHolder,
            dataHolder.itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    HolderDialogConsumer<Unit>(dataHolder),
                    ErrorConsumer
                )
        )

        // A plain click listener is used here; each bind replaces it, so there is no disposable to
        // track.
        dataHolder.tagContainer.setOnClickListener(ProductTagClickListener(dataHolder, product))
    }

    // The model's cartQuantity is raised before selectProduct, while product.cartQuantity changes
    // only in the confirmed callback. For example, from 0 in the cart the model goes to 1. On
    // confirmation the product becomes 1; noneInCart is true, so stateEvents asks for a refresh at
    // position and showSavings gets 1.
    fun addProductToCart(holder: ProductViewHolder, position: Int, noneInCart: Boolean) {
        val product = products[position]
        val model = toProductModel(position).apply {
            cartQuantity++
            if (departmentId == null || this.departmentId != this@ProductListAdapter.departmentId) {
                this.departmentId = this@ProductListAdapter.departmentId
            }
        }
        ProductEvents.selectProduct(
            model
        ) { isSelected ->
            if (isSelected) {
                // Reports the origin with quantity 1, this position, bannerId and storeId. Before
                // that the model's sponsored field is set to 1 or 0 from the product.
                storeNavigationEventsDispatcher.trackProductOrigin(
                    model.apply {
                        this.departmentId = this@ProductListAdapter.departmentId
                        sponsored = if (product.sponsored) 1 else 0
                    },
                    1,
                    position,
                    bannerId,
                    storeId
                )

                product.cartQuantity++
                updateCountLabel(
                    product.cartQuantity,
                    holder.itemView
                )

                animatePrice(holder.totalDiscountAndSaving, product)

                // noneInCart reflects the state before this click. The first unit requests a view
                // refresh through stateEvents; later units only toggle the buttons in place.
                if (noneInCart) {
                    stateEvents.value =
                        AddToCartResult.AddProductToCartWithRefreshView(
                            position = position
                        )
                } else {
                    setAddButtonsVisible(
                        product.cartQuantity <= 0,
                        holder.itemView
                    )
                }

                // Uses the model's already-incremented quantity, not the product's.
                showSavings(model.cartQuantity, model.deliveryDiscountAmount)
            }
        }
    }

    // Gives the model mapped from this position the adapter's bannerId when both banner flags are
    // true; otherwise a nonzero bannerId on it is set to 0.
    fun applyBannerId(position: Int) {
        toProductModel(position).apply {
            if (bannerShown && bannerAllowed) {
                this.bannerId = this@ProductListAdapter.bannerId
            } else {
                if (this.bannerId != 0) {
                    this.bannerId = 0
                }
            }
        }
    }

    // Builds a new ProductModelMapper on every call and maps the product at this position; an
    // out-of-range position throws.
    fun toProductModel(position: Int): ProductModel = ProductModelMapper().map(
        products[position]
    )

    // Computes the savings to show for the cart quantity. With price 10, special 8 and
    // quantitySpecialPrice 3, a cart of 5 caps at 3, giving 2 × 3 = 6, and a cart of 2 gives 4.
    // With quantitySpecialPrice 0 and a cart of 4 the 487 branch gives 2 × 4 = 8. With an empty
    // cart it gives the per-unit difference, 2.
    fun animatePrice(view: TextView?, product: Product) {
        // Rows in acquisition-discount mode keep their own label, so nothing is posted for them.
        if (product.mustShowLabelAcquisitionDiscount(acquisitionDiscountEnabled)) {
            return
        }
        val differenceIndividualPrice =
            if (product.cartQuantity > 0) {
                val specialQuantity = product.quantitySpecialPrice
                val specialPrice = product.specialPrice ?: 0.0
                val originalPrice = product.price
                val applicableQuantity =
                    if (product.cartQuantity > specialQuantity) specialQuantity else product.cartQuantity
                var difference = originalPrice.subtract(specialPrice)
                if (applicableQuantity == 0 && specialPrice > 0 && product.cartQuantity > 0) {
                    difference = (originalPrice.subtract(specialPrice))
                        .multiply(product.cartQuantity.toDouble())
                } else if (applicableQuantity > 0) {
                    difference = originalPrice.subtract(specialPrice)
                        .multiply(applicableQuantity.toDouble())
                }
                difference
            } else {
                product.price.subtract(product.specialPrice ?: 0.0)
            }
        // Posting defers DiscountLabelUpdater to the view's message queue; a null view skips it.
        view?.post(DiscountLabelUpdater(this, product, view, differenceIndividualPrice))
    }

    // The disposable is tracked per holder so the next bind can remove just this row's streams,
    // and in disposeBag so disposing the bag ends them all.
    private fun bindClick(holder: ProductViewHolder, disposable: Disposable) {
        holder.clickDisposables.add(disposable)
        disposeBag.add(disposable)
    }

    // When true, the stepper (minus, count, plus) is hidden and the single add button shows; when
    // false, the stepper shows and btnAdd is made invisible rather than hidden.
    fun setAddButtonsVisible(noneVisible: Boolean, view: View) {
        if (noneVisible) {
            view.findViewById<MaterialButton>(R.id.btnLessProduct)!!.hide()
            view.findViewById<AppCompatTextView>(R.id.txvCountProducts)!!.hide()
            view.findViewById<MaterialButton>(R.id.btnAddProduct)!!.hide()
            view.findViewById<AppCompatButton>(R.id.btnAdd)!!.show()
        } else {
            view.findViewById<MaterialButton>(R.id.btnLessProduct)!!.show()
            view.findViewById<AppCompatTextView>(R.id.txvCountProducts)!!.show()
            view.findViewById<MaterialButton>(R.id.btnAddProduct)!!.show()
            view.findViewById<AppCompatButton>(R.id.btnAdd)!!.invisible()
        }
    }

    // A positive quantity is shown as its number, for example 3 shows "3"; zero or less shows the
    // general_one string under the hidden stepper.
    fun updateCountLabel(cartQuantity: Int, view: View) {
        val noneVisible = cartQuantity <= 0
        setAddButtonsVisible(noneVisible, view)
        if (cartQuantity > 0) {
            view.findViewById<AppCompatTextView>(R.id.txvCountProducts)!!.text =
                cartQuantity.toString()
        } else {
            view.findViewById<AppCompatTextView>(R.id.txvCountProducts)!!.text =
                view.context.getString(R.string.general_one)
        }
    }

    // The header views are looked up once per holder, and a missing id throws at construction.
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shelfName: AppCompatTextView = view.findViewById(R.id.tvNameShelve)!!
        val departmentDescription: AppCompatTextView = view.findViewById(R.id.descriptionDepartment)!!
    }

    // Caches every row view once per holder; each lookup uses !!, so the layout must contain all
    // these ids. The default colours at the end are read here, from the freshly inflated layout,
    // before any bind changes them.
    inner class ProductViewHolder(itemView: View) :
        BaseProductViewHolder(itemView) {
        val productImage: AppCompatImageView = itemView.findViewById(R.id.imvProduct)!!
        val productName: AppCompatTextView = itemView.findViewById(R.id.txvNameProduct)!!
        val price: AppCompatTextView = itemView.findViewById(R.id.txvPrice)!!
        val fullPrice: AppCompatTextView = itemView.findViewById(R.id.txvPriceFull)!!
        val pumDescription: AppCompatTextView = itemView.findViewById(R.id.txvPumDescription)!!
        var totalDiscountAndSaving: TextView =
            itemView.findViewById<AppCompatTextView>(R.id.txvTotalDiscountAndSaving)!!
        var bestPrice: TextView = itemView.findViewById<AppCompatTextView>(R.id.txvBestPrice)!!
        val textDiscount: TextView = itemView.findViewById<AppCompatTextView>(R.id.txvTextDiscount)!!
        val showDetail: LinearLayoutCompat = itemView.findViewById(R.id.lnlShowDetail)!!
        val lessButton: MaterialButton = itemView.findViewById(R.id.btnLessProduct)!!
        val addProductButton: MaterialButton = itemView.findViewById(R.id.btnAddProduct)!!
        val addAndRemove: ConstraintLayout = itemView.findViewById(R.id.cnlAddAndRemove)!!
        val addButton: AppCompatButton = itemView.findViewById(R.id.btnAdd)!!
        var line: View = itemView.findViewById(R.id.viewLine)!!
        var availableDays: AppCompatTextView = itemView.findViewById(R.id.txvAvailableDays)!!
        var tagTitle: AppCompatTextView = itemView.findViewById(R.id.txvTagTitle)!!
        val tagContainer: LinearLayoutCompat = itemView.findViewById(R.id.lnlTag)!!
        val soldOut: TextView = itemView.findViewById<MaterialTextView>(R.id.txvSoldOutProduct)!!
        val acquisitionDiscount: AcquisitionDiscountComponent =
            itemView.findViewById(R.id.acquisitionDiscountComponent)!!
        val videoTypeIcon: AppCompatImageView = itemView.findViewById(R.id.imvVideoTypeIcon)!!
        /**
         * Click subscriptions of the current bind, cleared and replaced by bindItem on every
         * rebind.
         */
        val clickDisposables = mutableListOf<Disposable>()
        val defaultOtherPricesColors =
            itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!.textColors
        val defaultDomicileColors =
            itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!.textColors
        val defaultSavingColors = totalDiscountAndSaving.textColors
        val defaultBestPriceColors = bestPrice.textColors
    }

    // Implemented by the adapter's owner; notifyListener calls openProductDetail with cartQuantity
    // null and previousQuantity 0.
    interface ProductTracker {

        fun openProductDetail(
            productUuId: String,
            bannerId: Int?,
            cartQuantity: Int?,
            previousQuantity: Int,
            sourceOrigin: Int,
            isAddedWhileTheUserWasInCart: Boolean,
            departmentId: Long,
            categoryId: Long
        )

        fun openVerticalVideo(
            bannerId: Long,
            productUuid: String,
            parentUuid: String,
            video: TemplateVideo?,
            departmentId: Long,
            position: Long
        )
    }

    companion object {
        // The banner id is only reported while the banner is both shown and allowed.
        @JvmStatic
        fun notifyListener(
            adapter: ProductListAdapter,
            productId: Long,
            sourceOrigin: Int,
            isAddedWhileTheUserWasInCart: Boolean,
            departmentId: Long,
            categoryId: Long
        ) {
            // The numeric product id is passed as the productUuId string.
            adapter.listener.openProductDetail(
                productId.toString(),
                if (adapter.bannerShown && adapter.bannerAllowed) adapter.bannerId else null,
                null,
                0,
                sourceOrigin,
                isAddedWhileTheUserWasInCart,
                departmentId,
                categoryId
            )
        }
    }
}

/*
 * Shows order-status options in a RecyclerView, with one row for each Option. The Option's flags
 * decide which title, badge, subtitle, separator, border, button text and icon are visible.
 * setOptions replaces the list and triggers a full rebind. onBindViewHolder fills the row and
 * subscribes a throttled click stream that sends the option id to onClickOption through
 * OptionClickConsumer. All click subscriptions share one CompositeDisposable, and each holder
 * keeps a reference to its own, so a recycled row drops its old listener before it gets a new one.
 * Detaching the adapter from the RecyclerView clears the composite.
 */
package app.orders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOrderStatusOptionBinding
import app.json.ErrorConsumer
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.models.orderStatus.Option
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings as o_2
import views.hide
import views.show
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions as a_2
import app.banners.api.ActionBarHost
import java.util.concurrent.TimeUnit

/**
 * onClickOption receives only the option id, never the position. It is called from
 * OptionClickConsumer.
 */
class OrderStatusOptionsAdapter(val onClickOption: (optionId: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use, which is the first bind. It holds every live row-click subscription.
     */
    private val disposables by lazy { b_2() }

    /**
     * List order is row order, so position N binds options[N].
     */
    private val options = mutableListOf<Option>()

    override fun getItemCount() = options.size

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen until setOptions is called again. An empty list leaves zero rows.
     */
    fun setOptions(items: List<Option>) {
        options.clear()
        options.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Every branch below sets both the shown and the hidden state. This matters because a recycled
     * holder still carries whatever the previous option left visible.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates OptionViewHolder, so this cast holds for every
        // position.
        holder as OptionViewHolder
        val option: Option = options[position]
        with(holder.binding) {
            imvOptionImage.setImageResource(option.imageResource)
            txvOptionTitle.text = option.title

            // txvOptionTitle always gets the text, but only one of the two title views is shown.
            // For example, regularFontTitle = true shows txvOptionRegularTitle and hides
            // txvOptionTitle.
            if (option.regularFontTitle) {
                txvOptionRegularTitle.text = option.title
                txvOptionRegularTitle.show()
                txvOptionTitle.hide()
            } else {
                txvOptionRegularTitle.hide()
                txvOptionTitle.show()
            }

            if (option.showNew) {
                txvIsNew.text = option.newText
                txvIsNew.show()
            } else {
                txvIsNew.hide()
            }

            txvOptionSubTitle.text = option.subtitle
            if (option.showSubtitle) {
                txvOptionSubTitle.show()
            } else {
                txvOptionSubTitle.hide()
            }

            if (option.separatorBottom) {
                separatorView.cnlSeparate.show()
            } else {
                separatorView.cnlSeparate.hide()
            }

            if (option.borderBottom) {
                borderDeliveryOption.show()
            } else {
                borderDeliveryOption.hide()
            }

            // Both conditions must hold. An empty buttonText with showButton = true still hides
            // the text view.
            if (option.buttonText.isNotEmpty() && option.showButton) {
                txvButtonText.text = option.buttonText
                txvButtonText.show()
            } else {
                txvButtonText.hide()
            }

            // buttonIcon is a drawable resource id, and 0 is never a valid resource id, so 0
            // together with showButton = true keeps the icon hidden.
            if (option.buttonIcon != 0 && option.showButton) {
                imvButtonIcon.setImageResource(option.buttonIcon)
                imvButtonIcon.show()
            } else {
                imvButtonIcon.hide()
            }

            // A hidden option keeps its position in the list but takes no space.
            if (!option.visible) {
                itemOption.hide()
                // Hiding the view alone is not enough here. Replacing its params with 0×0 makes
                // sure the row has no height in the list.
                itemOption.layoutParams = RecyclerView.LayoutParams(0, 0)
            } else {
                // Restores the params saved when the holder was created, because this holder may
                // have been given 0×0 params by an earlier invisible option.
                itemOption.layoutParams = holder.defaultLayoutParams
                itemOption.show()
            }

            // The enabled state is set on the root row view only.
            itemOption.isEnabled = option.enabled

            // Throttled clicks, disposed when the adapter is detached
            holder.clickDisposable?.let { disposables.remove(it) }
            // The line before this removes the holder's previous subscription from the composite,
            // and that removal disposes it. Without it, a reused holder would keep firing for the
            // option it showed before. throttleFirst passes the first click and drops any click
            // within the next 300 ms. For example, taps at 0, 120 and 350 ms emit at 0 and 350.
            // Errors go to ErrorConsumer, and completion is ignored.
            disposables.add(
                ctlOrderStatusOption.clicks()
                    .throttleFirst(300L, TimeUnit.MILLISECONDS)
                    .subscribe(OptionClickConsumer(this@OrderStatusOptionsAdapter, holder, option), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer())
                    .also { holder.clickDisposable = it }
            )
        }
    }

    /**
     * The view is inflated against the parent without being attached. This gives it layout params
     * from the parent, which OptionViewHolder then saves as its defaults.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        OptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_status_option, parent, false)
        )

    /**
     * clear() disposes every click subscription but leaves the composite usable, so binding again
     * after a reattach still works.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        disposables.clear()
    }

    /**
     * Inner class, so it can reach the adapter's members.
     */
    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in init by bindViews, which either sets it or throws. A constructed holder
         * therefore always has a binding.
         */
        lateinit var binding: ItemOrderStatusOptionBinding

        /**
         * Read once, right after inflation. These are the params restored when a row goes from
         * invisible back to visible.
         */
        val defaultLayoutParams: ViewGroup.LayoutParams = itemView.layoutParams

        /**
         * The subscription from this holder's latest bind. It is replaced on every bind.
         */
        var clickDisposable: Disposable? = null

        init {
            bindViews(itemView)
        }

        /**
         * Looks up each required child in a fixed order. The first missing child throws a
         * NullPointerException with its resource name, so only one missing id is reported even if
         * several are absent.
         */
        private fun bindViews(itemView: View) {
            val rootView = itemView
            val borderDeliveryOption: View? = o_2.findChildViewById(itemView, R.id.borderDeliveryOption)
            if (borderDeliveryOption != null) {
                val ctlOrderStatusOption: ConstraintLayout? = o_2.findChildViewById(itemView, R.id.ctlOrderStatusOption)
                if (ctlOrderStatusOption != null) {
                    val imvButtonIcon: AppCompatImageView? = o_2.findChildViewById(itemView, R.id.imvButtonIcon)
                    if (imvButtonIcon != null) {
                        val imvOptionImage: AppCompatImageView? = o_2.findChildViewById(itemView, R.id.imvOptionImage)
                        if (imvOptionImage != null) {
                            // The root view itself has to be a ConstraintLayout, or this cast
                            // throws.
                            val itemOption = rootView as ConstraintLayout
                            val separatorView: View? = o_2.findChildViewById(itemView, R.id.separatorView)
                            if (separatorView != null) {
                                // The separator subtree gets its own binding through
                                // ActionBarHost.bind. That binding is exposed as separatorView,
                                // whose cnlSeparate onBindViewHolder shows or hides.
                                val separatorViewBinding = ActionBarHost.bind(separatorView)
                                val txvButtonText: MaterialTextView? = o_2.findChildViewById(itemView, R.id.txvButtonText)
                                if (txvButtonText != null) {
                                    val txvIsNew: MaterialTextView? = o_2.findChildViewById(itemView, R.id.txvIsNew)
                                    if (txvIsNew != null) {
                                        val txvOptionRegularTitle: MaterialTextView? = o_2.findChildViewById(itemView, R.id.txvOptionRegularTitle)
                                        if (txvOptionRegularTitle != null) {
                                            val txvOptionSubTitle: MaterialTextView? = o_2.findChildViewById(itemView, R.id.txvOptionSubTitle)
                                            if (txvOptionSubTitle != null) {
                                                val txvOptionTitle: MaterialTextView? = o_2.findChildViewById(itemView, R.id.txvOptionTitle)
                                                if (txvOptionTitle != null) {
                                                    // The root view is passed twice, once as the
                                                    // binding's root and once as itemOption.
                                                    binding = ItemOrderStatusOptionBinding(itemOption, borderDeliveryOption, ctlOrderStatusOption, imvButtonIcon, imvOptionImage, itemOption, separatorViewBinding, txvButtonText, txvIsNew, txvOptionRegularTitle, txvOptionSubTitle, txvOptionTitle)
                                                    return
                                                }
                                                val missingId = R.id.txvOptionTitle
                                                throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
                                            }
                                            val missingId = R.id.txvOptionSubTitle
                                            throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
                                        }
                                        val missingId = R.id.txvOptionRegularTitle
                                        throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
                                    }
                                    val missingId = R.id.txvIsNew
                                    throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
                                }
                                val missingId = R.id.txvButtonText
                                throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
                            }
                            val missingId = R.id.separatorView
                            throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
                        }
                        val missingId = R.id.imvOptionImage
                        throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
                    }
                    val missingId = R.id.imvButtonIcon
                    throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
                }
                val missingId = R.id.ctlOrderStatusOption
                throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
            }
            val missingId = R.id.borderDeliveryOption
            throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
        }


    }
}

/*
 * Shows two options for an order, editing it or cancelling its delivery, and hands each click and
 * dialog result to a handler object that receives this fragment. The cancel-order view model's
 * state and both dialogs' result events are observed for the life of the view. Click subscriptions
 * go into one CompositeDisposable, which is cleared when the view is destroyed. Order id, reason
 * and status are read from the fragment arguments through static accessors.
 */
package com.velrevo.presentation.views.fragments.helpcenter

import app.analytics.events.OrderEventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.cancel.order.CancelOrderViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import app.json.ErrorConsumer
import app.help.ConfirmSheetHideConsumer
import app.help.EditOrderLaunchConsumer
import app.help.ForgotProductsBackClickListener
import app.help.ForgotProductsReasonObserver
import app.help.ForgotProductsReasonRefreshObserver
import app.help.UpdateOrderStateObserver
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sheets.ConfirmCancelOrderDialog
import app.sheets.ErrorCancelOrderDialog

class ForgotSomeProductsFragment : Fragment() {

	val viewModel: CancelOrderViewModel by viewModel()
	lateinit var confirmCancelOrderSheetDialog: ConfirmCancelOrderDialog
	lateinit var errorCancelOrderSheetDialog: ErrorCancelOrderDialog
	var cancelCount = 0
	private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
	private val orderEventTracker: OrderEventTracker by inject()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(
			R.layout.fragment_forgot_some_products,
			container,
			false
		)
	}

	override fun onDestroyView() {
		// Calling clear rather than dispose lets the same lazily created container accept new
		// subscriptions if the view is created again.
		disposables.clear()
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView()
			.findViewById<Toolbar>(R.id.tbAddOrRemoveProducts)!!
			.setNavigationOnClickListener(ForgotProductsBackClickListener(this))

		// The dialogs must exist before their resultEvents are observed below, since reading an
		// unset lateinit property throws.
		context?.let {
			errorCancelOrderSheetDialog = ErrorCancelOrderDialog(it)
			confirmCancelOrderSheetDialog = ConfirmCancelOrderDialog(it)
		}

		// Tying observers to viewLifecycleOwner removes them when the view is destroyed, so a
		// recreated view does not add duplicate observers.
		viewModel.cancelOrderState.observe(
			viewLifecycleOwner,
			UpdateOrderStateObserver(this)
		)
		confirmCancelOrderSheetDialog.resultEvents.observe(
			viewLifecycleOwner,
			ForgotProductsReasonObserver(this)
		)
		errorCancelOrderSheetDialog.resultEvents.observe(
			viewLifecycleOwner,
			ForgotProductsReasonRefreshObserver(this)
		)

		disposables.add(
			view
				.findViewById<AppCompatTextView>(R.id.txvOptionAddOrRemove)!!
				.clicks()
				.throttleFirst(
					CLICK_INTERVAL_MILLIS,
					TimeUnit.MILLISECONDS
				)
				.subscribe(
					EditOrderLaunchConsumer(this),
					ErrorConsumer.instance
				)
		)

		disposables.add(
			view
				.findViewById<AppCompatTextView>(R.id.tvxOptionCancelDelivery)!!
				.clicks()
				.throttleFirst(
					CLICK_INTERVAL_MILLIS,
					TimeUnit.MILLISECONDS
				)
				.subscribe(
					ConfirmSheetHideConsumer(this),
					ErrorConsumer.instance
				)
		)
	}

	companion object {
		private const val CLICK_INTERVAL_MILLIS = 500L

		@JvmStatic
		fun getOrderId(forgotSomeProductsFragment: ForgotSomeProductsFragment): Long {
			// Returns 0 when the arguments are absent or have no "order_id" entry.
			return forgotSomeProductsFragment.arguments?.getLong("order_id") ?: 0L
		}

		@JvmStatic
		fun getReason(forgotSomeProductsFragment: ForgotSomeProductsFragment): String {
			// Missing arguments or a missing key both yield an empty string instead of null.
			return forgotSomeProductsFragment.arguments?.getString("reason") ?: String()
		}

		@JvmStatic
		fun getStatusOrder(forgotSomeProductsFragment: ForgotSomeProductsFragment): String {
			return forgotSomeProductsFragment.arguments?.getString("status_order") ?: String()
		}
	}
}

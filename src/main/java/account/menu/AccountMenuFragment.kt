/*
 * Shows the account menu. On resume it starts user and credit loads on the view model and fills
 * the header and coupon card. On view creation it wires throttled click streams on each menu row
 * to the view model's live data or methods. Click subscriptions live in a fragment-owned composite
 * that is cleared with the view, while load subscriptions are handed to the view model. Views are
 * found through getCachedView, whose cache has to be dropped whenever the view is destroyed.
 */
package account.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.views.customViews.CustomMenuItem
import app.json.AmountFormatter
import app.json.ErrorConsumer
import images.loadImage
import io.reactivex.disposables.CompositeDisposable
import navigation.MenuAction
import app.di.viewmodel.injectViewModel as getViewModel
import app.presentation.applySchedulers
import app.presentation2.CouponErrorConsumer
import app.presentation2.CreditsConsumer
import app.presentation2.MenuViewModel
import app.presentation2.ProductListState
import app.presentation2.UserNotFoundHandler
import app.presentation2.UserSuccessAction
import java.util.concurrent.TimeUnit

class AccountMenuFragment : Fragment() {

    /**
     * Lazy without locking, so first access must come from one thread; it is public because the
     * click consumers in this package read it through the fragment.
     */
    val viewModel: MenuViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (this as Fragment).getViewModel(null, MenuViewModel::class, null)
    }

    private val sessionViewModel: ProductListState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (this as ViewModelStoreOwner).getViewModel(null, ProductListState::class, null)
    }
    /**
     * Lives until onDestroy; click subscriptions are cleared in onDestroyView and added again
     * when the view is recreated.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the composite disposes anything added later at once, so no click
        // subscription can outlive the fragment.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the click subscriptions but keeps the composite usable for the next
        // onViewCreated; the cache is emptied so views from the destroyed hierarchy are never
        // returned for the new one.
        disposables.clear()
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()
        // These subscriptions go to the view model rather than to disposables, so destroying the
        // view does not cut them, and each resume adds another pair.
        val disposable = viewModel.userUC.getUser()
            .applySchedulers()
            .subscribe(
                UserSuccessAction(viewModel),
                UserNotFoundHandler(viewModel)
            )
        viewModel.addDisposable(disposable)
        val observable = viewModel.menuUC.getUserCredits()
            .applySchedulers()
            .subscribe(
                CreditsConsumer(viewModel),
                CouponErrorConsumer(viewModel)
            )
        viewModel.addDisposable(observable)
        // Binds right away from viewModel.getUser(), not from the results of the loads just
        // subscribed.
        bindUser()
    }

    fun bindUser() {
        val user = viewModel.getUser()

        // The cast to a non-null type throws if getCachedView returns null, so this needs an
        // attached view, which exists by onResume.
        val txvUserName = getCachedView(R.id.txvUserName) as AppCompatTextView
        txvUserName.text = getString(R.string.general_full_name, user.firstName, user.lastName)

        val txvNumberOfOrders = getCachedView(R.id.txvNumberOfOrders) as AppCompatTextView
        // The count both picks the plural form and fills the format argument, e.g. 1 gives the
        // singular text showing 1.
        txvNumberOfOrders.text = resources.getQuantityString(R.plurals.description_number_of_orders, user.totalOrders, user.totalOrders)

        // With no photo URL, the image view keeps whatever drawable it already has.
        if (!user.urlPhoto.isNullOrEmpty())
            (getCachedView(R.id.imvUserPhoto) as AppCompatImageView).loadImage(
                urlPhoto = user.urlPhoto,
                placeholderResId = R.drawable.no_profile_image,
                errorResId = R.drawable.no_profile_image,
                circleCrop = true
            )

        val totalDeliveredOrders = viewModel.configUC.configRepository.getMaxCartItems()
        // Users under the threshold see the grey shared-code card: with a threshold of 3 and 1
        // delivered, the description uses the plural for 3; at or above it they see the referral
        // amounts instead.
        if (user.totalOrdersDelivered < totalDeliveredOrders) {
            (getCachedView(R.id.imvCouponBackground) as AppCompatImageView).setImageResource(R.drawable.ic_shared_coupon_background)
            (getCachedView(R.id.imvWhiteLogo) as AppCompatImageView).setImageResource(R.drawable.coupon_logo_gray)
            val txvCoupon = getCachedView(R.id.txvCoupon) as AppCompatTextView
            txvCoupon.text = getString(R.string.credits_title_shared_code)
            val txvSharedCodeDescription = getCachedView(R.id.txvSharedCodeDescription) as AppCompatTextView
            txvSharedCodeDescription.text = resources.getQuantityString(R.plurals.credits_subtitle_complete_order, totalDeliveredOrders, totalDeliveredOrders)
        } else {
            val info = viewModel.menuUC.getInfoReferredCredit()
            val txvCoupon = getCachedView(R.id.txvCoupon) as AppCompatTextView
            txvCoupon.text = getString(R.string.title_coupon_text, AmountFormatter.format(info.referredCredit), AmountFormatter.format(info.referredByCredit))
            (getCachedView(R.id.imvCouponBackground) as AppCompatImageView).setImageResource(R.drawable.ic_coupon_background)
            (getCachedView(R.id.imvWhiteLogo) as AppCompatImageView).setImageResource(R.drawable.coupon_logo)
            val txvSharedCodeDescription = getCachedView(R.id.txvSharedCodeDescription) as AppCompatTextView
            txvSharedCodeDescription.text = getString(R.string.btn_share_your_code)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh live data for each view, set before the observe call below, so values posted for
        // an earlier view are not replayed to this one.
        viewModel.menuStatesLiveData = MutableLiveData()

        // throttleFirst passes the first click and drops the rest within 500 ms, so a double tap
        // fires one action.
        disposables.add(
            (getCachedView(R.id.cvAccount) as CustomMenuItem).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(AccountClickConsumer(this), ErrorConsumer)
        )
        disposables.add(
            (getCachedView(R.id.cvOrders) as CustomMenuItem).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(OrdersClickConsumer(this), ErrorConsumer)
        )
        disposables.add(
            (getCachedView(R.id.cvChangeAddress) as CustomMenuItem).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(AddressClickConsumer(this), ErrorConsumer)
        )
        disposables.add(
            (getCachedView(R.id.cvHelpCenter) as CustomMenuItem).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({ viewModel.onHelpCenterClick() }, ErrorConsumer)
        )
        disposables.add(
            (getCachedView(R.id.cvCredits) as CustomMenuItem).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({ viewModel.userLikeViewModel.value = MenuAction.Credits }, ErrorConsumer)
        )
        // The coupon card posts Account to verifyUserLiveData, not to userLiveData as the Account
        // row does.
        disposables.add(
            (getCachedView(R.id.cnlCoupon) as ConstraintLayout).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({ viewModel.verifyUserLiveData.value = MenuAction.Account }, ErrorConsumer)
        )
        disposables.add(
            (getCachedView(R.id.cvAboutUs) as CustomMenuItem).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({ viewModel.onAboutUsClick() }, ErrorConsumer)
        )
        disposables.add(
            (getCachedView(R.id.cvLogout) as CustomMenuItem).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({ viewModel.onLogoutClick() }, ErrorConsumer)
        )
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.menuStatesLiveData.observe(viewLifecycleOwner, MenuStateObserver(this))
        (getCachedView(R.id.txvNumberOfVersion) as AppCompatTextView).text =
            getString(R.string.description_version_name, "3.2.5")
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns null while the fragment has no view; a lookup that finds nothing stores null, which
     * counts as a miss and is looked up again next call.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            val mainView: View = getView() ?: return null
            view = mainView.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}

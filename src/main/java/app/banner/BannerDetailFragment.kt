/*
 * Shows a banner detail screen made of a video player and a list of banner products. onViewCreated
 * registers observers on the shared BannerVideoViewModel and the fragment's BannerDetailViewModel,
 * and adds an Rx subscription to AppEvents.notificationEvents that stays in disposables until
 * onDestroy. It then starts the video tasks and loads products for the bannerId taken from the
 * arguments. The adapter's listener sends product add and remove requests through ProductEvents
 * and records analytics only when that call reports success. The companion's extension functions
 * bind the video, subtitle and info container from view-model data, and onPause reports viewing
 * figures in seconds.
 */
package app.banner

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.adapters.ProductBannerAdapter
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.banners.presentation.BannerDetailViewModel
import app.binding.FragmentMultimediaBannerBinding
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import app.dialogs.BestPricesDialog
import app.dialogs.SponsoredDomicileDialog
import app.events.AppEvents
import app.events.ProductEvents
import app.fullscreenplayer.MediaPlayerConfiguration
import app.presentation2.AcquisitionViewModel
import app.presentation2.BannerVideoViewModel
import app.presentation2.FeatureFlags
import app.mapper.CartModelPresenter
import app.checkout.callbacks.TextViewUtils
import views.hide
import views.show
import com.google.android.material.appbar.AppBarLayout
import com.velrevo.R
import com.velrevo.domain.models.video.TemplateVideo
import com.velrevo.presentation.models.banners.ProductBanner
import com.velrevo.presentation.views.activities.ProductDetailActivity
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BannerDetailFragment : Fragment() {
    /**
     * Koin's getSharedViewModel scopes this to the host activity, so video state such as
     * timeViewed and reproductionsNumber is shared with that activity. The parameter passed is a
     * new, empty SavedStateHandle.
     */
    internal val loadingViewModel: BannerVideoViewModel by lazy {
        getSharedViewModel<BannerVideoViewModel> { parametersOf(SavedStateHandle()) }
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads.
     * Unlike the shared view models, this one is scoped to the fragment.
     */
    internal val bannerViewModel: BannerDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BannerDetailViewModel> { parametersOf(SavedStateHandle()) }
    }

    /**
     * Its isEnabled() is read only once, when the adapter is first built.
     */
    private val sourceRepository: FeatureFlags by lazy {
        getSharedViewModel<FeatureFlags>()
    }

    /**
     * isAcquisitionEnabled() is likewise read only when the adapter is first built.
     */
    private val playbackConfig: AcquisitionViewModel by lazy {
        getSharedViewModel<AcquisitionViewModel>()
    }

    /**
     * Resolved directly from the Koin container by class, with no qualifier and no parameters. It
     * receives the add, remove, price-comparison and video-exit tracking calls.
     */
    internal val cartViewModel: ProductEventsTracker by lazy {
        getKoin().get(ProductEventsTracker::class, null, null)
    }

    internal val analyticsTracker: ScreenEventsDispatcher by lazy {
        getKoin().get(ScreenEventsDispatcher::class, null, null)
    }

    /**
     * Reassigned every time onCreateView runs. Any access before the first inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMultimediaBannerBinding
    internal var firstLaunch = true

    private val bannerListener = object : ProductBannerAdapter.Listener {
        override fun onQuantityAdded(product: ProductBanner, position: Int) {
            // A second cart model is built from the same banner for tracking. Tracking then
            // records quantity 1, the adapter position, bannerId narrowed to Int and the story and
            // priteNo ids. priteNoId falls back to 0 when there are no arguments, while the story
            // id is passed as null in that case.
            ProductEvents.instance.selectProduct(CartModelPresenter().fromBanner(product)) { success ->
                if (success) {
                    cartViewModel.trackProductOrigin(
                        CartModelPresenter().fromBanner(product),
                        1,
                        position,
                        bannerId.toInt(),
                        arguments?.getLong(ARG_STORY_ID),
                        priteNoId = arguments?.getLong(ARG_PRITENO_ID) ?: 0
                    )
                    // Runs only after a successful selection, and only after the origin has been
                    // tracked.
                    presenter.showDeliverySavings(
                        position,
                        DeliverySavingsFunction(this@BannerDetailFragment)
                    )
                }
            }
        }

        override fun onBannerSelected(product: ProductBanner) {
            // Removes the product. On success it tracks the removal with a fixed quantity of 1.
            ProductEvents.instance.removeProduct(CartModelPresenter().fromBanner(product)) { success ->
                if (success) {
                    cartViewModel.trackProductRemoved(CartModelPresenter().fromBanner(product), 1)
                }
            }
        }

        override fun onProductClick(
            productId: Long,
            sellerId: Long,
            position: Int,
            publyValue: Boolean,
            categoryId: Long,
            rootCategoryId: Long
        ) {
            // The click values are remapped: position becomes storeId, publyValue becomes
            // showVideo, categoryId becomes departmentId and rootCategoryId becomes shelfId.
            ProductDetailActivity.start(
                requireContext(), productId, sellerId,
                storeId = position, showVideo = publyValue, departmentId = categoryId, shelfId = rootCategoryId
            )
        }

        override fun onPricesOtherSupermarketsClick(productStoreId: Long) {
            // Long.toInt keeps only the low 32 bits. Because the dialog is shown through
            // context?.let, it is skipped when the fragment is detached.
            cartViewModel.trackAveragePriceOtherStores(productStoreId.toInt())
            context?.let { BestPricesDialog(it).show() }
        }

        override fun onSponsoredInfoClick() {
            context?.let { SponsoredDomicileDialog(it).show() }
        }

        override fun onVideoClick(
            brandId: Long,
            productName: String,
            productPriceInfo: String,
            info: TemplateVideo?,
            pritenoId: Long,
            storyId: Long
        ) {
        }
    }

    /**
     * Holds the notification subscription added in onViewCreated and is disposed in onDestroy.
     */
    internal val disposables = CompositeDisposable()

    /**
     * Built on first access. The two flags and bannerId are captured at that moment, so later
     * changes to them do not reach the adapter.
     */
    internal val presenter: ProductBannerAdapter by lazy {
        ProductBannerAdapter(
            sourceRepository.isEnabled(),
            bannerId,
            listener = bannerListener,
            playbackConfig.isAcquisitionEnabled()
        )
    }

    /**
     * Read from the arguments on every access. It yields 0 when the arguments are null, and
     * Bundle.getLong also returns 0 when the key is absent.
     */
    val bannerId: Long
        get() = arguments?.getLong(ARG_BANNER_ID) ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        binding = FragmentMultimediaBannerBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    override fun onDestroyView() {
        // Undoes the addObserver call made in onViewCreated. It runs before super so the binding
        // and the view lifecycle are still available.
        viewLifecycleOwner.lifecycle.removeObserver(binding!!.cvEmbeddableMediaPlayerBanner)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        val embeddableMediaPlayer = binding!!.cvEmbeddableMediaPlayerBanner

        // Times are reported in seconds
        cartViewModel.trackVideoBannerExited(
            bannerId.toInt(),
            TimeUnit.MILLISECONDS.toSeconds(loadingViewModel.timeViewed).toInt(),
            TimeUnit.MILLISECONDS.toSeconds(embeddableMediaPlayer.getMediaDuration()).toInt(),
            loadingViewModel.reproductionsNumber.toInt()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BannerDetailActivity)?.run {
            this.findViewById<AppBarLayout>(R.id.abDetailBanner)?.hide()
        }

        // All observers and player callbacks are registered before startVideoTasks and
        // loadProductsBanner at the end of this method.
        loadingViewModel.bannerVideoState.observe(
            viewLifecycleOwner,
            BannerStateObserver(this)
        )

        bannerViewModel.productsBannerLiveData.observe(
            viewLifecycleOwner,
            BannerDetailObserver(this)
        )

        // Filtering and subscription happen on the io scheduler, while BannerEventConsumer runs on
        // the main thread. An error goes to ErrorLoggingConsumer and ends the subscription.
        disposables.add(
            AppEvents.notificationEvents
                .filter(BannerEventFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BannerEventConsumer(this),
                    ErrorLoggingConsumer
                )
        )

        bannerViewModel.turnOnAudioLiveData.observe(
            viewLifecycleOwner,
            AudioStateObserver(this)
        )

        // The player follows the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(binding!!.cvEmbeddableMediaPlayerBanner)

        binding!!.cvCartIconMultimediaBanner.observeCartCounter()

        analyticsTracker.trackScreen(SCREEN_NAME)

        binding!!.cvEmbeddableMediaPlayerBanner.onPositionUpdated = VideoProgressUpdater(this)

        binding!!.cvEmbeddableMediaPlayerBanner.onCurrentMediaEnded = PlaybackCounterReset(this)

        loadingViewModel.startVideoTasks()

        bannerViewModel.loadProductsBanner(bannerId)
    }

    companion object {
        private const val ARG_BANNER_ID = "bannerId"
        private const val ARG_PRITENO_ID = "pritenoId"
        private const val ARG_STORY_ID = "storyId"
        const val SCREEN_NAME = "banner_detail"

        /**
         * Does nothing when bannerDetail or its templateVideo is null. turnOnAudio is true unless
         * the LiveData holds exactly false, so a missing value turns audio on. Navigation gestures
         * and see-more are always off, and the timings are fixed at 10000, 5000 and 10000 ms. The
         * configuration is assigned before loadMediaFile receives the 960x540 URL, and the
         * fallback URL travels inside the configuration.
         */
        fun BannerDetailFragment.bindVideo() {
            binding!!.apply {
                val brandData = bannerViewModel.bannerDetail

                brandData?.templateVideo?.let {
                    with(this.cvEmbeddableMediaPlayerBanner) {
                        configuration =
                            MediaPlayerConfiguration(
                                fallbackMediaUrl = it.url.fallbackUrl,
                                autoPlay = it.config.autoPlay,
                                loop = it.config.loop,
                                showJumpControls = it.config.jumpControls,
                                showPlayControls = it.config.playControls,
                                showProgressBar = it.config.progressBar,
                                showPlaybackTime = it.config.playTime,
                                showSoundToggleButton = it.config.soundControls,
                                enableNavigationGestures = false,
                                showSeeMore = false,
                                turnOnAudio = bannerViewModel.turnOnAudioLiveData.value != false,
                                staticMediaPlaybackLengthMs = 10000L,
                                autoHideTimeoutMs = 5000,
                                jumpToPositionByMs = 10000
                            )

                        loadMediaFile(
                            it.url.resolution960x540
                        )
                    }
                }
            }
        }

        /**
         * A null, empty or whitespace-only subtitle hides the view. Any other value is set as the
         * text and the view is shown.
         */
        fun BannerDetailFragment.bindSubtitle(
            subtitle: String?
        ) {
            binding!!.apply {
                if (subtitle.isNullOrBlank()) {
                    txvSubTitleBannerDetail.hide()
                } else {
                    txvSubTitleBannerDetail.text = subtitle
                    txvSubTitleBannerDetail.show()
                }
            }
        }

        /**
         * There are three cases. If both values are blank, the container and the spacer are
         * hidden. If both are present, both are shown. If exactly one is present, for example
         * description "Fresh" with a null infoUrl, the container is shown and the spacer hidden.
         */
        fun BannerDetailFragment.toggleInfoContainer(
            description: String?,
            infoUrl: String?
        ) {
            binding!!.apply {
                if (description.isNullOrBlank() && infoUrl.isNullOrBlank()) {
                    llContainerInfoBanner.hide()
                    spaceContentBannerDetail.hide()
                } else if (description.isNullOrBlank().not() && infoUrl.isNullOrBlank().not()) {
                    llContainerInfoBanner.show()
                    spaceContentBannerDetail.show()
                } else {
                    llContainerInfoBanner.show()
                    spaceContentBannerDetail.hide()
                }
            }
        }
    }

    /**
     * The line limit and end ellipsis are applied, and the view is made visible, before
     * TextViewUtils.bindText sets the content.
     */
    fun showDescription(maxLines: Int, text: String?) {
        with(binding!!.txvDescriptionBannerDetail) {
            this.maxLines = maxLines
            ellipsize = TextUtils.TruncateAt.END
            show()
            TextViewUtils.bindText(this, text)
        }
    }
}

/*
 * Shows a campaign prize list: while the user's campaigns load, a shimmer placeholder is shown and
 * the list is hidden, and `setupRecyclerView` later reveals the list and builds its adapter chain.
 * Each prize row calls one of two shared callbacks. `onPrizeClick` chooses by a string resource
 * id, and `onPrizeParticipate` opens an alert bottom sheet whose button comes back through
 * `onAlertButtonClick`. Both row callbacks first store the row's campaign id in `campaignId`,
 * which the sheet's button later uses for navigation. Any method that touches `binding` may run
 * only between `onCreateView` and `onDestroyView`.
 */
package com.velrevo.presentation.views.fragments.campaigns

import campaign.prizes.ui.CampaignPrizeAdapter
import campaign.prizes.ui.AlraVoAdapter
import campaign.prizes.ui.PrizeTitleAdapter
import app.alravo.dialogs.PrizeAlertBottomSheet
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import app.binding.ShimmerListBinding
import app.dialogs.PrizeBinDetailDialog
import views.hide
import extensions.hideCompletely
import views.show
import app.campaigns.ui.CampaignPrizeListObserver
import app.campaigns.ui.CloseClickListener
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.CampaignPrizeMessages
import androidx.core.os.bundleOf
import app.prizes.JalvoDexViewModel

class CampaignPrizeFragment : Fragment() {

    private val jalvoDexViewModel: JalvoDexViewModel by viewModel()
    private val analyticsTracker: ProductEventsTracker by inject()
    private val trackScreenEventsDispatcher: ScreenEventsDispatcher by inject()
    /**
     * Lazy because `requireContext()` throws before the fragment is attached; it is first used
     * inside a row callback.
     */
    private val prizeTextProvider: CampaignPrizeMessages by lazy { CampaignPrizeMessages(requireContext()) }
    /**
     * Null outside the view lifecycle, so each `binding!!` throws if reached after
     * `onDestroyView`.
     */
    private var binding: ShimmerListBinding? = null
    private val disposables = b_2()

    /**
     * Both list adapters get the same two callbacks, so rows behave the same whichever adapter
     * shows them.
     */
    val prizeGridAdapter: CampaignPrizeAdapter by lazy {
        CampaignPrizeAdapter(
            onPrizeClick,
            onPrizeParticipate
        )
    }
    /**
     * `emptyStateAdapter` and `loadingAdapter` are separate instances of one type so that each can
     * hold its own position in the concatenated list.
     */
    val emptyStateAdapter: PrizeTitleAdapter by lazy { PrizeTitleAdapter() }
    val loadingAdapter: PrizeTitleAdapter by lazy { PrizeTitleAdapter() }
    val prizeAdapter: AlraVoAdapter by lazy {
        AlraVoAdapter(
            onPrizeClick,
            onPrizeParticipate
        )
    }
    /**
     * Assigned only by `setupRecyclerView`; reading it earlier throws.
     */
    private lateinit var concatAdapter: ConcatAdapter
    /**
     * Read only by `setupRecyclerView`, and only when `showHeader` is false, so it must be set
     * before that call.
     */
    var useSimpleAdapter: Boolean = false
    /**
     * Holds the campaign of the last row touched and stays 0 until a row callback runs;
     * `onAlertButtonClick` navigates with it.
     */
    private var campaignId: Long = 0L
    var showHeader: Boolean = true

    /**
     * The second argument is compared to string resource ids; for example, action_two opens the
     * informative dialog. Other ids do nothing, but `campaignId` is still updated.
     */
    private val onPrizeClick: (CampaignPrizeData, Int) -> Unit =
        { alraVoData, buttonActionType ->

            campaignId = alraVoData.idCampaign

            when (buttonActionType) {
                R.string.campaign_item_campaign_action_one,
                R.string.campaign_item_campaign_action_three -> {
                    navigateToCampaignDetail(alraVoData.idCampaign)
                }

                R.string.campaign_item_campaign_action_two -> {
                    showInformativeDialog()
                }

                else -> {}
            }
        }

    /**
     * When the provider's percentage for accumulated versus minimum amount is 100 or more, the
     * winner sheet is built with fixed texts and an empty footer. Otherwise every text comes from
     * the provider. Tracking fires in both cases, but the sheet is shown only if an activity is
     * attached.
     */
    private val onPrizeParticipate: (CampaignPrizeData, Boolean) -> Unit =
        { alraVoData, isCampaign ->

            campaignId = alraVoData.idCampaign

            val sheetDialog: PrizeAlertBottomSheet = if (
                prizeTextProvider.getPercentageForCampaign(
                    alraVoData.campaignAccumulatedAmount,
                    alraVoData.minimumOrderAmount
                ) >= 100
            ) {
                newAlertDialog(
                    title = getString(
                        R.string.campaign_dialog_alert_title_winner,
                        prizeTextProvider.getPrizeTypeName(alraVoData.prizeType),
                        alraVoData.brand,
                    ),
                    description = getString(R.string.campaign_dialog_alert_description_winner),
                    footer = "",
                    icon = R.drawable.ic_progress_campaign,
                    button = getString(R.string.btn_understand),
                )
            } else {

                newAlertDialog(
                    title = prizeTextProvider.getPrizeTitle(alraVoData, isCampaign),
                    description = prizeTextProvider.getPrizeDescription(
                        alraVoData,
                        isCampaign
                    ),
                    footer = prizeTextProvider.getEndDateText(alraVoData),
                    icon = R.drawable.ic_gift_item_campaign,
                    button = prizeTextProvider.getPrizeActionText(
                        alraVoData,
                        isCampaign
                    ),
                )
            }

            analyticsTracker.trackGiftProgressTrackerClicked()

            activity?.apply {
                supportFragmentManager?.let {
                    sheetDialog.show(
                        it,
                        "AlertAlraVoSheetDialog"
                    )
                }
            }
        }

    /**
     * Matches the tapped button by its label text in the current locale, so a label from the sheet
     * must equal one of these resource strings exactly to have any effect.
     */
    private val onAlertButtonClick: (String) -> Unit = { buttonStringTag ->
        when (buttonStringTag) {
            getString(R.string.campaign_dialog_alert_btn_participating),
            getString(R.string.campaign_item_campaign_action_one),
            getString(R.string.campaign_item_campaign_action_three),
                -> {
                navigateToCampaignDetail(campaignId)
            }

            getString(R.string.campaign_item_campaign_action_two),
            getString(R.string.campaign_dialog_alert_btn_more_info),
                -> {
                showInformativeDialog()
            }

            else -> {}
        }
    }

    /**
     * The bundle keys are what the sheet reads its content from; `icon` is a drawable resource id,
     * and `"campaign"` is passed with the screen dispatcher.
     */
    private fun newAlertDialog(
        title: String,
        description: String,
        footer: String,
        icon: Int,
        button: String,
    ): PrizeAlertBottomSheet {

        return PrizeAlertBottomSheet(
            trackScreenEventsDispatcher,
            "campaign",
            onAlertButtonClick
        ).apply {
            arguments = bundleOf(
                "description_alert" to description,
                "title_alert" to title,
                "footer_alert" to footer,
                "icon_alert" to icon,
                "button_alert" to button,
            )
        }
    }

    /**
     * Calls `fetchCampaigns`, unlike the initial load in `onViewCreated`, which calls
     * `fetchUserCampaigns`.
     */
    fun loadPrizes() {
        jalvoDexViewModel.fetchCampaigns()
    }

    /**
     * The click is tracked before navigating; the `"idCampaign"` key must match the argument name
     * the detail destination reads.
     */
    private fun navigateToCampaignDetail(idCampaign: Long) {

        analyticsTracker.trackInfoCampaigns(
            source = "product/product_set"
        )

        findNavController()
            .navigate(
                R.id.action_campaignPrizeFragment_to_campaignDetailFragment,
                Bundle().apply {
                    putLong("idCampaign", idCampaign)
                }
            )
    }

    /**
     * Swaps the shimmer for the list and re-enables the motion transition that `onViewCreated`
     * disabled. Each call replaces the whole adapter chain.
     */
    fun setupRecyclerView() {
        binding!!.apply {
            motionContent.enableTransition(R.id.init, true)
            recyclerView.show()
            shimmerLayout.hide()
            shimmerLayout.stopShimmer()
        }

        // Adapter composition depends on the header and simple-list flags
        concatAdapter = when {
            // `showHeader` takes precedence. For example, with `showHeader` false and
            // `useSimpleAdapter` true, only the title and grid adapters are used, and with both
            // false only `prizeAdapter` is used.
            showHeader -> {
                ConcatAdapter(
                    emptyStateAdapter,
                    prizeGridAdapter,
                    loadingAdapter,
                    prizeAdapter
                )
            }

            useSimpleAdapter -> {
                ConcatAdapter(
                    emptyStateAdapter, prizeGridAdapter,
                )
            }

            else -> {
                ConcatAdapter(prizeAdapter)
            }
        }

        binding!!
            .recyclerView.adapter = concatAdapter
    }

    /**
     * Tracked as the "informative" source; the dialog is shown only if an activity is attached.
     */
    private fun showInformativeDialog() {

        analyticsTracker.trackInfoCampaigns(
            source = "informative"
        )

        activity?.apply {
            supportFragmentManager?.let {
                PrizeBinDetailDialog("campaign").show(
                    it,
                    PrizeBinDetailDialog::class.simpleName
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_campaign_prize, container, false)
        // The binding wraps the inflated view and is released in `onDestroyView`.
        binding = ShimmerListBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters live as long as the fragment, so they are detached here so that they stop
        // referencing the destroyed RecyclerView.
        binding!!.apply {
            recyclerView.adapter = null
        }
        binding = null
        // A disposed CompositeDisposable stays disposed and disposes anything added later at once,
        // even if the view is recreated.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a dialog or the detail screen tracks the screen
        // again.
        trackScreenEventsDispatcher.trackScreen("campaign")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {

            imageView.setOnClickListener(CloseClickListener(this@CampaignPrizeFragment))

            // Bound to `viewLifecycleOwner`, so delivery stops before `onDestroyView` nulls the
            // binding.
            jalvoDexViewModel.campaignPrizeListLiveData.observe(
                viewLifecycleOwner,
                CampaignPrizeListObserver(this@CampaignPrizeFragment)
            )

            recyclerView.apply {

                layoutManager = LinearLayoutManager(
                    recyclerView.context,
                    LinearLayoutManager.VERTICAL, false
                )
                // The list stays hidden until `setupRecyclerView` shows it.
                hideCompletely()
            }
            motionContent.enableTransition(R.id.init, false)
            shimmerLayout.show()
            // Stopping first restarts the animation from the beginning.
            shimmerLayout.stopShimmer()
            shimmerLayout.startShimmer()
        }

        // Starts the initial load while the shimmer is visible.
        jalvoDexViewModel.fetchUserCampaigns()
    }

}

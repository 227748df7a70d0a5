/*
 * Shows one chosen prize and waits for the user to confirm it. onViewCreated fills the title from
 * the "confirmation_title" argument and the prize name, HTML description and medium image from the
 * "prize" parcelable. It then routes throttled confirm-button clicks to
 * PrizeSelectedFinishConsumer with this fragment. The click subscription is held in a
 * CompositeDisposable that is released in onDestroy.
 */
package com.velrevo.presentation.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velrevo.R
import com.velrevo.presentation.models.ProductPrizeModel
import io.reactivex.disposables.CompositeDisposable
import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks
import extensions.setHtmlText as setHtml
import functions.RxFunctions
import images.loadImage
import kotlinx.android.synthetic.main.fragment_prize_selected.*
import account.menu.PrizeSelectedFinishConsumer
import java.util.concurrent.TimeUnit

class PrizeSelectedFragment : Fragment() {

    companion object {
        const val NO_VALUE = 0
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_prize_selected, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the click subscription, and a disposed CompositeDisposable also disposes
        // anything added to it later.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or missing key yields empty text rather than null.
        txvCampaignConfirmationName.text = arguments?.getString("confirmation_title") ?: ""
        txvPrizeName.text = getString(R.string.title_recive_prize, getPrize()?.name)
        // The description is set only when present, so otherwise the view keeps its layout text.
        getPrize()?.description?.let { txvDescriptionPrize.setHtml(it) }
        imvPrize.loadImage(imagePath = getPrize()?.imageMediumUrl)

        // Repeated taps within 300 ms are ignored
        disposables.add(btnConfirm.clicks()
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(PrizeSelectedFinishConsumer(this),
                        ErrorConsumer,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER))
    }

    /**
     * The arguments Bundle is read again on every call, so each use above gets a fresh lookup.
     */
    private fun getPrize(): ProductPrizeModel? = arguments?.getParcelable("prize")
}

/*
 * Shows the products of an order in a vertical checklist, taking them from an activity-shared view
 * model, and reports progress 5. The save button is enabled only while at least one product is
 * checked. Selection changes go to ProductProblemObserver and save taps go to
 * ProductsSavedConsumer, each given this fragment.
 */
package com.velrevo.presentation.views.fragments.score

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding3.view.clicks

import com.velrevo.R
import com.velrevo.presentation.models.orderScore.BadRatingProductsList

import adapters.BadRatingProductAdapter

import app.orderscore.BadRatingViewModel
import app.score.ProductProblemObserver
import app.score.ProductsSavedConsumer

import java.util.concurrent.TimeUnit

import app.events.ScoreEvents

import io.reactivex.disposables.CompositeDisposable

import app.json.ErrorConsumer

import kotlinx.android.synthetic.main.fragment_score_products.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ScoreProductsFragment : Fragment() {

    /**
     * Holds the save-button click subscription.
     */
    private val disposables = CompositeDisposable()

    val presenter by sharedViewModel<BadRatingViewModel>()

    /**
     * Assigned in onActivityCreated before any selection callback can fire.
     */
    lateinit var adapterProducts: BadRatingProductAdapter

    private lateinit var products: List<BadRatingProductsList>

    var orderId: Long = 0L

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_score_products, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ScoreEvents.postUpdateProgress(5)
        // Sets a title only if the activity has a framework action bar.
        activity?.actionBar?.title = getString(R.string.activity_support_products)
        txvTitleScoreProduct.text = getString(R.string.score_products_title_select_products)
        // The callback reads adapterProducts when it fires, after the assignment has completed,
        // and recomputes the button state on every change.
        adapterProducts = BadRatingProductAdapter {
            btnSaveScoreProducts.isEnabled = adapterProducts.getCheckedProducts().isNotEmpty()
        }
        adapterProducts.items.clear()
        products = presenter.products
        adapterProducts.items.addAll(products)
        adapterProducts.notifyDataSetChanged()
        rvRateProducts.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvRateProducts.adapter = adapterProducts
        // Enables saving at once if any product loaded from the view model is already checked.
        if (adapterProducts.getCheckedProducts().isNotEmpty()) btnSaveScoreProducts.isEnabled = true

        adapterProducts.selectionLiveData.observe(viewLifecycleOwner, ProductProblemObserver(this))

        // Repeated taps within 500 ms of the first are dropped.
        disposables.add(btnSaveScoreProducts.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(ProductsSavedConsumer(this), ErrorConsumer))
    }
}

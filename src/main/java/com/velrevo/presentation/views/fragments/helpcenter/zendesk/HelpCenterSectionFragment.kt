/*
 * Shows a section's title and article list and loads the articles for the section id in its
 * arguments. Each tapped article opens as a new fragment stacked in the container whose id was
 * passed in. The view model's session ends when the fragment itself is destroyed, not when only
 * its view is.
 */
package com.velrevo.presentation.views.fragments.helpcenter.zendesk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cancel.order.HelpCenterViewModel
import app.helpcenter.adapter.ArticleAdapter
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import helpcenter.ArticlesObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The articles of one section under the section's name; a tapped article opens above the list in
 * the container passed as "fragmentContainer".
 */
class HelpCenterSectionFragment : Fragment() {
    companion object {
        /**
         * All four values go into the arguments, so they survive the fragment being recreated by
         * the system.
         */
        fun newInstance(sectionId: Long, sectionName: String, orderId: String, container: Int) =
            HelpCenterSectionFragment().apply {
                arguments = Bundle().apply {
                    putLong("sectionId", sectionId)
                    putString("sectionName", sectionName)
                    putString("orderId", orderId)
                    putInt("fragmentContainer", container)
                }
            }
    }

    /**
     * Lazy, so the adapter, with openArticle as its click handler, is created on first use and
     * then kept across view recreations.
     */
    val adapter by lazy { ArticleAdapter(onClickSection = ::openArticle) }

    private val viewModel: HelpCenterViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_help_center_category, container, false)
        rootView.findViewById<MaterialTextView>(R.id.txvTitleCategory)!!.text = arguments?.getString("sectionName")
        val list = rootView.findViewById<RecyclerView>(R.id.rcvOptionsCategory)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewModel.identifyUser("")
        // The load starts before the observer is attached. Because LiveData hands its latest value
        // to a new observer, a result set in between is still delivered.
        viewModel.loadArticles(arguments?.getLong("sectionId") ?: 0L)
        viewModel.articlesLiveData.observe(viewLifecycleOwner, ArticlesObserver(this))
        return rootView
    }

    private fun openArticle(articleId: Long, title: String) {
        // add rather than replace keeps this list underneath the article. addToBackStack(title)
        // lets back pop the article off and reveal the list again.
        parentFragmentManager.beginTransaction()
            .add(arguments?.getInt("fragmentContainer") ?: 0, HelpCenterArticleFragment.newInstance(articleId), null)
            .addToBackStack(title)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.endSession()
    }
}

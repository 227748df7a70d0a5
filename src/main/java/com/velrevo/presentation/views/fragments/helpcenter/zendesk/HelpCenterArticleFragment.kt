/*
 * Builds its view by hand into a WebContentBinding and hands the web view, back presses and
 * article state to helper objects that hold the fragment. It then asks the view model for the
 * article named in its arguments. The binding exists only between onCreateView and onDestroyView.
 */
package com.velrevo.presentation.views.fragments.helpcenter.zendesk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.binding.WebContentBinding
import app.cancel.order.HelpCenterViewModel
import com.velrevo.R
import helpcenter.ArticleBackHandler
import helpcenter.ArticleStateObserver
import helpcenter.ArticleWebViewClient
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.activity.addCallback

/**
 * One FAQ article: its title and its body in a web view; back walks the web view's history first.
 */
class HelpCenterArticleFragment : Fragment() {
    companion object {
        /**
         * The id travels in the arguments under "articleId", which onCreateView reads back.
         */
        fun newInstance(articleId: Long) = HelpCenterArticleFragment().apply {
            arguments = Bundle().apply { putLong("articleId", articleId) }
        }
    }

    var binding: WebContentBinding? = null

    val viewModel: HelpCenterViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_help_center_article, container, false) as NestedScrollView
        binding = WebContentBinding(
            rootView,
            rootView,
            rootView.findViewById<AppCompatTextView>(R.id.txvTitleArticle)!!,
            rootView.findViewById<WebView>(R.id.webViewArticle)!!
        )
        // The !! relies on the binding assigned just above.
        binding!!.webView.webViewClient = ArticleWebViewClient(this)
        // Registered with viewLifecycleOwner, so the callback is removed together with this view
        // and stops taking back presses once the view is gone.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, ArticleBackHandler(this))
        viewModel.articleLiveData.observe(viewLifecycleOwner, ArticleStateObserver(this))
        // Missing arguments give id 0L.
        viewModel.loadArticle(arguments?.getLong("articleId") ?: 0L)
        return binding!!.scrollContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be collected while the fragment instance
        // itself lives on, for example on the back stack.
        binding = null
    }
}

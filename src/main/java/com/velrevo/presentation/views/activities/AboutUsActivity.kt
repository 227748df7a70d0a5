/*
 * Shows the about-us screen: a toolbar with an up arrow, and three option rows whose titles are
 * set from string resources. Each row's clicks are throttled and passed to its own consumer class,
 * which receives this activity, with errors sent to ErrorConsumer. All three subscriptions go into
 * one lazily created b_2 reached through getDisposables. A non-empty partner id in the view
 * model's preferences hides the talk-with-us row.
 */
package com.velrevo.presentation.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import app.presentation2.LoginViewModel
import app.analytics.events.AuthTracker
import app.json.ErrorConsumer
import views.hide
import app.ui.listeners2.AboutUsBuilderConsumer
import app.ui.listeners2.AboutUsCloseListener
import app.ui.listeners2.PrivacyPolicyConsumer
import app.ui.listeners2.TalkWithUsConsumer
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_about_us.*
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import io.reactivex.internal.functions.Functions as a_2

class AboutUsActivity : AppCompatActivity() {

    /**
     * Resolved through Koin on first use; the companion's getViewModelOf returns this same
     * instance to code that holds only the activity.
     */
    private val viewModelLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<LoginViewModel>()
    }

    val settingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AuthTracker>()
    }

    /**
     * Built on the first getDisposables call; the default lazy mode is synchronized.
     */
    private val disposablesLazy = lazy {
        b_2()
    }

    fun getDisposables(): b_2 {
        return disposablesLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        setSupportActionBar(tbAboutUs)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        tbAboutUs.setNavigationOnClickListener(AboutUsCloseListener(this))
        setTitle(getString(R.string.title_about_us))
        // Each option is an included layout with its own txvTitleOption view; the !! throws if a
        // layout lacks that id.
        termsAndConditionsOption.findViewById<MaterialTextView>(R.id.txvTitleOption)!!.text =
            getString(R.string.btn_terms_and_conditions)
        privacyPolicyOption.findViewById<MaterialTextView>(R.id.txvTitleOption)!!.text =
            getString(R.string.btn_privacy_policies)
        aboutVelrevoOption.findViewById<MaterialTextView>(R.id.txvTitleOption)!!.text =
            getString(R.string.btn_talk_with_us)

        // Only the row's visibility changes here; its click subscription below is still made.
        var isPartnerUser = viewModelLazy.appConfig.preferences.partnerId.isNotEmpty()
        if (isPartnerUser)
            aboutVelrevoOption.hide()

        // throttleFirst passes the first click and drops the rest within the next 500 ms, so taps
        // at 0, 200 and 600 ms deliver only those at 0 and 600.
        getDisposables().add(
            termsAndConditionsOption.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(AboutUsBuilderConsumer<Unit>(this), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer())
        )

        getDisposables().add(
            privacyPolicyOption.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(PrivacyPolicyConsumer<Unit>(this), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer())
        )

        getDisposables().add(
            aboutVelrevoOption.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(TalkWithUsConsumer<Unit>(this), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer())
        )
    }

    companion object {
        /** The about-us options read the links through the screen's LoginViewModel. */
        fun getViewModelOf(activity: AboutUsActivity): LoginViewModel = activity.viewModelLazy
    }
}

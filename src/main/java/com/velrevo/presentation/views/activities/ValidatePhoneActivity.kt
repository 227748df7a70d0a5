/*
 * Hosts the phone validation flow in a single fragment container. A view model built with a new
 * SavedStateHandle stores whether the login screen was requested. onBackPressed reads that flag to
 * decide between popping the back stack and finishing.
 */
package com.velrevo.presentation.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle as g0_2
import com.velrevo.R
import di.getOwnerViewModel
import org.koin.core.parameter.parametersOf
import app.phone.validation.EnterPhoneNumberFragment
import app.phone.validation.RequestNewCodeFragment
import app.phone.validation.ValidationCodeFragment
import app.presentation2.ChatConfig

class ValidatePhoneActivity : AppCompatActivity(R.layout.activity_validate_phone) {

    /**
     * A new handle is made for each activity instance and handed to the view model factory as its
     * only parameter.
     */
    private val viewModelStore = g0_2()

    private val viewModel by lazy {
        getOwnerViewModel(
            owner = this, qualifier = null, clazz = ChatConfig::class,
            parameters = {
                parametersOf(
                    viewModelStore
                )
            })
    }

    /**
     * With show=true the phone entry screen is simply added. With show=false, any code, new-code
     * or phone entry fragments are removed in the same transaction first, so one fresh entry
     * screen remains.
     */
    fun showLoginScreen(show: Boolean) {
        viewModel.setViewUIState(show)

        if (show) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.containerFragment, EnterPhoneNumberFragment(), "LoginWithPhoneNumberFragment")
                commit()
            }
        } else {
            supportFragmentManager.beginTransaction().apply {
                supportFragmentManager.fragments.filter {
                    it is RequestNewCodeFragment || it is ValidationCodeFragment || it is EnterPhoneNumberFragment
                }.forEach { remove(it) }
                add(R.id.containerFragment, EnterPhoneNumberFragment(), "LoginWithPhoneNumberFragment")
                commit()
            }
        }
    }

    override fun onBackPressed() {
        // For example, with 3 entries back finishes. With 2 it pops when the stored flag is true
        // or unset and finishes when it is false. With 1 or more than 3 entries it pops, and with
        // 0 it finishes.
        if (supportFragmentManager.backStackEntryCount == 3) {
            // Close Window when reach fragment
            finish()
        } else if (supportFragmentManager.backStackEntryCount >= 1) {
            if (supportFragmentManager.backStackEntryCount == 2)
                if (viewModel.getViewUIState() ?: true) {
                    supportFragmentManager.popBackStack()
                }else{
                    finish()
                }
            else {
                supportFragmentManager.popBackStack()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opens on the phone-number entry screen on first launch; restored fragments are kept otherwise.
        if (savedInstanceState == null) {
            showLoginScreen(true)
        }
    }
}

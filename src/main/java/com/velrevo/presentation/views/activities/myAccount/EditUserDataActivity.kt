/*
 * Hosts the personal-data navigation fragment and stores a phone-number change, returned as an
 * activity result, in EmptyStateViewModel.
 */
package com.velrevo.presentation.views.activities.myAccount

import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.velrevo.R
import com.velrevo.presentation.models.myAccount.PhoneNumberData
import app.account.viewmodels.EmptyStateViewModel

class EditUserDataActivity : AppCompatActivity(R.layout.activity_user_personal_data) {

    private val userDataViewModel: EmptyStateViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<EmptyStateViewModel>()
    }

    /**
     * Only resultCode 1001 counts, and requestCode is ignored. phoneUpdated is set even when the
     * intent is null, but phoneNumberData changes only when an intent came back. A missing extra
     * becomes null in it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode == 1001) {
            userDataViewModel.phoneUpdated = true
            intent?.also {
                val phone = it.getStringExtra("phone")
                val phonePrefix = it.getStringExtra("phonePrefix")
                val phoneToken = it.getStringExtra("phoneToken")
                userDataViewModel.phoneNumberData = PhoneNumberData(phone, phonePrefix, phoneToken)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws unless this container holds a NavHostFragment.
        supportFragmentManager.findFragmentById(R.id.fraNavigationUserPersonalData).also {
            (it as NavHostFragment).getNavController()
        }
    }
}

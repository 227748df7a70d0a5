/*
 * Sets up the password-recovery screen. It inflates the layout and fills the email field, then
 * passes the button's clicks and the view model's recovery state to separate listener and observer
 * objects that receive the activity itself. The activity holds no state of its own beyond its two
 * lazily resolved dependencies.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.account.RecoveryPasswordClickListener
import app.account.RecoveryPasswordStateObserver
import app.analytics.events.AuthTracker
import app.presentation2.RecoveryPasswordViewModel
import com.velrevo.R
import kotlinx.android.synthetic.main.activity_recovery_password.btnRecoveryPassword
import kotlinx.android.synthetic.main.activity_recovery_password.edtEmail
import kotlinx.android.synthetic.main.activity_recovery_password.tbRecoveryPassword
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Password recovery: the email (prefilled from the login screen's "EMAIL" extra) is checked and
 * the server sends the recovery mail; the answer is shown with a way to open the mail app.
 */
class RecoveryPasswordActivity : AppCompatActivity() {

    /**
     * Both are lazy, so the tracker and the view model are resolved on the first access to value,
     * not when the activity is constructed.
     */
    val authTracker = lazy { getKoin().get<AuthTracker>() }
    val recoveryPasswordViewModel = lazy { getViewModel<RecoveryPasswordViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recovery_password)
        // Without the extra, the field keeps what the layout gave it. This runs after
        // setContentView, which the synthetic lookup of edtEmail needs.
        intent.getStringExtra("EMAIL")?.let { edtEmail.setText(it) }
        tbRecoveryPassword.setNavigationOnClickListener { finish() }
        btnRecoveryPassword.setOnClickListener(RecoveryPasswordClickListener(this))
        // Reading value here creates the view model. The observer receives states only while the
        // activity is at least started, and it is dropped when the activity is destroyed.
        recoveryPasswordViewModel.value.recoveryPasswordLiveData.observe(this, RecoveryPasswordStateObserver(this))
    }
}

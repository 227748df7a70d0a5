package com.velrevo.presentation.views.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import kotlinx.android.synthetic.main.activity_login_user.btnLoginEmail

/**
 * Login hub opened where a session is needed (checkout, the menu). "screen" tells where it was
 * opened from; a finished login returns RESULT_OK to that screen.
 */
class LoginUserActivity : AppCompatActivity() {

    val screen: String
        get() = intent.getStringExtra("screen") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_user)
        btnLoginEmail.setOnClickListener {
            startActivityForResult(Intent(this, LoginWithEmailActivity::class.java).putExtra("screen", screen), 1001)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == 1001) navigateAfterLogin()
    }

    fun navigateAfterLogin() {
        setResult(RESULT_OK)
        finish()
    }
}

/*
 * Drives the splash screen from the update-check state. Depending on the state, it shows or hides
 * the progress bar, continues startup, offers an optional or forced update dialog, opens the
 * privacy policies screen when no update is needed, or shows the no-connection panel with an error
 * text. Only the two update branches call finishLoading on the config repository, and a null or
 * unlisted state leaves the screen unchanged.
 */
package app.ui.listeners2

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import views.hide
import views.show
import app.state.UpdateResult
import app.ui.widgets.showAlertMessage
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.activities.SplashActivity
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity

internal class SplashStateObserver(
    private val activity: SplashActivity
) : Observer<UpdateResult?> {

    override fun onChanged(t: UpdateResult?) {
        with(activity) {
            when (t) {
                is UpdateResult.Checking -> {
                    val progressBar = findViewById<View>(R.id.pbSplash) as ProgressBar
                    // This is the only place the progress bar is shown, and the update and error
                    // branches hide it again.
                    progressBar.show()
                }

                is UpdateResult.Dismissed -> {
                    with(activity) {
                        // Hands control back to the view model to carry on startup, with no view
                        // changes here.
                        splashViewModel.continueStartup()
                    }
                }

                is UpdateResult.UpdateOptional -> {
                    with(activity) {
                        configRepository.finishLoading()
                        (findViewById<View>(R.id.pbSplash) as ProgressBar).hide()
                        // Offers update and continue buttons and passes the update URL to
                        // SplashUpdateDialogAction.
                        activity.showAlertMessage(
                            getString(t.titleResource),
                            message = getString(t.messageResource),
                            buttonTextRes = R.string.btn_update,
                            secondButtonTextRes = R.string.btn_continue,
                            callback = SplashUpdateDialogAction(activity, urlToOpen = t.url)
                        )
                    }
                }

                is UpdateResult.UpdateRequired -> {
                    with(activity) {
                        configRepository.finishLoading()
                        (findViewById<View>(R.id.pbSplash) as ProgressBar).hide()
                        // Unlike the optional case there is no continue button, and the URL goes
                        // to SplashUrlOpenAction.
                        activity.showAlertMessage(
                            getString(t.titleResource),
                            message = getString(t.messageResource),
                            buttonTextRes = R.string.btn_update,
                            callback = SplashUrlOpenAction(activity, urlToOpen = t.url)
                        )
                    }
                }

                is UpdateResult.NotRequired -> {
                    with(activity) {
                        // Unlike the update branches, this path neither hides the progress bar nor
                        // calls finishLoading.
                        val intent = Intent(this, PrivacyPoliciesActivity::class.java)
                        intent.putExtra("comeFromUpdate", true)
                        intent.putExtra("valueFunnelStep", "init")
                        // The cast picks the Parcelable overload of putExtra, so the country extra
                        // is stored as an explicit null.
                        intent.putExtra("country", null as Parcelable?)
                        intent.putExtra("isFromStore", false)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // The outcome comes back to the splash activity's onActivityResult with
                        // request code 104.
                        startActivityForResult(intent, 104)
                    }
                }

                is UpdateResult.ErrorReturnResource -> {
                    // Both error branches reveal the same no-connection panel. This one resolves
                    // the text from a resource id, and the next one uses the message string as it
                    // is.
                    with(activity) {
                        (findViewById<View>(R.id.pbSplash) as ProgressBar).hide()
                        (findViewById<View>(R.id.txvCampaignDescription) as MaterialTextView).text = getString(t.resource)
                        (findViewById<View>(R.id.noInternetConnectionContainer) as ConstraintLayout).visibility = View.VISIBLE
                    }
                }

                is UpdateResult.ErrorReturnMessage -> {
                    with(activity) {
                        (findViewById<View>(R.id.pbSplash) as ProgressBar).hide()
                        (findViewById<View>(R.id.txvCampaignDescription) as MaterialTextView).text = t.message
                        (findViewById<View>(R.id.noInternetConnectionContainer) as ConstraintLayout).visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }
    }
}

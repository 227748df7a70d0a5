package app.app

import android.app.Activity
import loading.LoadingHelper

/** Shows the app's loading indicator over this screen. */
fun Activity.showLoadingMessage() = LoadingHelper.showLoading(this)

/** Hides the loading indicator of this screen. */
fun Activity.hideLoadingMessage() = LoadingHelper.hideLoading(this)

package loading

import android.app.Activity

/** Takes the loading overlay away so the form can be used again. */
fun Activity.resetLoading() = LoadingHelper.hideLoading(this)

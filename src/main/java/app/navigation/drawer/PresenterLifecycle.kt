package app.navigation.drawer

import android.content.Intent

/**
 * Every callback except setupNavigation has an empty default, so implementers override only what
 * they need; onCreate sets up the presenter's navigation (listeners and observers) by default, and a
 * new intent (a deep link handed to a running screen) runs the slot the presenters name onStop.
 */
interface PresenterLifecycle {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    fun onCreate() = setupNavigation()
    fun onResume() {}
    fun onNewIntent() = onStop()
    fun onStart() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onBackPressed() {}
    fun onPause() {}
    fun setupNavigation()
}

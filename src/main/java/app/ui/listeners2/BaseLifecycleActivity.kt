package app.ui.listeners2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.navigation.drawer.PresenterLifecycle
import com.velrevo.R

/**
 * A base activity that provides reusable lifecycle callback functionality across activities that connect to presenters.
 */
abstract class BaseLifecycleActivity : AppCompatActivity() {

    /**
     * Gets all implementations of [PresenterLifecycle].
     *
     * @return a [List] of [PresenterLifecycle] implementations
     */
    abstract fun getLifecycleCallbacks(): List<PresenterLifecycle>

    /**
     * Gets the resource layout identifier for this activity.
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * A layout id of 0 skips setContentView, for subclasses that set their content themselves.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
        // Callbacks run after the super call, so the presenters see an activity already created.
        getLifecycleCallbacks().forEach(PresenterLifecycle::onCreate)
    }

    override fun onStart() {
        super.onStart()
        getLifecycleCallbacks().forEach(PresenterLifecycle::onStart)
    }

    override fun onResume() {
        super.onResume()
        getLifecycleCallbacks().forEach(PresenterLifecycle::onResume)
    }

    /**
     * Presenters pause before super.onPause, the reverse of the start and resume order.
     */
    override fun onPause() {
        getLifecycleCallbacks().forEach(PresenterLifecycle::onPause)
        super.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so presenters that read getIntent in onNewIntent see the new
        // one.
        setIntent(intent)
        getLifecycleCallbacks().forEach(PresenterLifecycle::onNewIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getLifecycleCallbacks().forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onDestroy() {
        // Presenters get onDestroy after super.onDestroy has run.
        super.onDestroy()
        getLifecycleCallbacks().forEach(PresenterLifecycle::onDestroy)
    }

    /** Shows the screen's no-connection view (noInternetConnectionContainer), when its layout has one. */
    fun showNoInternetState() {
        findViewById<View>(R.id.noInternetConnectionContainer)?.visibility = View.VISIBLE
    }

    fun hideNoInternetState() {
        findViewById<View>(R.id.noInternetConnectionContainer)?.visibility = View.GONE
    }
}

/*
 * Base screen that sets the subclass's layout and wires the shared order header, a back button and
 * an order-number title.
 */
package app.zenlero

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

abstract class BaseOrderActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        findViewById<AppCompatImageButton>(R.id.backButton)?.setOnClickListener {
            onBackPressed()
        }
        // Both views are optional; the title formats the reference_order_help_center intent extra,
        // which may be null.
        findViewById<AppCompatTextView>(R.id.numberOrderTitle)?.apply {
            text = getString(
                R.string.title_order_identifier,
                this@BaseOrderActivity.intent.extras?.getString("reference_order_help_center")
            )
        }
    }
}

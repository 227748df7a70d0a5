/*
 * Click listener that sends a back press to the fragment's activity, and does nothing when no
 * activity is attached.
 */
package app.banner

import android.view.View

class BackClickListener(
    private val owner: BannerDetailFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.activity?.onBackPressed()
    }

}

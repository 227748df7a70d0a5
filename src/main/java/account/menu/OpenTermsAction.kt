/*
 * Callback that opens the campaign's terms-and-conditions address through an ACTION_VIEW intent
 * started from the fragment.
 */
package account.menu

import android.content.Intent
import android.net.Uri
import com.velrevo.domain.models.jalvoDex.JalvoDex

class OpenTermsAction(
    private val campaign: JalvoDex,
    private val fragment: LanviLixFragment,
    private val products: List<*>
) : Function0<Unit> {

    override fun invoke() {
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // intent.
        fragment.startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(campaign.urlTermsAndConditions)
            )
        )
    }
}

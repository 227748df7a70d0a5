/*
 * Builds a mailto send intent with subject and body extras and hands it to the Intent-taking
 * sendEmail from app.credits.
 */
package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.credits.sendEmail

/** Opens the mail apps on a message to [address] with the given subject and body. */
fun Context.sendEmail(address: String, subject: String?, body: CharSequence) {
    // SENDTO with a mailto address limits the choice to apps that handle email.
    sendEmail(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
    )
}

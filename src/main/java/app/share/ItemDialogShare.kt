package app.share

import android.graphics.drawable.Drawable

/** One app the referral code can be shared with, as the share dialog lists it. */
data class ItemDialogShare(val label: String, val icon: Drawable, val packageName: String?)

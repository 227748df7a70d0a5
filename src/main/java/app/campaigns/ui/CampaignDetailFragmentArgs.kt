/*
 * Holds the navigation argument that names the campaign the detail screen shows, and rebuilds it
 * from a Bundle. Equality, hashing and the text form all rest on the single idCampaign value.
 */
package app.campaigns.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class CampaignDetailFragmentArgs(val idCampaign: Long) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A class comparison, not an is-check, so an instance of a subclass never equals this one.
        if (other == null || this::class != other::class) return false

        other as CampaignDetailFragmentArgs

        if (idCampaign != other.idCampaign) return false

        return true
    }

    override fun hashCode(): Int {
        return idCampaign.hashCode()
    }

    override fun toString(): String {
        return "CampaignDetailFragmentArgs(idCampaign=$idCampaign)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignDetailFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.classLoader = CampaignDetailFragmentArgs::class.java.classLoader
            val idCampaign: Long
            // A missing key throws instead of defaulting, because getLong would return 0 for an
            // absent key.
            if (bundle.containsKey("idCampaign")) {
                idCampaign = bundle.getLong("idCampaign")
            } else {
                throw IllegalArgumentException("Required argument \"idCampaign\" is missing and does not have an android:defaultValue")
            }
            return CampaignDetailFragmentArgs(idCampaign)
        }
    }
}

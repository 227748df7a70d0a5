/*
 * Builds the signed-in user's analytics properties from stored preferences and hands them to the
 * tracker in one call. Each listed platform gets userId first, then Firebase and Leanplum get
 * their own extra fields. associatedTo merges those extra fields into the same per-platform sets.
 * The result is a map from platform to property set, wrapped in UserProperty.
 */
package app.userproperties

import analytics.platform.AppsflyerPlatform
import analytics.platform.EventContext
import analytics.platform.FirebasePlatform
import analytics.platform.LeanplumPlatform
import app.prefs2.UserPreferences

internal class RouterService(
  private val tracker: PropertyTracker, private val userPreferences: UserPreferences
) {
  fun update() {
    // A stored user id of 0 skips tracking entirely, so the tracker is never called.
    if (userPreferences.getUserId() == 0) return

    tracker.trackProperties(
      UserProperty(
        propertiesTable = PropertiesBuilder().apply {
          // Appsflyer only ever receives userId, since no later block targets it.
          for (platform in listOf<EventContext>(FirebasePlatform, AppsflyerPlatform, LeanplumPlatform)) {
            platform.associatedTo {
              addProperty(
                name = "userId",
                value = userPreferences.getUserId()
              )
            }
          }
          FirebasePlatform.associatedTo {
            addProperty(
              name = "email",
              value = userPreferences.getUserEmail()
            )
            // Firebase receives hasOrdered as the string "1" or "0", while Leanplum below receives
            // the integer 1 or 0.
            addProperty(
              name = "hasOrdered",
              value = if (userPreferences.getUserTotalOrders() > 0) "1" else "0"
            )
          }
          LeanplumPlatform.associatedTo {
            addProperty(name = "appVersion", value = "5.1.1")
            addProperty(
              name = "email",
              value = userPreferences.getUserEmail()
            )
            addProperty(
              name = "firstName",
              value = userPreferences.getUserFirstName()
            )
            addProperty(
              name = "lastName",
              value = userPreferences.getUserLastName()
            )
            addProperty(
              name = "orderCount",
              value = userPreferences.getUserTotalOrders()
            )
            addProperty(name = "phone", value = userPreferences.getUserPhone())
            addProperty(
              name = "referralCode",
              value = userPreferences.getUserReferralCode()
            )
            addProperty(
              name = "status",
              value = if (userPreferences.getUserStatus()) 1 else 0
            )
            addProperty(
              name = "hasOrdered",
              value = if (userPreferences.getUserTotalOrders() > 0) 1 else 0
            )
            // Any non-empty validation date string counts as validated.
            addProperty(
              name = "userValidated",
              value = if (userPreferences.getUserPhoneDateValidate().isNotEmpty()) 1 else 0
            )
          }
        }.getPropertiesByPlatform()
      )
    )
  }
}

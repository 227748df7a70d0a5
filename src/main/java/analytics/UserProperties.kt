/*
 * Copies session fields into an insertion-ordered map for use as user properties.
 */
package analytics

import session.SessionInfo

class UserProperties(
  val propertiesRepository: SessionInfo
) {

  fun toMap(): MutableMap<String, Any> {
    return linkedMapOf<String, Any>().apply {
      put("deviceId", propertiesRepository.deviceId)
      // Stored as 1 when isLoggedIn is true, otherwise 0.
      put("hasOrdered", if (propertiesRepository.isLoggedIn) 1 else 0)
      put("userId", propertiesRepository.userId)
      put("cityId", propertiesRepository.cityId)
      // Country is an empty string unless isConfigFlagEnabled is true.
      put(
        "country",
        (if (propertiesRepository.isConfigFlagEnabled) propertiesRepository.installationCountryCode else "")
      )
    }
  }
}

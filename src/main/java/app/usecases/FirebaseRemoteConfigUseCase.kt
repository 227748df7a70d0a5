package app.usecases

import app.prizes.config.PrizeSettings

/**
 * Holds the prize settings that come from remote config.
 */
class FirebaseRemoteConfigUseCase(val firebaseRemoteConfigRepository: PrizeSettings) {
    /** Reorder follows the remote config's enabled flag. */
    fun isReorderEnabled(): Boolean = firebaseRemoteConfigRepository.enabled
}

package app.usecases

import app.prizes.config.PrizeSettings

/**
 * Holds the prize settings that come from remote config; it has no operations here.
 */
class FirebaseRemoteConfigUseCase(private val firebaseRemoteConfigRepository: PrizeSettings)

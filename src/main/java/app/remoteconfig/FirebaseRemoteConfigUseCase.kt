/*
 * Takes a PrizeSettings instance as its only dependency and keeps it private.
 */
package app.remoteconfig

import app.prizes.config.PrizeSettings

class FirebaseRemoteConfigUseCase(
    private val firebaseRemoteConfigRepository: PrizeSettings
)

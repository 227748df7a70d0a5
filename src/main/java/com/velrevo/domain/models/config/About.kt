/*
 * Wraps a single nullable URL string, urlAbout, for the config.
 */
package com.velrevo.domain.models.config

data class About(
	val urlAbout: String?
)

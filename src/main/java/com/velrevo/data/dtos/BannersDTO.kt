/*
 * Wraps a banner response: a status flag plus the banners read from the "result" key.
 */
package com.velrevo.data.dtos

import com.squareup.moshi.Json

class BannersDTO {

	var status: Boolean = false
	@Json(name = "result")
	var banners: List<BannerDTO>? = null

}

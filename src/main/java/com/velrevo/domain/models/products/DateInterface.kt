package com.velrevo.domain.models.products

/**
 * Date kept as text with its timezone; any of the three may be absent.
 */
interface DateInterface {
    val date: String?
    val timezone: String?
    val timezoneType: Int?
}

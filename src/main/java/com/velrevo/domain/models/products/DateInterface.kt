package com.velrevo.domain.models.products

/**
 * Date kept as text with its timezone; timezoneType may be absent.
 */
interface DateInterface {
    val date: String
    val timezone: String
    val timezoneType: Int?
}

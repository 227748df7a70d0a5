/*
 * Lists the two placements a stories channel can take.
 */
package com.velrevo.domain.models.stories

enum class Placement {
    STORE_HOME,
    BRAND_ROOM_MAIN_CHANNEL
}

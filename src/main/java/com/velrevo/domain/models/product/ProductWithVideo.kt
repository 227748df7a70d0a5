/*
 * Lets any model that implements it expose an optional template video.
 */
package com.velrevo.domain.models.product

import com.velrevo.domain.models.video.TemplateVideo

interface ProductWithVideo {
    val templateVideo : TemplateVideo?
}

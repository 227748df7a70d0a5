/*
 * Object wrapping the toTemplateVideo extension as a plain function, for callers that need a
 * function rather than an extension.
 */
package app.video

import com.velrevo.data.models.templateVideo.TemplateVideoAttributes
import com.velrevo.domain.models.video.TemplateVideo
import mappers.toTemplateVideo

/** The call form of the banner and story mappers for [mappers.toTemplateVideo]. */
object TemplateVideoMapper {
    fun toTemplateVideo(attributes: TemplateVideoAttributes): TemplateVideo = attributes.toTemplateVideo()
}

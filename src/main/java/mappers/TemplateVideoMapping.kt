package mappers

import com.velrevo.data.models.templateVideo.TemplateVideoAttributes
import com.velrevo.domain.models.video.TemplateVideo

/**
 * The product and banner video template as the domain keeps it: the apps fallback media becomes the
 * fallback URL, absent flags are off, and a call to action is kept only when it is on and has a
 * deep link.
 */
fun TemplateVideoAttributes.toTemplateVideo(): TemplateVideo = TemplateVideo(
    layout = layout,
    url = TemplateVideo.Url(
        resolution1920x1080 = url.resolution1920x1080,
        resolution1280x720 = url.resolution1280x720,
        resolution960x540 = url.resolution960x540,
        resolution640x360 = url.resolution640x360,
        fallbackUrl = config.fallbackMedia?.apps
    ),
    config = TemplateVideo.Configuration(
        playControls = config.playControls,
        jumpControls = config.jumpControls,
        progressBar = config.progressBar,
        soundControls = config.soundControls,
        playTime = config.playTime,
        muted = config.muted,
        loop = config.loop,
        autoPlay = config.autoPlay,
        showTitle = config.showTitle ?: false,
        showSubtitle = config.showSubtitle ?: false,
        slideUpLayer = config.slideUpLayer ?: false,
        callToActionButton = config.callToActionDeepLink
            ?.takeIf { config.callToAction == true }
            ?.let { TemplateVideo.CallToActionButton(it, config.callToActionCopy ?: "") }
    ),
    cloudinaryVideoId = cloudinaryVideoId
)

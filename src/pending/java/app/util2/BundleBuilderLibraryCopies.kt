/*
 * Turns share content into the flat Bundle a native share dialog reads. buildShareBundle picks a
 * branch by the content's runtime type, does that type's attachment or JSON work first, then takes
 * the shared keys from createBaseShareBundle and adds the type's own keys on top. Attachment and
 * template steps check BelveRa before running and report their failures to it, so a skipped or
 * failed step only drops its own keys, while JSON errors are rethrown as FacebookException.
 * formatPrefix rejects a non-positive index, and the viewModelScope getter keeps one coroutine
 * scope per view model in its tag map.
 */
package app.util2

// Members of the R8-merged BundleBuilder that copy library code and stay out of the build
// (src/pending/OUT_OF_BUILD.md): the Facebook SDK's native share-dialog parameters, an SDK
// log-prefix helper, and lifecycle's viewModelScope, which needs ViewModel's package-private tags.

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.ViewModel
import app.belvera.BelveRa
import app.ui.helpers.ModuleBuilder
import com.facebook.FacebookException
import coroutines.AppCoroutineScope
import dispatchers.IoDispatcher
import java.util.Collections
import java.util.UUID
import logging.WarningLogger
import org.json.JSONException
import org.json.JSONObject
import sharemodel.ShareCameraEffectContent
import sharemodel.ShareCameraEffectTextures
import sharemodel.ShareContent
import sharemodel.ShareHashtag
import sharemodel.ShareLinkContent
import sharemodel.ShareMedia
import sharemodel.ShareMediaContent
import sharemodel.ShareMessengerGenericTemplateContent
import sharemodel.ShareMessengerMediaTemplateContent
import sharemodel.ShareMessengerOpenGraphMusicTemplateContent
import sharemodel.ShareOpenGraphContent
import sharemodel.SharePhotoContent
import sharemodel.ShareStoryContent
import sharemodel.ShareVideo
import sharemodel.ShareVideoContent
import sharing.BundleArrayMapper
import sharing.CameraEffectJson
import sharing.MediaAttachmentMapper
import sharing.MessengerTemplateHelper
import sharing.ShareConverter
import sharing.StoryBackgroundMapper
import sharing.StoryInteractiveMapper
import validation.Validator

/**
 * Holds no state; each member works only from its arguments or the view model it is called on.
 */
object BundleBuilderLibraryCopies {
    /**
     * Returns null when shareContent matches none of the listed content types. The argument checks
     * run before any branch.
     */
    fun buildShareBundle(appCallId: UUID, shareContent: ShareContent<*, *>, shouldFailOnDataError: Boolean): Bundle?
    {
        Validator.notNull(shareContent, "shareContent")
        Validator.notNull(appCallId, "callId")
        // Every branch below assigns this, so it stays null only when the content matches none of
        // them.
        var bundle: Bundle? = null
        if (shareContent is ShareLinkContent) {
            val shareLinkContent: ShareLinkContent = shareContent as ShareLinkContent
            // The shared keys go in first, then the link-specific ones; putNonEmptyString leaves
            // out null or empty strings and putUri leaves out a null URI, so absent fields add no
            // keys.
            bundle = createBaseShareBundle(shareLinkContent, shouldFailOnDataError)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "TITLE", shareLinkContent.title)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "DESCRIPTION", shareLinkContent.description)
            com.facebook.internal.Utility.putUri(bundle, "IMAGE", shareLinkContent.imageUrl)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "QUOTE", shareLinkContent.quote)
            // contentUrl ends up under three keys: LINK from the base bundle, plus MESSENGER_LINK
            // and TARGET_DISPLAY here.
            com.facebook.internal.Utility.putUri(bundle, "MESSENGER_LINK", shareLinkContent.contentUrl)
            com.facebook.internal.Utility.putUri(bundle, "TARGET_DISPLAY", shareLinkContent.contentUrl)
        } else if (shareContent is SharePhotoContent) {
            val sharePhotoContent: SharePhotoContent = shareContent as SharePhotoContent
            // Unlike the video and media branches, photo URLs are not gated by BelveRa and not
            // caught here, so a failure in getPhotoUrls throws before any bundle exists.
            val attachmentUrls: List<String> = ShareConverter.getPhotoUrls(sharePhotoContent, appCallId)
            bundle = createBaseShareBundle(sharePhotoContent, shouldFailOnDataError)
            // Copied into an ArrayList because putStringArrayList takes only that type.
            bundle.putStringArrayList("PHOTOS", ArrayList(attachmentUrls))
        } else if (shareContent is ShareVideoContent) {
            val shareVideoContent: ShareVideoContent = shareContent as ShareVideoContent
            // Stays null if the step is skipped, fails or finds no video, and then VIDEO is simply
            // left out of the bundle.
            var videoUrl: String? = null
            // While ShareConverter is retained by BelveRa, attachment work is skipped. Failures
            // are reported and swallowed, so the bundle is still built with a null video URL.
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    val video: ShareVideo? = shareVideoContent.video
                    if (video != null) {
                        val videoUri: Uri = video.localUrl
                        // The attachment carries the call id and the video's local URI with no
                        // bitmap, and it is registered through addAttachments before its URL is
                        // taken for the bundle.
                        val attachment = com.facebook.internal.NativeAppCallAttachmentStore.Attachment(appCallId, null, videoUri)
                        val attachments = ArrayList<com.facebook.internal.NativeAppCallAttachmentStore.Attachment>(1)
                        attachments.add(attachment)
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        videoUrl = attachment.attachmentUrl
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            bundle = createBaseShareBundle(shareVideoContent, shouldFailOnDataError)
            // Title and description go in even when the video step was skipped or failed.
            com.facebook.internal.Utility.putNonEmptyString(bundle, "TITLE", shareVideoContent.title)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "DESCRIPTION", shareVideoContent.description)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "VIDEO", videoUrl)
        } else if (shareContent is ShareOpenGraphContent) {
            val shareOpenGraphContent: ShareOpenGraphContent = shareContent as ShareOpenGraphContent
            // bundle is assigned only if every step succeeds. A JSONException is rethrown as
            // FacebookException.
            bundle = try {
                // The OpenGraph JSON is built before the base bundle, so a JSONException here
                // leaves no partial bundle behind.
                val actionsJson: JSONObject = ShareConverter.wrapOpenGraphJson(ShareConverter.buildOpenGraphJson(appCallId, shareOpenGraphContent), false)
                val ogBundle: Bundle = createBaseShareBundle(shareOpenGraphContent, shouldFailOnDataError)
                // The preview property comes back as a pair and only its second element is
                // written; the catch below covers only JSONException, so any other exception
                // passes through.
                com.facebook.internal.Utility.putNonEmptyString(ogBundle, "PREVIEW_PROPERTY_NAME", ShareConverter.getPreviewProperty(shareOpenGraphContent.previewPropertyName).second as String)
                com.facebook.internal.Utility.putNonEmptyString(ogBundle, "ACTION_TYPE", shareOpenGraphContent.action.actionType)
                com.facebook.internal.Utility.putNonEmptyString(ogBundle, "ACTION", actionsJson.toString())
                ogBundle
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " ShareOpenGraphContent: "
                            + e.message))
            }
        } else if (shareContent is ShareMediaContent) {
            val mediaContent: ShareMediaContent = shareContent as ShareMediaContent
            var mediaInfos: List<Bundle>? = null
            // Skipped or failed media processing leaves mediaInfos null. The base bundle is
            // created after this step.
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    val media = mediaContent.media
                    if (media != null) {
                        val attachments = ArrayList<com.facebook.internal.NativeAppCallAttachmentStore.Attachment>()
                        // Utility.map turns each media item into one info bundle, and the mapper
                        // is handed the attachments list that is then registered in a single
                        // addAttachments call.
                        val infos: List<Bundle> = com.facebook.internal.Utility.map(media, MediaAttachmentMapper(appCallId, attachments))
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        mediaInfos = infos
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            bundle = createBaseShareBundle(mediaContent, shouldFailOnDataError)
            // A null mediaInfos becomes an empty list, so MEDIA is always present for media
            // content, possibly empty.
            bundle.putParcelableArrayList("MEDIA", ArrayList(mediaInfos ?: emptyList()))
        } else if (shareContent is ShareCameraEffectContent) {
            val cameraEffectContent: ShareCameraEffectContent = shareContent as ShareCameraEffectContent
            var textures: Bundle? = null
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    val shareCameraEffectTextures: ShareCameraEffectTextures? = cameraEffectContent.textures
                    if (shareCameraEffectTextures != null) {
                        val texturesBundle = Bundle()
                        val attachments = ArrayList<com.facebook.internal.NativeAppCallAttachmentStore.Attachment>()
                        // Each texture value is read as Uri and as Bitmap. A value of another type
                        // yields null for both and is still passed to createAttachment.
                        for (key: String in shareCameraEffectTextures.textures.keySet()) {
                            val textureUri: Uri? = shareCameraEffectTextures.textures.get(key) as? Uri
                            val textureImage: Bitmap? = shareCameraEffectTextures.textures.get(key) as? Bitmap
                            val attachment = ShareConverter.createAttachment(appCallId, textureUri, textureImage)
                            attachments.add(attachment)
                            // Each texture key keeps its name and now maps to its attachment URL.
                            texturesBundle.putString(key, attachment.attachmentUrl)
                        }
                        // Registration happens after the loop, so if any createAttachment call
                        // throws, nothing is registered and textures stays null.
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        textures = texturesBundle
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            bundle = createBaseShareBundle(cameraEffectContent, shouldFailOnDataError)
            // effect_id is left out when null or empty.
            com.facebook.internal.Utility.putNonEmptyString(bundle, "effect_id", cameraEffectContent.effectId)
            // effect_textures is added only when texture processing ran and succeeded.
            if (textures != null) {
                bundle.putBundle("effect_textures", textures)
            }
            try {
                // Unlike the textures, the arguments are not gated by BelveRa, and a JSONException
                // here fails the whole call as FacebookException.
                val argumentsJson: JSONObject? = CameraEffectJson.buildArgumentsJson(cameraEffectContent.arguments)
                // effect_arguments is written only when the arguments build to a non-null JSON
                // object.
                if (argumentsJson != null) {
                    com.facebook.internal.Utility.putNonEmptyString(bundle, "effect_arguments", argumentsJson.toString())
                }
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " CameraEffectArguments: "
                            + e.message))
            }
        } else if (shareContent is ShareMessengerGenericTemplateContent) {
            val shareMessengerGenericTemplateContent =
                shareContent as ShareMessengerGenericTemplateContent
            // The base bundle is made before the retention check, so the early return still
            // carries the shared keys.
            bundle = createBaseShareBundle(shareMessengerGenericTemplateContent, shouldFailOnDataError)
            try {
                // While MessengerTemplateHelper is retained, the base bundle is returned without
                // the template fields.
                if (BelveRa.isRetained(MessengerTemplateHelper::class.java)) {
                    return bundle
                }
                try {
                    // Fields are written straight into the returned bundle, so if buildGenericJson
                    // throws after putGenericFields, those fields stay while
                    // MESSENGER_PLATFORM_CONTENT is missing.
                    MessengerTemplateHelper.putGenericFields(bundle, shareMessengerGenericTemplateContent.imageUrl)
                    com.facebook.internal.Utility.putJSONValueInBundle(bundle, "MESSENGER_PLATFORM_CONTENT", MessengerTemplateHelper.buildGenericJson(shareMessengerGenericTemplateContent))
                } catch (throwable: Throwable) {
                    // Failures are reported to BelveRa against MessengerTemplateHelper rather than
                    // ShareConverter, and the bundle is still returned.
                    BelveRa.report(throwable, MessengerTemplateHelper::class.java)
                }
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " ShareMessengerGenericTemplateContent: "
                            + e.message))
            }
        } else if (shareContent is ShareMessengerOpenGraphMusicTemplateContent) {
            val shareMessengerOGMTemplateContent =
                shareContent as ShareMessengerOpenGraphMusicTemplateContent
            bundle = createBaseShareBundle(shareMessengerOGMTemplateContent, shouldFailOnDataError)
            try {
                // This template has no BelveRa check and no Throwable catch: a JSONException
                // becomes FacebookException, and anything else propagates.
                MessengerTemplateHelper.putOpenGraphMusicFields(bundle, shareMessengerOGMTemplateContent)
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " ShareMessengerOpenGraphMusicTemplateContent: "
                            + e.message))
            }
        } else if (shareContent is ShareMessengerMediaTemplateContent) {
            val shareMessengerMediaTemplateContent =
                shareContent as ShareMessengerMediaTemplateContent
            bundle = createBaseShareBundle(shareMessengerMediaTemplateContent, shouldFailOnDataError)
            try {
                // Same as the generic template: a retained MessengerTemplateHelper returns the
                // base bundle without the template fields.
                if (BelveRa.isRetained(MessengerTemplateHelper::class.java)) {
                    return bundle
                }
                try {
                    // As with the generic template, a failure inside this block is reported and
                    // leaves whatever putMediaFields had already written.
                    MessengerTemplateHelper.putMediaFields(bundle, shareMessengerMediaTemplateContent)
                    com.facebook.internal.Utility.putJSONValueInBundle(bundle, "MESSENGER_PLATFORM_CONTENT", MessengerTemplateHelper.buildMediaJson(shareMessengerMediaTemplateContent))
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, MessengerTemplateHelper::class.java)
                }
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " ShareMessengerMediaTemplateContent: "
                            + e.message))
            }
        } else if (shareContent is ShareStoryContent) {
            val storyContent: ShareStoryContent = shareContent as ShareStoryContent
            // Stays null if the step is skipped, fails or the story has no background asset, and
            // then bg_asset is not written.
            var backgroundAssetInfo: Bundle? = null
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    if (storyContent.backgroundAsset != null) {
                        // The single asset is wrapped in a list so it can go through the same list
                        // mapper as media content. infos[0] is its only result.
                        val bgAsset: MutableList<ShareMedia<*, *>> = ArrayList()
                        bgAsset.add(storyContent.backgroundAsset)
                        val attachments = ArrayList<com.facebook.internal.NativeAppCallAttachmentStore.Attachment>()
                        val infos: List<Bundle> = com.facebook.internal.Utility.map(bgAsset, StoryBackgroundMapper(appCallId, attachments))
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        backgroundAssetInfo = infos[0]
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            // Checked and guarded on its own, so a failure while processing the background asset
            // does not stop this step.
            var interactiveAssetInfo: Bundle? = null
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    if (storyContent.interactiveAsset != null) {
                        val interactiveAsset: MutableList<ShareMedia<*, *>> = ArrayList()
                        interactiveAsset.add(storyContent.interactiveAsset)
                        // The interactive asset is mapped twice: first into attachments, then into
                        // bundles. The first bundle is the only one used.
                        val attachments = com.facebook.internal.Utility.map(interactiveAsset, StoryInteractiveMapper(appCallId))
                        val interactiveAssetInfoList: List<Bundle> = com.facebook.internal.Utility.map(attachments, BundleArrayMapper())
                        // Registered only after both maps succeed, so a failure in either leaves
                        // interactiveAssetInfo null and registers nothing.
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        interactiveAssetInfo = interactiveAssetInfoList[0]
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            // The story's base bundle is built after both asset steps, so their attachments are
            // registered before any key is written.
            bundle = createBaseShareBundle(storyContent, shouldFailOnDataError)
            // Story asset keys are written only when their processing ran and produced a result.
            if (backgroundAssetInfo != null) {
                bundle.putParcelable("bg_asset", backgroundAssetInfo)
            }
            if (interactiveAssetInfo != null) {
                bundle.putParcelable("interactive_asset_uri", interactiveAssetInfo)
            }
            // A null list stays null; otherwise an unmodifiable view is taken, which is then
            // copied into an ArrayList because putStringArrayList needs one.
            val topBgColorList: List<String>? = if (storyContent.backgroundColorList == null) null else Collections.unmodifiableList(storyContent.backgroundColorList)
            // Both a null and an empty color list leave top_background_color_list out.
            if (!com.facebook.internal.Utility.isNullOrEmpty(topBgColorList)) {
                bundle.putStringArrayList("top_background_color_list", ArrayList(topBgColorList))
            }
            // The attribution link goes under content_url and is left out when null or empty.
            com.facebook.internal.Utility.putNonEmptyString(bundle, "content_url", storyContent.attributionLink)
        }
        // Null here means the content type was not recognised; every matched type returns a
        // non-null bundle or throws.
        return bundle
    }

    /**
     * Builds the keys shared by all content types; every branch of buildShareBundle calls it after
     * its own attachment work, then adds type-specific keys to the result.
     */
    fun createBaseShareBundle(shareContent: ShareContent<*, *>, shouldFailOnDataError: Boolean): Bundle
    {
        val bundle = Bundle()
        // LINK is left out when contentUrl is null, and the three string keys below are left out
        // when null or empty.
        com.facebook.internal.Utility.putUri(bundle, "LINK", shareContent.contentUrl)
        com.facebook.internal.Utility.putNonEmptyString(bundle, "PLACE", shareContent.placeId)
        com.facebook.internal.Utility.putNonEmptyString(bundle, "PAGE", shareContent.pageId)
        com.facebook.internal.Utility.putNonEmptyString(bundle, "REF", shareContent.ref)
        // DATA_FAILURES_FATAL is always written, whether true or false, so readers never see it
        // missing.
        bundle.putBoolean("DATA_FAILURES_FATAL", shouldFailOnDataError)
        val peopleIds: List<String>? = shareContent.peopleIds
        // A null or empty peopleIds list leaves FRIENDS out; otherwise the ids are copied into an
        // ArrayList.
        if (!com.facebook.internal.Utility.isNullOrEmpty(peopleIds)) {
            bundle.putStringArrayList("FRIENDS", ArrayList(peopleIds))
        }
        val shareHashtag: ShareHashtag? = shareContent.shareHashtag
        // HASHTAG is only considered when a hashtag object is present.
        if (shareHashtag != null) {
            // A hashtag object whose text is null or empty still adds no HASHTAG key.
            com.facebook.internal.Utility.putNonEmptyString(bundle, "HASHTAG", shareHashtag.hashtag)
        }
        return bundle
    }

    fun formatPrefix(text: String, index: Int): String {
        // index must be positive. Zero or a negative index logs a warning and yields an empty
        // string instead of formatting.
        if (index <= 0) {
            WarningLogger.warn("index out of range for prefix", text)
            return ""
        }
        // The first argument is the text length plus 11: "abc" with index 2 passes 14, "abc" and
        // 2.
        return PrefixFormatter.format(text.length + 11, text, index)
    }

    // Reuses the scope stored on the view model, or stores a new one bound to the main dispatcher.
    val ViewModel.viewModelScope: AppCoroutineScope
        get() {
            // The scope lives in the view model's tag map under this key, so every read returns
            // the same instance.
            val oldScope: AppCoroutineScope? = this.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
            // Once a scope is stored, reads take this path and build no new job or scope.
            if (oldScope != null) {
                return oldScope
            }
            // setTagIfAbsent keeps the first stored value, so if a scope was stored between the
            // check and this call, that scope is returned. The new scope runs on IoDispatcher's
            // immediate dispatcher.
            return this.setTagIfAbsent(
                "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                CloseableCoroutineScope(ModuleBuilder.createEmptyJob() + IoDispatcher.dispatcher.immediate)
            )
        }
}

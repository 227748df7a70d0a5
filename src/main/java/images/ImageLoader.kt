/*
 * Builds one Glide request from many optional arguments. It picks a source, a placeholder and an
 * error image from their alias groups, and sets the disk cache. It then chooses at most one crop
 * plus optional rounding and starts the load into this view.
 */
package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.graphics.Bitmap
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * Loads an image from a url into this view with Glide. [url] may also be anything else Glide loads,
 * such as a drawable resource id.
 *
 * Callers name the same value in several ways; each group below is one value, and the first
 * non-null one of the group is used:
 * - source: [url], [imageUrl], [urlImage], [urlPath], [urlPhoto], [dataUrl], [content], [imagePath]
 * - placeholder: [placeholder], [placeHolder], [resPlaceHolder], [defaultPlaceholder],
 *   [placeHolderDrawableRes], [placeHolderResId], [placeholderResId], [drawablePlaceHolder], [defaultImage]
 * - error image: [error], [errorPlaceholder], [errorPlaceHolder], [errorImage], [errorDrawableRes],
 *   [errorResId], [drawableError], then [errorDrawable]
 * - crop: [scaleType], [size]: 0 none, 1 center crop, 2 center inside, 3 fit center
 *
 * [isCenterInside] and [circleCrop] pick that crop instead; [cornerRadius] > 0 adds rounded corners
 * after the crop. [isGif] loads the source as an animated GIF ([listener] is then not attached).
 */
fun ImageView.loadImage(
    url: Any? = null,
    imageUrl: String? = null,
    urlImage: String? = null,
    urlPath: String? = null,
    urlPhoto: String? = null,
    dataUrl: String? = null,
    content: String? = null,
    imagePath: String? = null,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes placeHolder: Int? = null,
    @DrawableRes resPlaceHolder: Int? = null,
    @DrawableRes defaultPlaceholder: Int? = null,
    @DrawableRes placeHolderDrawableRes: Int? = null,
    @DrawableRes placeHolderResId: Int? = null,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes drawablePlaceHolder: Int? = null,
    @DrawableRes defaultImage: Int? = null,
    @DrawableRes error: Int? = null,
    @DrawableRes errorPlaceholder: Int? = null,
    @DrawableRes errorPlaceHolder: Int? = null,
    @DrawableRes errorImage: Int? = null,
    @DrawableRes errorDrawableRes: Int? = null,
    @DrawableRes errorResId: Int? = null,
    @DrawableRes drawableError: Int? = null,
    errorDrawable: Drawable? = null,
    scaleType: Int? = null,
    size: Int? = null,
    cornerRadius: Int = 0,
    circleCrop: Boolean = false,
    isCenterInside: Boolean = false,
    isGif: Boolean = false,
    listener: RequestListener<Drawable>? = null
) {
    // Only url accepts non-string models such as resource ids. Every other source alias is a
    // String.
    val source = url ?: imageUrl ?: urlImage ?: urlPath ?: urlPhoto ?: dataUrl ?: content ?: imagePath
    val placeholderRes = placeholder ?: placeHolder ?: resPlaceHolder ?: defaultPlaceholder
        ?: placeHolderDrawableRes ?: placeHolderResId ?: placeholderResId ?: drawablePlaceHolder ?: defaultImage
    // errorDrawable is not part of this chain: it is used only when no error resource id was
    // given.
    val errorRes = error ?: errorPlaceholder ?: errorPlaceHolder ?: errorImage ?: errorDrawableRes
        ?: errorResId ?: drawableError

    val options = RequestOptions()
        .diskCacheStrategy(if (isGif) DiskCacheStrategy.DATA else DiskCacheStrategy.ALL)
    placeholderRes?.let { options.placeholder(it) }
    when {
        errorRes != null -> options.error(errorRes)
        errorDrawable != null -> options.error(errorDrawable)
    }

    // The order of priority is circleCrop, then isCenterInside, then scaleType, then size. With
    // scaleType null and size 2 the crop is CenterInside; with circleCrop true both scale codes
    // are ignored.
    val crop: Transformation<Bitmap>? = when {
        circleCrop -> CircleCrop()
        isCenterInside -> CenterInside()
        else -> when (scaleType ?: size ?: 0) {
            1 -> CenterCrop()
            2 -> CenterInside()
            3 -> FitCenter()
            else -> null
        }
    }
    // The crop runs first and the rounding second. For example, cornerRadius 12 with scaleType 1
    // center-crops the image and then rounds the result's corners by 12 px.
    val transformations = listOfNotNull(crop, if (cornerRadius > 0) RoundedCorners(cornerRadius) else null)
    // transform is called only when something was picked; otherwise the options keep no
    // transformation.
    if (transformations.isNotEmpty()) options.transform(*transformations.toTypedArray())

    if (isGif) {
        // The GIF request takes no listener, but the same options still apply.
        Glide.with(this).asGif().load(source).apply(options).into(this)
    } else {
        Glide.with(this).load(source).apply(options).listener(listener).into(this)
    }
}

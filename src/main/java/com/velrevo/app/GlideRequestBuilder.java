/*
 * Narrows Glide's RequestBuilder so that the overridden chained calls return GlideRequestBuilder
 * instead of the base type. App code can then keep calling the two extra methods declared here,
 * applyRequestOptions and applyTransformations, anywhere in a chain. Each override forwards to the
 * same method on RequestBuilder and casts the result, and the class adds no state of its own. The
 * casts rely on each inherited call returning this builder or a clone of it; Object.clone keeps
 * the runtime class, so a clone is still this type. A locked or auto-cloned builder can hand back
 * a new object, so callers must keep the returned value, which @CheckResult flags.
 */
package com.velrevo.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

// Request builder whose chained calls return this type.
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Passes all four arguments straight to RequestBuilder; the Class argument fixes which resource
   * type the finished request produces.
   */
  public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> cls, @NonNull Context context) {
    super(glide, requestManager, cls, context);
  }

  /**
   * Same delegation as apply(); both return this builder type.
   */
  public GlideRequestBuilder<TranscodeType> applyRequestOptions(BaseRequestOptions<?> requestOptions) {
    // Settings present in the argument replace the builder's own, and settings it leaves unset are
    // kept, so the order of apply calls decides which value wins.
    return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  /**
   * Varargs wrapper around transform, so transformations can be listed inline.
   */
  @SafeVarargs
  public final GlideRequestBuilder<TranscodeType> applyTransformations(Transformation<Bitmap>... transformations) {
    // Shares super.transform with the final varargs transform below, so both behave the same: the
    // transformations run in the order given, as one combined step.
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
  }

  /**
   * Returns an independent copy, so options changed on the copy leave this builder untouched; this
   * lets one base request branch into several.
   */
  @Override
  @CheckResult
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  /**
   * Keeps any listeners already attached and adds this one beside them.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
  }

  /**
   * Unlike addListener, drops every listener added earlier and keeps only this one.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
  }

  /**
   * A null model makes the load fail at once, which shows the fallback drawable if one is set.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> load(@Nullable File model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  /**
   * The Integer is treated as an Android resource id.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> load(@Nullable Integer model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  /**
   * Resolved through whatever model loaders are registered for the object's runtime class.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  /**
   * The String can be a URL, a file path or a URI.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> load(@Nullable String model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  /**
   * Scales the target size, and Glide accepts only values from 0 to 1: 0.5 on a 200x100 view
   * decodes at 100x50.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(float value) {
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
  }

  /**
   * With true, a load whose result is in neither the memory cache nor the disk cache fails instead
   * of fetching the source.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  /**
   * Decides whether the source data, the transformed result, both or neither are written to disk.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
  }

  /**
   * Shown while the load is running.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> placeholder(@NonNull Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
  }

  /**
   * The int is a drawable resource id.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> placeholder(int value) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(value);
  }

  /**
   * Shown when the model is null; if no fallback is set, the error drawable is used in its place.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> fallback(@NonNull Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.fallback(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> fallback(int value) {
    return (GlideRequestBuilder<TranscodeType>) super.fallback(value);
  }

  /**
   * Shown when the load fails.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> error(@NonNull Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> error(int value) {
    return (GlideRequestBuilder<TranscodeType>) super.error(value);
  }

  /**
   * Used when resolving resource-id drawables, so themed attributes match the screen they appear
   * on.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> theme(@NonNull Resources.Theme theme) {
    return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
  }

  /**
   * True bypasses the in-memory cache for both reading and writing the result.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
  }

  /**
   * Loads at exactly these pixel sizes instead of the target view's measured size.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> override(int width, int height) {
    return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
  }

  /**
   * Same as override(value, value): 300 gives a 300x300 request.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> override(int value) {
    return (GlideRequestBuilder<TranscodeType>) super.override(value);
  }

  /**
   * The key is mixed into cache keys, so changing it makes earlier cached results miss.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
    return (GlideRequestBuilder<TranscodeType>) super.signature(key);
  }

  /**
   * Stores a typed option for the decoders and encoders to read, replacing any earlier value for
   * the same option.
   */
  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
    return (GlideRequestBuilder<TranscodeType>) super.decode(clazz);
  }

  /**
   * Both encode settings apply when transformed bitmaps are written to the disk cache; quality
   * runs from 0 to 100.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(format);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> encodeQuality(int value) {
    return (GlideRequestBuilder<TranscodeType>) super.encodeQuality(value);
  }

  /**
   * Time position, in microseconds, of the video frame to decode.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> frame(long value) {
    return (GlideRequestBuilder<TranscodeType>) super.frame(value);
  }

  /**
   * PREFER_RGB_565 uses half the memory per pixel of ARGB_8888, but it is only a preference that
   * decoders may ignore.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequestBuilder<TranscodeType>) super.format(format);
  }

  /**
   * Keeps bitmaps out of Bitmap.Config.HARDWARE, so their pixels can still be read or drawn on a
   * software canvas.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
    return (GlideRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  /**
   * Timeout in milliseconds for network loads.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> timeout(int value) {
    return (GlideRequestBuilder<TranscodeType>) super.timeout(value);
  }

  /**
   * Each optional form is skipped for resource types it cannot transform; the required form right
   * after it makes such loads fail instead.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> fitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> centerInside() {
    return (GlideRequestBuilder<TranscodeType>) super.centerInside();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
  }

  /**
   * Crops to a circle; pixels outside the circle become transparent.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> circleCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  @SafeVarargs
  public final GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
  }

  /**
   * Same result as the varargs transform above.
   */
  @Override
  @NonNull
  @CheckResult
  @SafeVarargs
  public final GlideRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequestBuilder<TranscodeType>) super.transforms(transformations);
  }

  /**
   * Like the required transform, but resource types it cannot handle pass through unchanged.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(clazz, transformation);
  }

  /**
   * Registers the transformation only for resources of the given class.
   */
  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequestBuilder<TranscodeType> transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(clazz, transformation);
  }

  /**
   * Removes all transformations, including the one an ImageView's scale type would otherwise add.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> dontTransform() {
    return (GlideRequestBuilder<TranscodeType>) super.dontTransform();
  }

  /**
   * Drops the transition, so the result appears at once.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> dontAnimate() {
    return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideRequestBuilder<TranscodeType>) super.apply(options);
  }

  /**
   * After this, any option change throws IllegalStateException unless autoClone is set.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> lock() {
    return (GlideRequestBuilder<TranscodeType>) super.lock();
  }

  /**
   * Later option calls copy this builder first and change the copy, which is why their return
   * values must be used.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> autoClone() {
    return (GlideRequestBuilder<TranscodeType>) super.autoClone();
  }
}

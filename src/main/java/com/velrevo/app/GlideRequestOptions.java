/*
 * Does for RequestOptions what GlideRequestBuilder does for RequestBuilder: each override forwards
 * to the inherited method and casts the result to GlideRequestOptions, so a chain of option calls
 * keeps this type. The class is final and has no fields; all settings live in the inherited state.
 * The casts rely on each inherited call returning this object or a clone of it, which keeps the
 * runtime class. A finished options object can be handed to apply() on a request builder, where
 * its settings are merged over that builder's own.
 */
package com.velrevo.app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

// Request options whose chained calls return this type.
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Same delegation as apply(), under a descriptive name.
   */
  public GlideRequestOptions applyOptions(BaseRequestOptions<?> requestOptions) {
    // Values set in the argument overwrite matching ones here; unset ones leave this object's
    // values alone.
    return (GlideRequestOptions) super.apply(requestOptions);
  }

  /**
   * Gives a separate options object, so a shared default can be cloned and adjusted without
   * changing the original.
   */
  @Override
  @CheckResult
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  /**
   * Only 0 to 1 is accepted: 0.25 on a 400x400 target decodes at 100x100.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions sizeMultiplier(float value) {
    return (GlideRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  /**
   * True makes a load fail rather than go to the source when nothing is cached.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  /**
   * Chooses which of source data and transformed result are kept on disk.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  /**
   * Drawable shown while loading.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions placeholder(@NonNull Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  /**
   * Resource id form of the placeholder.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions placeholder(int value) {
    return (GlideRequestOptions) super.placeholder(value);
  }

  /**
   * Used for a null model; without it, the error drawable is shown.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions fallback(@NonNull Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions fallback(int value) {
    return (GlideRequestOptions) super.fallback(value);
  }

  /**
   * Drawable shown after a failed load.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions error(@NonNull Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions error(int value) {
    return (GlideRequestOptions) super.error(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions theme(@NonNull Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions skipMemoryCache(boolean flag) {
    return (GlideRequestOptions) super.skipMemoryCache(flag);
  }

  /**
   * Fixed pixel size that replaces the target's measured size.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  /**
   * Square shorthand: 64 means 64x64.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions override(int value) {
    return (GlideRequestOptions) super.override(value);
  }

  /**
   * Part of the cache key; a new key forces fresh loads instead of cache hits.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions signature(@NonNull Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  /**
   * A later set with the same option replaces the earlier value.
   */
  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions decode(@NonNull Class<?> clazz) {
    return (GlideRequestOptions) super.decode(clazz);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.encodeFormat(format);
  }

  /**
   * Compression quality for disk-cached bitmaps, from 0 to 100.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions encodeQuality(int value) {
    return (GlideRequestOptions) super.encodeQuality(value);
  }

  /**
   * Video frame position in microseconds.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions frame(long value) {
    return (GlideRequestOptions) super.frame(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions format(@NonNull DecodeFormat format) {
    return (GlideRequestOptions) super.format(format);
  }

  /**
   * Prevents hardware bitmaps, whose pixels cannot be read back by software.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  /**
   * Network timeout in milliseconds.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions timeout(int value) {
    return (GlideRequestOptions) super.timeout(value);
  }

  /**
   * Optional transforms ignore resource types they cannot handle; the required variant that
   * follows makes those loads fail.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  /**
   * A required transform: loads whose resource type it cannot handle fail.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  @SafeVarargs
  public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    // Several transformations are combined and run in the order listed.
    return (GlideRequestOptions) super.transform(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  @SafeVarargs
  public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Same effect as the varargs transform above.
    return (GlideRequestOptions) super.transforms(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    return (GlideRequestOptions) super.optionalTransform(clazz, transformation);
  }

  /**
   * Applies only to resources of the given class.
   */
  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequestOptions transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    return (GlideRequestOptions) super.transform(clazz, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions dontTransform() {
    // Clears all transformations, including any a scale type would add.
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions dontAnimate() {
    // Removes the transition, so results show without animation.
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideRequestOptions) super.apply(options);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions lock() {
    // Further option changes throw IllegalStateException unless autoClone is on.
    return (GlideRequestOptions) super.lock();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestOptions autoClone() {
    // Option calls after this copy the object first, so their return values must be kept.
    return (GlideRequestOptions) super.autoClone();
  }
}

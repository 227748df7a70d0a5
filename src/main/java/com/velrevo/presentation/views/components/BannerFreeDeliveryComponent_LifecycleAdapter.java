/*
 * Forwards only ON_RESUME and ON_PAUSE to BannerFreeDeliveryComponent. Create, destroy and other
 * events, and the onAny pass, are ignored.
 */
package com.velrevo.presentation.views.components;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * This class references methods from your LifecycleObservers and calls them on behalf of a given
 * LifecycleOwner.
 */
@SuppressWarnings("ALL")
public class BannerFreeDeliveryComponent_LifecycleAdapter implements GeneratedAdapter {
  /**
   * Target of the forwarded resume and pause calls.
   */
  public final BannerFreeDeliveryComponent component;

  public BannerFreeDeliveryComponent_LifecycleAdapter(BannerFreeDeliveryComponent component) {
    this.component = component;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    // A missing logger lets calls through; a present one must approve each name before the method
    // runs.
    boolean hasLogger = logger != null;
    // There is no any-event handler, so this pass returns without calling anything.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        component.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        component.onPause();
      }
      return;
    }
  }
}

/*
 * Forwards ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY to the same-named BannerComponent
 * methods. Every other event, and the onAny pass, does nothing.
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
public class BannerComponent_LifecycleAdapter implements GeneratedAdapter {
  /**
   * Component that receives the calls for as long as this adapter is registered.
   */
  public final BannerComponent component;

  public BannerComponent_LifecycleAdapter(BannerComponent component) {
    this.component = component;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    // With a logger, approveCall gates each call, so a method is not run twice in one dispatch.
    // Without one, calls go through directly.
    boolean hasLogger = logger != null;
    // The component has no any-event handler, so the onAny pass ends at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        component.onCreate();
      }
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
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        component.onDestroy();
      }
      return;
    }
  }
}

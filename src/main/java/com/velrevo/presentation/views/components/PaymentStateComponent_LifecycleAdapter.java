/*
 * Forwards only ON_CREATE and ON_DESTROY to PaymentStateComponent, so resume, pause and other
 * events, and the onAny pass, do nothing.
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
public class PaymentStateComponent_LifecycleAdapter implements GeneratedAdapter {
  /**
   * Target of the forwarded create and destroy calls.
   */
  public final PaymentStateComponent component;

  public PaymentStateComponent_LifecycleAdapter(PaymentStateComponent component) {
    this.component = component;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    // With a logger, approveCall decides whether the method runs, which stops a repeat call within
    // one dispatch.
    boolean hasLogger = logger != null;
    // No any-event handler exists, so this pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        component.onCreate();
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

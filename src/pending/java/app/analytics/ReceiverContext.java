/*
 * Immutable holder that passes the intent, two contexts and a dispatcher together as one object.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;

public final class ReceiverContext {

  public final Context context;
  public final Context appContext;
  public final Intent intent;
  public final com.google.android.gms.internal.gtm.m_2 dispatcher;

  /**
   * The intent comes first here, unlike the field order, so callers must follow the parameter
   * order.
   */
  public ReceiverContext(Intent intent, Context context, Context appContext,
      com.google.android.gms.internal.gtm.m_2 dispatcher) {
    this.context = context;
    this.appContext = appContext;
    this.intent = intent;
    this.dispatcher = dispatcher;
  }
}

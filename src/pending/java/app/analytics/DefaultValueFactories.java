/*
 * Holds two shared instances of one factory type, each created once at class load.
 */
package app.analytics;

public final class DefaultValueFactories {
  public static final com.google.android.gms.internal.gtm.w_2 FIRST_FACTORY =
      new com.google.android.gms.internal.gtm.x_2();
  public static final com.google.android.gms.internal.gtm.w_2 SECOND_FACTORY =
      new com.google.android.gms.internal.gtm.y_2();
}

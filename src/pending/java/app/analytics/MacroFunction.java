package app.analytics;

/**
 * A macro function: its arguments (Values) are passed in to the evaluate method, which produces
 * the evaluation result also in the form of a Value.
 */
public interface MacroFunction {
  /**
   * Implementations here throw on a null or wrong-length args array instead of returning a value.
   */
  Value evaluate(com.google.android.gms.internal.gtm.a0_2 ctx, Value... args);
}

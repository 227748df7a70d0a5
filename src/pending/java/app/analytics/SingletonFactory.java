package app.analytics;

/**
 * Shared singleton {@link Factory} instance.
 */
public final class SingletonFactory implements Factory {
  /**
   * One shared instance; the class holds no state, so sharing it is enough.
   */
  public static final Factory INSTANCE = new SingletonFactory();
}

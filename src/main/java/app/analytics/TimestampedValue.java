package app.analytics;

import com.google.android.gms.common.api.Status;

/**
 * A value together with the time it was last updated.
 *
 * @param <T> The type of the value
 */
public final class TimestampedValue<T> {
  /**
   * Both fields are mutable; the timestamp is updated together with the value.
   */
  public T value;

  public long timestamp;

  /**
   * The status argument is accepted but not stored.
   */
  public TimestampedValue(Status status, T value, long timestamp) {
    this.value = value;
    this.timestamp = timestamp;
  }

}

package analytics

/**
 * Each call hands over one batch, holding at most one event per context.
 */
interface EventSink {
  /**
   * Send event batch
   */
  fun send(batch: EventBatch)
}

/*
 * BiConsumer that hands a failed ApiRequest and its payload to the retry worker's addFailedCall.
 * Kind picks which addFailedCall overload is bound at compile time: 0 casts the payload to
 * SessionMessage, 1 to EventMessage, and any other kind passes it as a plain Object.
 */
package io.embrace.android.embracesdk;

import java9.util.function.BiConsumer;

import functions.BiConsumerCombinators;

public final class FailedCallRecorder
    implements BiConsumer {

    // Selects the payload type recorded with the failed request.
    public final int kind;

    public final ApiClientRetryWorker retryWorker;

    public FailedCallRecorder(ApiClientRetryWorker retryWorker, int kind) {
        this.kind = kind;
        this.retryWorker = retryWorker;
    }

    @Override
    public final void accept(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                this.retryWorker.addFailedCall(
                    (ApiRequest) arg1, (SessionMessage) arg2);
                break;
            case 1:
                this.retryWorker.addFailedCall(
                    (ApiRequest) arg1, (EventMessage) arg2);
                break;
            default:
                // The explicit Object cast selects the Object overload even when the payload is a
                // SessionMessage or an EventMessage at runtime.
                this.retryWorker.addFailedCall((ApiRequest) arg1, (Object) arg2);
                break;
        }
    }

    @Override
    public BiConsumer andThen(BiConsumer arg) {
        return BiConsumerCombinators.andThen(this, arg);
    }
}

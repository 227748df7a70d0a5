/*
 * Runnable that runs a session task on the held EmbraceSessionService: kind 0 runs runSessionTask
 * and every other kind runs runSessionFollowUpTask.
 */
package io.embrace.android.embracesdk;

public final class SessionServiceRunnable
    implements Runnable {

    // Selects which session task this instance runs.
    public final int kind;

    public final EmbraceSessionService service;

    public SessionServiceRunnable(EmbraceSessionService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EmbraceSessionService.runSessionTask(this.service);
                break;
            default:
                EmbraceSessionService.runSessionFollowUpTask(this.service);
                break;
        }
    }
}

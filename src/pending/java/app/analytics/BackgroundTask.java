/*
 * Callable that does one of three jobs, chosen by mode. Mode 0 reads a stored client id from a
 * private app file and falls back to generating one, and mode 1 just generates a new id; the
 * logger constructor sets these modes. Mode 2, set by the client-holder constructor, casts the
 * holder's dispatcher to a tracker and synchronously dispatches its locally stored hits. The file
 * is deleted whenever its contents look invalid, so the next load starts over.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

import threading.ThreadGuard;

public final class BackgroundTask implements Callable {
    public final int mode;
    public final Object target;
    /**
     * The int becomes the mode that call() switches on; 0 and 1 are the values it handles for a
     * logger target.
     */
    public BackgroundTask(Logger logger, int i) {
        this.mode = i;
        if (i != 1) {
            this.target = logger;
        } else {
            this.target = logger;
        }
    }
    public BackgroundTask(ClientHolder  clientHolder) {
        this.mode = 2;
        this.target = clientHolder;
    } 
    @Override 
    public Object call() { 
        if (this.mode == 0) {
            // Loads the stored client id, falling back to a newly generated one.
            Logger logger = (Logger) this.target;
            Context context = logger.getEnvironment().context;
            Preconditions.i("ClientId should be loaded from worker thread");
            FileInputStream stream = null;
            String clientId = null;
            try {
                stream = context.openFileInput("gaClientId");
                // At most 36 bytes are read in one call; anything still available afterward means
                // the file is longer than expected.
                byte[] buffer = new byte[36];
                int read = stream.read(buffer, 0, 36);
                if (stream.available() > 0) {
                    logger.logWarn("clientId file seems corrupted, deleting it.");
                    stream.close();
                    context.deleteFile("gaClientId");
                } else if (read < 14) {
                    logger.logWarn("clientId file is empty, deleting it.");
                    stream.close();
                    context.deleteFile("gaClientId");
                } else {
                    stream.close();
                    // Only the bytes actually read are decoded, using the platform default
                    // charset.
                    clientId = new String(buffer, 0, read);
                    logger.logVerbose("Read client id from disk", clientId);
                }
            } catch (FileNotFoundException e) {
                // No client id has been stored yet.
            } catch (IOException e) {
                logger.logError("Error reading client id file, deleting it", e);
                context.deleteFile("gaClientId");
            } finally {
                // This close also runs after the explicit closes above; closing a file stream
                // twice has no further effect.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        logger.logError("Failed to close client id reading stream", e);
                    }
                }
            }
            // A missing, invalid or unreadable file leaves clientId null, so the caller gets a
            // newly generated id instead of null.
            return clientId == null ? logger.generateClientId() : clientId;
        }
        if (this.mode == 1) { 
            return ((Logger) this.target).generateClientId(); 
        } 
        Tracker tracker = (Tracker)((ClientHolder)this.target).dispatcher; 
        Objects.requireNonNull(tracker); 
        ThreadGuard.check(); 
        tracker.checkInitialized(); 
        tracker.logDebug("Sync dispatching local hits"); 
        // The dispatch time is captured first so that a change afterward shows hits actually went
        // out; only then is the listener notified.
        long previousDispatchTime = tracker.lastDispatchTime; 
        tracker.beginDispatch(); 
        try { 
            tracker.dispatchLocalHits(); 
            tracker.getMonitor().refresh(); 
            tracker.scheduleNextDispatch(); 
            if(tracker.lastDispatchTime != previousDispatchTime) { 
                tracker.dispatchListener.onDispatchComplete(); 
            } 
        } 
        catch(Exception e) { 
            tracker.logError("Sync local dispatch failed", e); 
            // Rescheduling after a failure keeps periodic dispatch running even when this sync
            // attempt throws.
            tracker.scheduleNextDispatch(); 
        } 
        return null; 
    } 
}

/*
 * Packs many unrelated roles into one class: each constructor sets an int type tag and fills the
 * two untyped slots first and last with that role's objects. Each method casts the slots back to
 * what its own role expects, so calling it on an instance built for another role can fail with
 * ClassCastException or NullPointerException. Roles include a lazily created process-wide reader
 * guarded by a permission check, a cross-process file lock, a two-query SQLite event loader, an
 * upload-completion handler that deletes sent queue rows, a Task continuation and value-equality
 * pairs for type 2. Only toString, hashCode, equals, handle and getLayout branch on type.
 */
package app.codec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.ReferenceQueue;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class TaggedPair implements GservicesReader, encoders.DataEncoder, persistence.EventStore.Operation, measurement.UploadCallback, deferred.DeferredValue.Callback, encoding.ResultCallback, callbacks.CompletionListener, Continuation {
    /**
     * Process-wide instance; forContext locks TaggedPair.class explicitly and resetInstance is
     * static synchronized, which takes the same class lock, so creation and reset never
     * interleave.
     */
    public static TaggedPair instance;
    public Object first;
    public Object last;
    /**
     * Role tag set by the constructor: 0 reader, 1 host, 3 bitmap encoder, 4 fragment, 5 event
     * loader, 7 upload callback, 8 callback pair, 9 result completion, 10 executor listener, 11
     * scheduler, 12 value holders, 13 context and intent, 14 file lock, 15 connector, 16 to 19
     * view pairs; 2, 6 and 20 come from the int constructor.
     */
    public final int type;

    /**
     * Creates the singleton on the first call only: a checkPermission result of 0 builds the
     * observing Context variant, and anything else builds type 0 with null slots, whose
     * getGservice returns null. Later calls return the cached instance even for a different
     * context.
     */
    public static TaggedPair forContext(Context context) {
        synchronized (TaggedPair.class) {
            if (instance == null) {
                instance = compat.ViewBinder.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0 ? new TaggedPair(context) : new TaggedPair(0);
            }
            return instance;
        }
    }

    public static synchronized void resetInstance() {
        TaggedPair taggedPair = instance;
        // Only an instance from the Context constructor has both slots set; the permission-less
        // one is simply dropped.
        if (taggedPair != null && ((Context) taggedPair.first) != null && ((ContentObserver) taggedPair.last) != null) {
            ((Context) taggedPair.first).getContentResolver().unregisterContentObserver((ContentObserver) instance.last);
        }
        instance = null;
    }

    public TaggedPair(int i) {
        this.type = i;
        // Type 20 starts with a ReferenceQueue and an IdentityHashMap; 2 and 6 leave the slots at
        // their default null until set through the public fields, and every other value nulls them
        // explicitly.
        if (i == 20) {
            this.first = new ReferenceQueue<>();
            this.last = new IdentityHashMap<>();
        } else if (i != 2 && i != 6) {
            this.first = null;
            this.last = null;
        }
    }

    public Activity getActivity2() {
        // An androidx Fragment in first takes priority; last is used as a framework Fragment only
        // when first is null, so both slots null throws NullPointerException.
        if (this.first != null) {
            return ((Fragment) this.first).getActivity();
        }
        return ((android.app.Fragment) this.last).getActivity();
    }

    public void startActivityForResult2(Intent intent, int i) {
        if (this.first != null) {
            ((Fragment) this.first).startActivityForResult(intent, i);
        } else {
            ((android.app.Fragment) this.last).startActivityForResult(intent, i);
        }
    }

    public TaggedPair(core.Host host) {
        this.type = 1;
        // Identity-based set: elements match by reference, never by equals.
        this.first = Collections.newSetFromMap(new IdentityHashMap());
        this.last = host;
    }

    /**
     * Type 5 holds the store and context that apply reads.
     */
    public TaggedPair(persistence.EventStore eventStore, events.EventContext eventContext) {
        this.type = 5;
        this.first = eventStore;
        this.last = eventContext;
    }

    /**
     * Opens or creates the named file under getFilesDir in read-write mode and blocks in lock()
     * until an exclusive lock on the whole file is held. IOException, Error and
     * OverlappingFileLockException (this JVM already holds an overlapping lock) are logged,
     * whatever was acquired is released best-effort, and null is returned, so callers must handle
     * null.
     */
    public static TaggedPair openLock(Context context, String str) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), str), "rw").getChannel();
            fileLock = channel.lock();
            return new TaggedPair(channel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Cleanup failures are ignored because returning null already signals the failure.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    /**
     * Releases the lock before closing the channel, because FileLock.release on a closed channel
     * throws ClosedChannelException; if release throws, close is skipped and the error is only
     * logged.
     */
    public void release2() {
        try {
            ((FileLock) this.last).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public TaggedPair(Context context) {
        this.type = 0;
        this.first = context;
        this.last = new GservicesObserver();
        // notifyForDescendants is true, so changes under descendant URIs also reach the observer;
        // resetInstance is what unregisters it.
        context.getContentResolver().registerContentObserver(CartTracker.CONTENT_URI, true, (ContentObserver) this.last);
    }

    public TaggedPair(Context context, Intent intent) {
        this.type = 13;
        this.first = context;
        this.last = intent;
    }

    @Override
    public String getGservice(String str) {
        // A null context, as in the permission-less singleton, yields null without querying.
        if (((Context) this.first) == null) {
            return null;
        }
        // The lookup runs through CallHelper.invoke with an ItemClearCartLayoutBinding holding
        // this reader and the key; IllegalStateException and SecurityException are logged and
        // mapped to null, while other exceptions propagate.
        try {
            return (String) compat.CallHelper.invoke(new loader.ItemClearCartLayoutBinding(this, str));
        } catch (IllegalStateException | SecurityException e) {
            String valueOf = String.valueOf(str);
            Log.e("GservicesLoader", valueOf.length() != 0 ? "Unable to read GServices for: ".concat(valueOf) : new String("Unable to read GServices for: "), e);
            return null;
        }
    }

    public TaggedPair(scheduling.TaskScheduler taskScheduler, ScheduledExecutorService scheduledExecutorService) {
        this.type = 11;
        this.first = taskScheduler;
        this.last = scheduledExecutorService;
    }

    public model.Node getConfig() {
        // Returns null unless the holder's present flag is set, so resolve is never reached for
        // absent values.
        if (((holder.ValueHolder) this.last).present) {
            return ((holder.ValueHolder) this.last).resolve();
        }
        return null;
    }

    public model.Node getSnapshot() {
        // Same rule as getConfig, applied to the holder in first.
        if (((holder.ValueHolder) this.first).present) {
            return ((holder.ValueHolder) this.first).resolve();
        }
        return null;
    }

    /**
     * Type 12: first backs getSnapshot and last backs getConfig.
     */
    public TaggedPair(holder.ValueHolder valueHolder, holder.ValueHolder valueHolder2) {
        this.type = 12;
        this.first = valueHolder;
        this.last = valueHolder2;
    }

    /**
     * Type 5 loader, run with the SQLiteDatabase as obj. It finds the context row id, loads that
     * context's events (at most config.getLimit() rows, no ORDER BY, collected into arrayList by
     * h0_2), then fetches all their metadata in one query and rebuilds each event that has any. An
     * unknown context skips the events query and leaves the list empty, but the metadata query
     * still runs.
     */
    @Override
    public Object apply(Object obj) {
        persistence.EventStore eventStore = (persistence.EventStore) this.first;
        events.EventContext eventContext = (events.EventContext) this.last;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        encoding.Encoding defaultEncoding = persistence.EventStore.DEFAULT_ENCODING;
        // Fails fast with NullPointerException before any query if the store slot is null.
        Objects.requireNonNull(eventStore);
        ArrayList arrayList = new ArrayList();
        Long contextId = eventStore.getContextId(sQLiteDatabase, eventContext);
        if (contextId != null) {
            persistence.EventStore.readCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.getLimit())), new androidx.fragment.app.h0_2(eventStore, arrayList, eventContext));
        }
        HashMap hashMap = new HashMap();
        // Builds the IN list, e.g. ids 3, 7 and 9 give event_id IN (3,7,9); the comma is skipped
        // after the last index, and no events give event_id IN ().
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((persistence.StoredEvent) arrayList.get(i)).getId());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        persistence.EventStore.readCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new readers.MetadataReader(hashMap));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            persistence.StoredEvent storedEvent = (persistence.StoredEvent) listIterator.next();
            // getId() is boxed to Long for the lookup, so only Long keys match; events without
            // metadata keep their original object.
            if (hashMap.containsKey(storedEvent.getId())) {
                events.Event.Builder builder = storedEvent.getEvent().toBuilder();
                for (persistence.EventStore.Metadata metadata : (Set<persistence.EventStore.Metadata>) hashMap.get(storedEvent.getId())) {
                    builder.addMetadata(metadata.name, metadata.value);
                }
                long id = storedEvent.getId();
                events.EventContext context = storedEvent.getContext();
                events.Event event = builder.build();
                // ListIterator.set swaps the current element in place, which keeps the list size
                // and the iteration valid.
                listIterator.set(new persistence.SimpleStoredEvent(id, context, event));
            }
        }
        return arrayList;
    }

    public TaggedPair(completion.ResultSource resultSource, results.Result result) {
        this.type = 9;
        this.first = resultSource;
        this.last = result;
    }

    /**
     * Type 8 chains two callbacks, which handle calls in order.
     */
    public TaggedPair(deferred.DeferredValue.Callback callback, deferred.DeferredValue.Callback callback2) {
        this.type = 8;
        this.first = callback;
        this.last = callback2;
    }

    /**
     * Type 7 callback for a finished upload, with the scheduler in last. The worker-thread check
     * runs before the try, so a failed check skips the finally. Success is HTTP 200 or 204 with no
     * error, and anything else is a failure; once the try is entered, the finally always clears
     * uploading and calls onUploadFinished.
     */
    @Override
    public void onUploadComplete(String str, int i, Throwable error, byte[] body, Map<String, List<String>> map) {
        measurement.UploadScheduler scheduler = (measurement.UploadScheduler) this.last;
        String str2 = (String) this.first;
        scheduler.getWorker().assertOnThread();
        scheduler.ensureInitialized();
        try {
            // A null body counts as empty, so the log reports size 0.
            byte[] bodyBytes = body == null ? new byte[0] : body;
            // Takes the pending row ids and clears the field; a second callback for the same batch
            // fails requireNonNull before touching the store.
            List<Long> list = scheduler.uploadingRowIds;
            Objects.requireNonNull(list, "null reference");
            scheduler.uploadingRowIds = null;
            boolean z = true;
            // E.g. 204 with a null error succeeds, while 200 with an error, or 500, goes to the
            // failure branch.
            if ((i == 200 || i == 204) && error == null) {
                try {
                    // Records the success time and resets the failure time to 0 before any row is
                    // deleted.
                    scheduler.state.lastSuccessfulUpload.set(scheduler.getClock().currentTime());
                    scheduler.state.lastFailedUpload.set(0L);
                    scheduler.scheduleUpload();
                    scheduler.getLog().verbose.logValues("Successful upload. Got network response. code, size", Integer.valueOf(i), Integer.valueOf(bodyBytes.length));
                    measurement.QueueStore store = scheduler.store;
                    measurement.UploadScheduler.ensureRegistered(store);
                    // All deletes share one transaction, and the finally ends it whether or not
                    // setTransactionSuccessful was reached.
                    store.beginTransaction();
                    try {
                        for (Long l : list) {
                            try {
                                measurement.QueueStore store2 = scheduler.store;
                                measurement.UploadScheduler.ensureRegistered(store2);
                                long longValue = l.longValue();
                                store2.checkOnWorkerThread();
                                store2.checkInitialized();
                                SQLiteDatabase database = store2.getDatabase();
                                try {
                                    int delete = database.delete("queue", "rowid=?", new String[]{String.valueOf(longValue)});
                                    // Each row id must delete exactly one row; 0 or several
                                    // becomes a logged and rethrown SQLiteException.
                                    if (delete != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    store2.service.getLog().error.logValue("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e2) {
                                // A failed delete is tolerated only for ids in skippableRowIds;
                                // any other goes to the outer SQLiteException handler, which skips
                                // the steps below and records uploadDisabledTime.
                                List<Long> list2 = scheduler.skippableRowIds;
                                if (list2 == null || !list2.contains(l)) {
                                    throw e2;
                                }
                            }
                        }
                        measurement.QueueStore store3 = scheduler.store;
                        measurement.UploadScheduler.ensureRegistered(store3);
                        store3.setTransactionSuccessful();
                    } finally {
                        measurement.QueueStore store4 = scheduler.store;
                        measurement.UploadScheduler.ensureRegistered(store4);
                        store4.endTransaction();
                    }
                    // Cleared only after the whole batch has passed.
                    scheduler.skippableRowIds = null;
                    com.google.android.gms.measurement.internal.i_2 network = scheduler.network;
                    measurement.UploadScheduler.ensureRegistered(network);
                    // Uploads again right away only when network.l() and hasPendingUploads() are
                    // both true; otherwise scheduledUploadTime resets to -1 and a new upload is
                    // scheduled.
                    if (!network.l() || !scheduler.hasPendingUploads()) {
                        scheduler.scheduledUploadTime = -1L;
                        scheduler.scheduleUpload();
                    } else {
                        scheduler.uploadPending();
                    }
                    scheduler.uploadDisabledTime = 0L;
                } catch (SQLiteException e3) {
                    scheduler.getLog().error.logValue("Database error while trying to delete uploaded bundles", e3);
                    // Stamps uploadDisabledTime with the elapsed time; success resets it to 0.
                    scheduler.uploadDisabledTime = scheduler.getClock().elapsedTime();
                    scheduler.getLog().verbose.logValue("Disable upload, time", Long.valueOf(scheduler.uploadDisabledTime));
                }
            } else {
                scheduler.getLog().verbose.logValues("Network upload failed. Will retry later. code, error", Integer.valueOf(i), error);
                scheduler.state.lastFailedUpload.set(scheduler.getClock().currentTime());
                // z stays true only for 503 or 429, which also stamp lastServerBusy; e.g. 404 sets
                // it false.
                if (i != 503 && i != 429) {
                    z = false;
                }
                if (z) {
                    scheduler.state.lastServerBusy.set(scheduler.getClock().currentTime());
                }
                measurement.QueueStore store6 = scheduler.store;
                measurement.UploadScheduler.ensureRegistered(store6);
                // Failed row ids go to recordFailedUpload, and another upload is scheduled.
                store6.recordFailedUpload(list);
                scheduler.scheduleUpload();
            }
        } finally {
            scheduler.uploading = false;
            scheduler.onUploadFinished();
        }
    }

    /**
     * Type 10 is read by the default branch of handle.
     */
    public TaggedPair(ExecutorService executorService, scheduling.TaskScheduler.Callback callback) {
        this.type = 10;
        this.first = executorService;
        this.last = callback;
    }

    /**
     * Type 3: first is the BitmapCache and last the encoder that getCacheKey and encodeResource
     * delegate to.
     */
    public TaggedPair(pool.BitmapCache bitmapCache, encoders.DataEncoder dataEncoder) {
        this.type = 3;
        this.first = bitmapCache;
        this.last = dataEncoder;
    }

    /**
     * Type 13 continuation: passes the task through unless Versions.isSupported() is true and its
     * Integer result is 402. In that case it starts the service again through ServiceStarter.start
     * and maps that task's result with ResultMapper. The || short-circuits, so getResult is read
     * only when isSupported is true.
     */
    @Override
    public Object then(Task task) {
        Context context = (Context) this.first;
        Intent intent = (Intent) this.last;
        Object obj = messaging.ServiceStarter.LOCK;
        if (!platform.Versions.isSupported() || ((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        Task started = messaging.ServiceStarter.start(context, intent);
        int i = messaging.MessagingConstants.DEFAULT_VALUE;
        // This inline Executor runs the mapping on whichever thread completes the started task,
        // with no hop to another thread.
        return started.continueWith(new Executor() {
            @Override
            public final void execute(Runnable runnable) {
                runnable.run();
            }
        }, messaging.ResultMapper.INSTANCE);
    }

    public TaggedPair(connectors.Connector connector) {
        this.type = 15;
        // Collections.synchronizedMap locks each single call; compound operations and iteration
        // still need external synchronization on the map.
        this.last = Collections.synchronizedMap(new HashMap());
        this.first = connector;
    }

    public TaggedPair(View view, AppCompatImageView appCompatImageView) {
        this.type = 16;
        this.first = view;
        this.last = appCompatImageView;
    }

    public TaggedPair(FileChannel fileChannel, FileLock fileLock) {
        // Type 14 is what openLock builds and release2 expects: the channel in first, the lock in
        // last.
        this.type = 14;
        this.first = fileChannel;
        this.last = fileLock;
    }

    public TaggedPair(ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        this.type = 17;
        this.first = constraintLayout;
        this.last = materialTextView;
    }

    @Override
    public void onComplete(Exception exc) {
        completion.ResultSource resultSource = (completion.ResultSource) this.first;
        results.Result result = (results.Result) this.last;
        config.Settings settings = defaults.DefaultSettings.INSTANCE;
        if (exc != null) {
            resultSource.trySetException(exc);
        } else {
            resultSource.task.setResult(result);
        }
    }

    public TaggedPair(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView) {
        this.type = 18;
        this.first = constraintLayout;
        this.last = appCompatTextView;
    }

    public TaggedPair(ConstraintLayout constraintLayout, RadioButton radioButton) {
        this.type = 19;
        this.first = constraintLayout;
        this.last = radioButton;
    }

    public ConstraintLayout getLayout() {
        // Every branch returns first, which holds the ConstraintLayout for types 17, 18 and 19.
        switch (this.type) {
            case 17:
                return (ConstraintLayout) this.first;
            case 18:
                return (ConstraintLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

    /**
     * Nulls both slots; methods that dereference them then throw NullPointerException, while type
     * 2 equality, hashing and toString treat them as nulls.
     */
    public void clear() {
        this.first = null;
        this.last = null;
    }

    @Override
    public String toString() {
        // Only type 2 prints its slots, e.g. first "a" and last null give Pair{a null}; other
        // types use Object.toString.
        switch (this.type) {
            case 2:
                StringBuilder sb = new StringBuilder("Pair{");
                sb.append(String.valueOf(this.first));
                sb.append(" ");
                sb.append(String.valueOf(this.last));
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public int hashCode() {
        // Type 2 XORs the slot hashes, with null counting as 0, e.g. hashes 5 and 3 give 6;
        // swapped slots hash the same.
        switch (this.type) {
            case 2:
                Object obj = this.first;
                return (obj == null ? 0 : obj.hashCode()) ^ (this.last != null ? this.last.hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    @Override
    public boolean equals(Object object) {
        // Type 2 matches only a pairs.SimplePair whose first equals this first and whose second
        // equals this last, compared by reference or by the other pair's equals, with null
        // matching null.
        switch (this.type) {
            case 2:
                if (object instanceof pairs.SimplePair) {
                    pairs.SimplePair pair = (pairs.SimplePair) object;
                    Object obj = pair.first;
                    Object obj2 = this.first;
                    if (obj == obj2 || (obj != null && obj.equals(obj2))) {
                        Object obj3 = pair.second;
                        Object obj4 = this.last;
                        if (obj3 == obj4 || (obj3 != null && obj3.equals(obj4))) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                return super.equals(object);
        }
    }

    public TaggedPair(Fragment fragment) {
        // Only first is set and last stays null, so getActivity2 takes the androidx fragment.
        this.type = 4;
        checks.Checks.checkNotNull(fragment, "fragment");
        this.first = fragment;
    }

    public TaggedPair(measurement.UploadScheduler scheduler, String str) {
        // Slot order is reversed here: the scheduler goes in last and the string in first, as
        // onUploadComplete expects.
        this.type = 7;
        this.last = scheduler;
        this.first = str;
    }

    public TaggedPair withFlags(model.Item item, boolean z, boolean z2) {
        // Returns a new type 12 pair with a fresh holder in first that shares this pair's last
        // holder; this instance is left unchanged.
        return new TaggedPair(new holder.ValueHolder(item, z, z2), (holder.ValueHolder) this.last);
    }

    @Override
    public com.bumptech.glide.load.c_2 getCacheKey(encoders.EncodeOptions options) {
        return ((encoders.DataEncoder) this.last).getCacheKey(options);
    }

    @Override
    public void handle(deferred.ValueProvider provider) {
        // Type 8 forwards the provider to first and then to last; every other type registers, on
        // the registry from provider.get(), an ExecutorListener built from first and last, which
        // type 10 fills with an executor and a callback.
        switch (this.type) {
            case 8:
                deferred.DeferredValue.Callback callback = (deferred.DeferredValue.Callback) this.first;
                deferred.DeferredValue.Callback callback2 = (deferred.DeferredValue.Callback) this.last;
                int i = flags.Limits.DEFAULT;
                callback.handle(provider);
                callback2.handle(provider);
                return;
            default:
                ExecutorService executorService = (ExecutorService) this.first;
                scheduling.TaskScheduler.Callback schedulerCallback = (scheduling.TaskScheduler.Callback) this.last;
                ((registry.ListenerRegistry) provider.get()).register(new listeners.ExecutorListener(executorService, schedulerCallback));
                return;
        }
    }

    @Override
    public boolean encodeResource(Object obj, File file, encoders.EncodeOptions options) {
        resource.ResourceHandle handle = (resource.ResourceHandle) obj;
        return ((encoders.DataEncoder) this.last).encodeResource(new bitmaps.BitmapWrapper(((BitmapDrawable) handle.get()).getBitmap(), (pool.BitmapCache) this.first), file, options);
    }
}

/*
 * Packs many unrelated background actions into one Runnable: each constructor stores a task type
 * and two operands, and run() switches on the type, casts the operands back to the classes that
 * branch expects and performs the action. The actions cover finishing a scheduled job, delivering
 * measurements and analytics hits, completing or timing out a messenger IPC connection, finishing
 * sign-in, driving the tag container runtime, starting the measurement service and engine, and
 * relaying task continuations to listeners. Each branch casts without checking, so a constructor
 * must pair its operands with the type whose branch reads them, or run() throws
 * ClassCastException. Several branches assert they run off the main thread, and type 17 reposts
 * itself through a scheduler when it finds itself on the main thread.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.cloudmessaging.zzp;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.gtm.m_2;
import com.google.android.gms.internal.gtm.o_2;
import com.google.android.gms.internal.gtm.p_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.j_2;
import com.google.android.gms.measurement.internal.l_2;
import com.google.android.gms.measurement.internal.n_2;
import com.google.android.gms.measurement.internal.r_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

import measurement.AppMetadata;
import measurement.ConfigFlags;
import measurement.ConfigStore;
import measurement.ConnectivityMonitor;
import measurement.ConsentSettings;
import measurement.EngineConfig;
import measurement.EngineHolder;
import measurement.EventDatabase;
import measurement.Flag;
import measurement.Flags;
import measurement.LogChannel;
import measurement.MeasurementEngine;
import measurement.MeasurementSettings;
import measurement.NetworkMonitor;
import measurement.PropertyUpdate;
import measurement.ScheduledTask;
import measurement.ScreenInfo;
import measurement.ServiceConnectionCallback;
import measurement.ServiceParams;
import measurement.ServiceProvider;
import measurement.SessionStore;
import measurement.SessionTracker;
import measurement.StorageComponent;
import measurement.UploadController;
import measurement.UploadState;
import measurement.WorkerComponent;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import metrics.Measurement;
import metrics.MeasurementClient;
import metrics.MeasurementDispatcher;
import metrics.MeasurementProcessor;
import metrics.MeasurementTransport;

import adid.AdIdProvider;

import consumers.StringConsumer;

import analytics.AdIdTracker;
import analytics.AnalyticsContext;
import analytics.AnalyticsServiceClient;
import app.analytics.ClientHolder;
import analytics.ClientInfo;
import analytics.ComponentCallbacksHandler;
import analytics.ContainerData;
import analytics.ContainerLoad;
import analytics.ContainerRuntime;
import analytics.Hit;
import app.analytics.HitLogger;
import app.analytics.Log2;
import analytics.MonitorWindow;
import analytics.ProxyEventListener;
import analytics.RetryPolicy;
import analytics.RuntimeResources;
import analytics.ServiceBinding;
import analytics.ServiceConnectionHandler;
import app.analytics.TagContext;
import analytics.TagEvaluator;
import analytics.TagEvent;
import app.analytics.Tracker;

import messaging.IpcConnection;
import messaging.IpcConnectionTask;
import messaging.IpcRequest;
import messaging.MessengerWrapper;

import config.ConsentDefaultsFlag;
import config.ConsentFlag;
import config.InitParams;
import config.RolloutFlag;

import apiclient.BundleUploadTask;
import apiclient.ClientConnectionCallbacks;
import apiclient.SignInCallbacks;
import apiclient.SignInHandler;

import signin.SignInResult;

import auth.AuthClient;
import auth.AuthOptions;

import status.ConnectionStatus;

import wrappers.AppModeChecker;

import threads.ThreadUtil;

import listeners.EventListener;

import app.tasks.ContinuationDispatcher;
import app.tasks.ContinuationRelay;
import app.tasks.FailureListener;
import app.tasks.OnCompleteListener;
import app.tasks.TaskExecutors;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Runnable whose action is chosen by {@link #taskType}; each constructor sets the type and its two operands.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * Chooses the branch of run(). The constructors set 0–3, 5 and 8–29; 29 has no case of its
     * own, so it reaches default and is handled as a failed-task notification.
     */
    public final int taskType;
    /**
     * The class of this operand depends on taskType: the Measurement for type 1, the IpcConnection
     * for types 2 and 3, the completed Task for types 26–29, and so on. It is cast back inside the
     * matching branch only.
     */
    public final Object owner;
    /**
     * Second operand, cast in each branch to the class its constructor accepted; for most types it
     * is the component that performs the action on the other operand.
     */
    public final Object argument;

    /**
     * Runs on whichever thread or executor receives this object; the work done depends entirely on
     * taskType, and the branches share no state through this instance beyond the two operands.
     */
    @Override
    public void run() {
        // Types 4, 6 and 7 are never set by any constructor here, so default is reached only by
        // type 29.
        switch (taskType) {
            case 0: {
                JobService jobService = (JobInfoSchedulerService) owner;
                JobParameters jobParameters = (JobParameters) argument;
                int ignored = JobInfoSchedulerService.b;
                // Passing false as the second argument tells the platform the job completed and
                // does not need to be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            }
            case 1: {
                Measurement current = (Measurement) owner;
                MeasurementClient client = current.client;
                Objects.requireNonNull(client);
                ClientInfo clientInfo = current.getData(ClientInfo.class);
                // Fills the client id only when the measurement has none, so an id already set on
                // the measurement is kept.
                if (TextUtils.isEmpty(clientInfo.clientId)) {
                    clientInfo.clientId = client.context.clientIdStore().getClientId();
                }
                // The advertising id is looked up only when collection is enabled and no id is
                // present yet; the tracker must be initialized before its id is read.
                if (client.adIdCollectionEnabled && TextUtils.isEmpty(clientInfo.adId)) {
                    AnalyticsContext context = client.context;
                    AnalyticsContext.ensureInitialized(context.adIdTracker);
                    AdIdTracker adIdTracker = context.adIdTracker;
                    clientInfo.adId = adIdTracker.getAdId();
                    adIdTracker.checkInitialized();
                    AdIdProvider.AdIdInfo info = adIdTracker.getAdIdInfo();
                    // Ad tracking counts as enabled only with ad id info present and its limit
                    // flag off; missing info gives false.
                    clientInfo.adTrackingEnabled = info == null || info.limitAdTracking ? false : true;
                }
                // Every processor sees the measurement before any transport does, so a processor
                // can still change its data before delivery.
                for (MeasurementProcessor processor : ((MeasurementDispatcher) argument).processors) {
                    processor.process((Measurement) owner);
                }
                MeasurementDispatcher dispatcher = (MeasurementDispatcher) argument;
                Measurement submitted = (Measurement) owner;
                // Delivery may block on I/O, so it is refused on the main thread; the measurement
                // must also already be marked submitted.
                Preconditions.checkNotMainThread("deliver should be called from worker thread");
                Preconditions.checkArgument(submitted.submitted, "Measurement must be submitted");
                List<MeasurementTransport> transports = submitted.transports;
                if (!transports.isEmpty()) {
                    // Tracks endpoints already served so a measurement is delivered at most once
                    // per endpoint.
                    HashSet hashSet = new HashSet<>();
                    for (MeasurementTransport transport : transports) {
                        Uri endpoint = transport.getEndpoint();
                        // Only the first transport with a given endpoint delivers. Example:
                        // transports A(u1), B(u2), C(u1) lead to deliveries by A and B only.
                        if (!hashSet.contains(endpoint)) {
                            hashSet.add(endpoint);
                            transport.deliver(submitted);
                        }
                    }
                }
                return;
            }
            case 2: {
                IpcConnection connection = (IpcConnection) owner;
                IBinder iBinder = (IBinder) argument;
                // All connection state changes are made while holding the connection's monitor,
                // the same one the timeout branch below locks.
                synchronized (connection) {
                    // A null binder fails the connection with code 0 instead of building a
                    // messenger around it.
                    if (iBinder == null) {
                        connection.fail(0, "Null service connection");
                    } else {
                        // Building the wrapper can throw RemoteException; the connection is then
                        // failed and the state is left unchanged.
                        try {
                            connection.messenger = new MessengerWrapper(iBinder);
                        } catch (RemoteException e) {
                            connection.fail(0, e.getMessage());
                            return;
                        }
                        // The state moves to 2 before the follow-up task is queued, so that task
                        // sees the connection as bound when it starts.
                        connection.state = 2;
                        ((ScheduledExecutorService) connection.client.executor).execute(new IpcConnectionTask(connection, 1));
                    }
                }
                return;
            }
            case 3: {
                IpcConnection connection = (IpcConnection) owner;
                int requestId = ((IpcRequest) argument).requestId;
                // The lookup and removal happen under the connection lock, so a response that
                // arrives first removes the request and this timeout then finds nothing to do.
                synchronized (connection) {
                    IpcRequest request = connection.pendingRequests.get(requestId);
                    // A request still pending at this point has received no response; one already
                    // answered or failed is absent and is skipped.
                    if (request != null) {
                        Log.w("MessengerIpcClient",
                                new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
                        connection.pendingRequests.remove(requestId);
                        // The request is failed with code 3 and a timeout message, after it was
                        // removed from the pending map so it cannot be completed twice here.
                        request.fail(new zzp(3, "Timed out waiting for response"));
                        // Gives the connection a chance to unbind now that this request no longer
                        // counts as outstanding.
                        connection.unbindIfIdle();
                    }
                }
                return;
            }
            case 5: {
                SignInHandler handler = (SignInHandler) argument;
                SignInResult result = (SignInResult) owner;
                Api.AbstractClientBuilder<? extends AuthClient, AuthOptions> clientBuilder = SignInHandler.clientBuilder;
                ConnectionStatus status = result.status;
                // Sign-in must succeed at two levels: the outer result status and then the status
                // carried by the account response read just below.
                if (status.isSuccess()) {
                    com.google.android.gms.common.internal.m_2 accountResponse = result.accountResponse;
                    Objects.requireNonNull(accountResponse, "null reference");
                    status = accountResponse.i;
                    if (status.isSuccess()) {
                        SignInCallbacks callbacks = handler.callbacks;
                        IAccountAccessor accountAccessor = accountResponse.Z();
                        Set<Scope> scopes = handler.scopes;
                        ClientConnectionCallbacks connectionCallbacks = (ClientConnectionCallbacks) callbacks;
                        Objects.requireNonNull(connectionCallbacks);
                        // Both the account accessor and the scopes are needed; if either is null,
                        // the callbacks get a failure with status code 4.
                        if (accountAccessor != null && scopes != null) {
                            connectionCallbacks.accountAccessor = accountAccessor;
                            connectionCallbacks.requestedScopes = scopes;
                            // The accessor and scopes are stored first, so when not yet connected
                            // they are kept for later; when already connected the remote service
                            // is fetched right away.
                            if (connectionCallbacks.connected) {
                                connectionCallbacks.client.getRemoteService(accountAccessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connectionCallbacks.onSignInFailed(new ConnectionStatus(4));
                        }
                    } else {
                        // The nested status is turned into text only for the log message; the
                        // callbacks still receive the status object itself.
                        String valueOf = String.valueOf(status);
                        int length = valueOf.length();
                        Log.wtf("SignInCoordinator",
                                new StringBuilder(length + 48)
                                        .append("Sign-in succeeded with resolve account failure: ").append(valueOf).toString(),
                                new Exception());
                        ((ClientConnectionCallbacks) handler.callbacks).onSignInFailed(status);
                    }
                } else {
                    ((ClientConnectionCallbacks) handler.callbacks).onSignInFailed(status);
                }
                // Runs on every path through this branch, success or failure, so the sign-in
                // client is disconnected once the result is handled.
                handler.signInClient.disconnect();
                return;
            }
            // Hands the stored string to the consumer unchanged; no thread checks are made here.
            case 8:
                ((StringConsumer) owner).accept((String) argument);
                return;
            case 9: {
                // The holder's delegate is cast to Tracker, so this branch needs a holder whose
                // delegate is a Tracker.
                Tracker tracker = (Tracker) ((ClientHolder) argument).delegate;
                Hit hit = (Hit) owner;
                Objects.requireNonNull(tracker);
                Objects.requireNonNull(hit, "null reference");
                // Hit delivery touches the database and the service connection, so it must run on
                // the worker thread.
                MeasurementDispatcher.checkWorkerThread();
                tracker.checkInitialized();
                // Missing permissions are only logged; the hit still goes through the send or
                // store path below.
                if (tracker.missingNetworkPermissions) {
                    tracker.logInfo("Hit delivery not possible. Missing network permissions. See http://goo.gl/8Rd3yj for instructions");
                } else {
                    tracker.logDebug("Delivering hit", hit);
                }
                // A monitor sample is attached only when the hit carries no "_m" parameter, so a
                // hit with one keeps it.
                if (TextUtils.isEmpty(hit.getParam("_m", ""))) {
                    MonitorWindow window = tracker.getState().monitorWindow;
                    long startTime = window.getStartTime();
                    long elapsed;
                    // A start time of 0 means the window was never started; elapsed is then 0,
                    // which is below any positive window, so no sample is taken.
                    if (startTime == 0L) {
                        elapsed = 0L;
                    } else {
                        elapsed = Math.abs(startTime - window.host.getClock().b());
                    }
                    long windowMillis = window.windowMillis;
                    Pair pair = null;
                    // Example with windowMillis 1000: elapsed 800 keeps the window open, 1500
                    // reads the stored sample, and 2500 (over twice the window) resets with no
                    // sample.
                    if (elapsed >= windowMillis) {
                        // Shifting left by one doubles the window length.
                        if (elapsed > windowMillis << 1) {
                            window.reset();
                        } else {
                            // The value and count are read before reset(), since reset clears the
                            // state they come from.
                            String string = window.host.preferences.getString(window.valueKey(), null);
                            long count = window.host.preferences.getLong(window.countKey(), 0L);
                            window.reset();
                            // A sample exists only with a stored value and a positive count;
                            // otherwise the window is just reset.
                            if (string != null && count > 0L) {
                                pair = new Pair<>(string, count);
                            }
                        }
                    }
                    // The stored sample is encoded as "count:value"; example: count 3 and value
                    // "x" give "3:x".
                    if (pair != null) {
                        Long second = (Long) pair.second;
                        String first = (String) pair.first;
                        String countText = String.valueOf(second);
                        int prefixLength = countText.length() + 1;
                        int capacity = String.valueOf(first).length() + prefixLength;
                        String sample = new StringBuilder(capacity).append(countText).append(":").append(first).toString();
                        // The parameters are copied and a new Hit is built, so the original hit
                        // object keeps its parameters and only the delivered hit carries "_m".
                        HashMap hashMap = new HashMap<>(hit.params);
                        hashMap.put("_m", sample);
                        hit = new Hit(tracker, hashMap, hit.hitTime, hit.hitId, hit.source, hit.flag, hit.origin);
                    }
                }
                // Prepared once, before the service send and the local fallback both run.
                tracker.prepareDelivery();
                // The device service is tried first; only when send returns false is the hit
                // written to the local store.
                if (tracker.serviceClient.send(hit)) {
                    tracker.logInfo("Hit sent to the device AnalyticsService for delivery");
                } else {
                    // A stored hit is followed by scheduling a dispatch so it is uploaded later.
                    try {
                        tracker.hitStore.insert(hit);
                        tracker.scheduleDispatch();
                    } catch (SQLiteException e) {
                        // When storing fails, the hit is reported to the monitor as discarded and
                        // is not retried here.
                        tracker.logError("Delivery failed to save hit to a database", e);
                        tracker.getMonitor().discardHit(hit, "deliver: failed to insert hit to database");
                    }
                }
                return;
            }
            case 10:
                ((Tracker) ((ClientHolder) argument).delegate).setHitLogger((HitLogger) owner);
                return;
            case 11:
                // Handles a service connection that arrives after a timeout; if the client is
                // already connected this is a no-op, so the existing service is kept.
                if (!((ServiceConnectionHandler) argument).client.isConnected()) {
                    ((ServiceConnectionHandler) argument).client.logInfo("Connected to service after a timeout");
                    AnalyticsServiceClient client = ((ServiceConnectionHandler) argument).client;
                    com.google.android.gms.internal.gtm.d_2 service = (com.google.android.gms.internal.gtm.d_2) owner;
                    Objects.requireNonNull(client);
                    MeasurementDispatcher.checkWorkerThread();
                    // The service is stored and the idle timer reset before the tracker is told,
                    // so the tracker sees a connected client.
                    client.service = service;
                    client.resetIdleTimer();
                    // The holder's delegate must be a Tracker, which receives the connected
                    // notification.
                    ClientHolder clientHolder = client.getClientHolder();
                    Objects.requireNonNull(clientHolder);
                    MeasurementDispatcher.checkWorkerThread();
                    ((Tracker) clientHolder.delegate).onServiceConnected();
                }
                return;
            case 12: {
                AnalyticsServiceClient client = ((ServiceConnectionHandler) argument).client;
                ComponentName componentName = (ComponentName) owner;
                Objects.requireNonNull(client);
                MeasurementDispatcher.checkWorkerThread();
                // A disconnect with no stored service does nothing, so repeated disconnect reports
                // warn only once.
                if (client.service != null) {
                    // Clearing the service first means later calls see the client as disconnected
                    // before the tracker is warned.
                    client.service = null;
                    client.logDebug("Disconnected from device AnalyticsService", componentName);
                    ClientHolder clientHolder = client.getClientHolder();
                    clientHolder.checkInitialized();
                    MeasurementDispatcher.checkWorkerThread();
                    Tracker tracker = (Tracker) clientHolder.delegate;
                    MeasurementDispatcher.checkWorkerThread();
                    tracker.checkInitialized();
                    tracker.logWarning("Service disconnected");
                }
                return;
            }
            case 13:
                // The runtime state decides the event's fate: 2 evaluates now, 1 queues it, 3
                // treats the container as failed, and any other value drops the event without a
                // log.
                if (((ContainerRuntime) argument).state == 2) {
                    String eventName = String.valueOf(((TagEvent) owner).name);
                    Log2.debug(eventName.length() != 0 ? "Evaluating tags for event ".concat(eventName)
                            : new String("Evaluating tags for event "));
                    ((ContainerRuntime) argument).evaluator.evaluate((TagEvent) owner);
                } else if (((ContainerRuntime) argument).state == 1) {
                    ((ContainerRuntime) argument).pendingEvents.add((TagEvent) owner);
                    // The pending list is emptied in order when the container finishes loading in
                    // the type-14 branch.
                    String eventName = ((TagEvent) owner).name;
                    int capacity = String.valueOf(eventName).length() + 30;
                    Log2.debug(new StringBuilder(capacity).append("Added event ").append(eventName).append(" to pending queue.")
                            .toString());
                } else if (((ContainerRuntime) argument).state == 3) {
                    // State 3 means the container failed to load, so tags cannot run for this
                    // event.
                    String eventName = ((TagEvent) owner).name;
                    int capacity = String.valueOf(eventName).length() + 61;
                    Log2.debug(new StringBuilder(capacity).append("Failed to evaluate tags for event ").append(eventName)
                            .append(" (container failed to load)").toString());
                    TagEvent event = (TagEvent) owner;
                    // Only passthrough events are forwarded to the measurement proxy with origin
                    // "app"; all others are discarded with a debug log.
                    if (event.passthrough) {
                        // A RemoteException from the proxy is reported with the runtime's context
                        // and the event is not retried.
                        try {
                            ((ContainerRuntime) argument).measurementProxy.logEvent("app", event.name, event.params, event.getTimestamp());
                            String loggedName = ((TagEvent) owner).name;
                            int loggedCapacity = String.valueOf(loggedName).length() + 38;
                            Log2.debug(new StringBuilder(loggedCapacity).append("Logged passthrough event ").append(loggedName)
                                    .append(" to Firebase.").toString());
                        } catch (RemoteException remoteException) {
                            ErrorReporter.report("Error logging event with measurement proxy:", remoteException, ((ContainerRuntime) argument).context);
                        }
                    } else {
                        // Non-passthrough events are dropped here with only a debug log.
                        String discardedName = String.valueOf(event.name);
                        Log2.debug(discardedName.length() != 0 ? "Discarded non-passthrough event ".concat(discardedName)
                                : new String("Discarded non-passthrough event "));
                    }
                }
                return;
            case 14: {
                ContainerLoad load = (ContainerLoad) owner;
                ContainerData containerData = (ContainerData) load.container.data;
                RuntimeResources resources = load.resources;
                ContainerRuntime runtime = (ContainerRuntime) argument;
                // Records whether this is the first evaluator for the runtime; later reloads
                // replace an existing one.
                int firstLoad = 0;
                if (runtime.evaluator == null) {
                    firstLoad = 1;
                }
                TagContext tagContext = runtime.tagContext;
                TagEvaluator evaluator;
                // A new evaluator is built from the loaded container data and resources each time,
                // replacing any previous one.
                evaluator = new TagEvaluator(tagContext.appContext, tagContext.proxy, containerData, resources, tagContext.eventBus, tagContext.callbacks);
                runtime.evaluator = evaluator;
                ((ContainerRuntime) argument).state = 2;
                // Setting state 2 means later type-13 events are evaluated at once instead of
                // being queued.
                String containerId = ((ContainerRuntime) argument).containerId;
                int capacity = String.valueOf(containerId).length() + 48;
                Log2.debug(new StringBuilder(capacity).append("Container ").append(containerId)
                        .append(" loaded during runtime initialization.").toString());
                // Events queued while loading are evaluated in arrival order, then the list is set
                // to null, so each runs once.
                List<TagEvent> pendingEvents = ((ContainerRuntime) argument).pendingEvents;
                if (pendingEvents != null) {
                    for (TagEvent pendingEvent : pendingEvents) {
                        String eventName = String.valueOf(pendingEvent.name);
                        Log2.debug(eventName.length() != 0 ? "Evaluating tags for pending event ".concat(eventName)
                                : new String("Evaluating tags for pending event "));
                        ((ContainerRuntime) argument).evaluator.evaluate(pendingEvent);
                    }
                    ((ContainerRuntime) argument).pendingEvents = null;
                }
                ((ContainerRuntime) argument).evaluator.start();
                String loadedId = String.valueOf(((ContainerRuntime) argument).containerId);
                Log2.debug(loadedId.length() != 0 ? "Runtime initialized successfully for container ".concat(loadedId)
                        : new String("Runtime initialized successfully for container "));
                // The next refresh time is loadTime + 43200000 + randomDelay(7200000, 259200000),
                // in the same units as the runtime clock.
                long loadTime = ((ContainerLoad) owner).container.loadTime;
                long refreshTime = ((ContainerRuntime) argument).retryPolicy.randomDelay(7200000L, 259200000L) + 43200000L + loadTime;
                // The stale check applies only on the first load; later loads go straight to
                // normal scheduling below.
                if (firstLoad != 0) {
                    ContainerRuntime staleRuntime = (ContainerRuntime) argument;
                    // A stale first load is one with refreshWhenStale set, source 1 and a refresh
                    // time already past by the runtime clock.
                    if (staleRuntime.refreshWhenStale && ((ContainerLoad) owner).source == 1 && refreshTime < staleRuntime.clock.b()) {
                        // With a stored count of 0 the delay is 0; with any positive count it is
                        // 10000 plus a random delay between 10000 and 600000.
                        RetryPolicy retryPolicy = staleRuntime.retryPolicy;
                        // Refresh right away unless earlier loads were forbidden, then back off.
                        ContainerRuntime.scheduleRefresh(staleRuntime,
                                Math.max(0L, retryPolicy.getPreferences().getLong("FORBIDDEN_COUNT", 0L)) == 0L ? 0L
                                        : retryPolicy.randomDelay(10000L, 600000L) + 10000L);
                        return;
                    }
                }
                ContainerRuntime current = (ContainerRuntime) argument;
                // The delay is never under 900000. Example: loadTime 1000000, random 0 gives
                // refreshTime 44200000; at clock 44000000 the difference 200000 is raised to
                // 900000.
                ContainerRuntime.scheduleRefresh(current, Math.max(900000L, refreshTime - current.clock.b()));
                return;
            }
            case 15:
                loadPreviewContainer();
                return;
            case 16:
                // Emitting before any container runtime exists only logs an error; the event is
                // not kept.
                if (((com.google.android.gms.internal.gtm.r_2) argument).b.isEmpty()) {
                    Log2.error("TagManagerBackend emit called without loaded container.");
                } else {
                    // Each runtime gets its own type-13 task on its own executor, so runtimes
                    // handle the event independently and in their own order.
                    for (ContainerRuntime runtime : ((com.google.android.gms.internal.gtm.r_2) argument).b.values()) {
                        TagEvent event = (TagEvent) owner;
                        runtime.executor.execute(new RunnableDispatcher(runtime, event));
                    }
                }
                return;
            case 17: {
                ((WorkerComponent) owner).checkState();
                // State is checked before the thread test; on the main thread this same runnable
                // is posted back to the scheduler instead of running the task.
                if (ThreadUtil.isMainThread()) {
                    ((WorkerComponent) owner).scheduler().post(this);
                } else {
                    // The timestamp is cleared before execution, so a task runs only if it still
                    // held a nonzero stamp and cannot run twice for the same stamp.
                    boolean scheduled = ((ScheduledTask) argument).scheduledAt == 0L ? false : true;
                    ((ScheduledTask) argument).scheduledAt = 0L;
                    if (scheduled) {
                        ((ScheduledTask) argument).execute();
                    }
                }
                return;
            }
            case 18:
                initMeasurement();
                return;
            case 19:
                ((EngineHolder) argument).engine.ensureInitialized();
                // A null property value means the user property is cleared; any other value sets
                // it.
                if (((PropertyUpdate) owner).property.getValue() == null) {
                    MeasurementEngine engine = ((EngineHolder) argument).engine;
                    PropertyUpdate update = (PropertyUpdate) owner;
                    Objects.requireNonNull(engine);
                    String appId = update.appId;
                    Objects.requireNonNull(appId, "null reference");
                    AppMetadata metadata = engine.getAppMetadata(appId);
                    // With no app metadata for the app id, the update is dropped without a log.
                    if (metadata != null) {
                        engine.clearUserProperty(update, metadata);
                    }
                } else {
                    MeasurementEngine engine = ((EngineHolder) argument).engine;
                    PropertyUpdate update = (PropertyUpdate) owner;
                    Objects.requireNonNull(engine);
                    String appId = update.appId;
                    Objects.requireNonNull(appId, "null reference");
                    AppMetadata metadata = engine.getAppMetadata(appId);
                    if (metadata != null) {
                        engine.setUserProperty(update, metadata);
                    }
                }
                return;
            // The second argument to setCollectionEnabled is always true in this branch.
            case 20:
                ((MeasurementSettings) argument).setCollectionEnabled((Boolean) owner, true);
                return;
            case 21: {
                // Sends the current screen to the remote service; with no service connected only a
                // failure is logged.
                com.google.android.gms.measurement.internal.p_2 screenService = (com.google.android.gms.measurement.internal.p_2) argument;
                com.google.android.gms.measurement.internal.d_2 remoteService = screenService.d;
                if (remoteService == null) {
                    screenService.a.f().f.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screenInfo = (ScreenInfo) owner;
                        // A null screen info sends id 0 and null name and class, which clears the
                        // current screen on the remote side.
                        if (screenInfo == null) {
                            remoteService.j0(0L, null, null,
                                    ((com.google.android.gms.measurement.internal.p_2) argument).a.a.getPackageName());
                        } else {
                            remoteService.j0(screenInfo.screenId, screenInfo.screenName, screenInfo.screenClass,
                                    ((com.google.android.gms.measurement.internal.p_2) argument).a.a.getPackageName());
                        }
                        ((com.google.android.gms.measurement.internal.p_2) argument).s();
                    } catch (RemoteException e) {
                        ((com.google.android.gms.measurement.internal.p_2) argument).a.f().f
                                .logValue("Failed to send current screen to the service", e);
                    }
                }
                return;
            }
            case 22:
                com.google.android.gms.measurement.internal.p_2.q(((ServiceConnectionCallback) argument).service, (ComponentName) owner);
                return;
            case 23: {
                ((MeasurementEngine) owner).ensureInitialized();
                // The runnable is appended to the engine's pending list, created on first use, and
                // processQueue runs the queue right after.
                MeasurementEngine engine = (MeasurementEngine) owner;
                Runnable runnable = (Runnable) argument;
                // The call is made on the engine's scheduler before the pending list is touched.
                engine.scheduler().h();
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add(runnable);
                ((MeasurementEngine) owner).processQueue();
                return;
            }
            case 24:
                ((AppMeasurementDynamiteService) argument).a.s().p((EventListener) owner);
                return;
            case 25: {
                // Engine startup: each component is built, initialized and stored in a fixed order
                // before the engine is marked initialized.
                MeasurementEngine engine = (MeasurementEngine) argument;
                EngineConfig engineConfig = (EngineConfig) owner;
                engine.scheduler().h();
                // The database is set first, since the start-up steps below check it and run its
                // cleanup.
                EventDatabase database = new EventDatabase(engine);
                database.initialize();
                engine.database = database;
                ConfigFlags configFlags = engine.getConfig();
                ServiceProvider provider = engine.provider;
                Objects.requireNonNull(provider, "null reference");
                configFlags.provider = provider;
                UploadState uploadState = new UploadState(engine);
                uploadState.initialize();
                engine.uploadState = uploadState;
                ConfigStore configStore = new ConfigStore(engine);
                configStore.initialize();
                engine.configStore = configStore;
                SessionStore sessionStore = new SessionStore(engine);
                sessionStore.initialize();
                engine.sessionStore = sessionStore;
                UploadController uploadController = new UploadController(engine);
                uploadController.initialize();
                engine.uploadController = uploadController;
                engine.networkMonitor = new NetworkMonitor(engine);
                // A mismatch between registered and initialized component counts is logged but
                // does not stop startup.
                if (engine.registeredComponents != engine.initializedComponents) {
                    engine.logger().f.logValues("Not all upload components initialized", engine.registeredComponents, engine.initializedComponents);
                }
                // Only after this flag is set does the branch go on to clean up, stamp the start
                // time and start uploads.
                engine.initialized = true;
                MeasurementEngine startedEngine = (MeasurementEngine) argument;
                startedEngine.scheduler().h();
                EventDatabase startedDatabase = startedEngine.database;
                // Fails if the database component is not usable before cleanup is run.
                MeasurementEngine.checkComponent(startedDatabase);
                startedDatabase.cleanup();
                // The upload start time is set only when still 0, so a time stored by an earlier
                // run is kept.
                if (startedEngine.uploadState.startTime.a() == 0L) {
                    startedEngine.uploadState.startTime.b(startedEngine.clock().b());
                }
                startedEngine.startUploads();
                return;
            }
            case 26:
                // A cancelled source task skips the continuation and reports cancellation through
                // w().
                if (((Task) owner).isCanceled()) {
                    ((com.google.android.gms.tasks.e_2) ((ContinuationDispatcher) argument).listener).w();
                } else {
                    Object result;
                    // The continuation's own result becomes the dependent task's result via t();
                    // any exception it throws goes to v().
                    try {
                        result = ((Continuation) ((ContinuationDispatcher) argument).lock)
                                .then((Task) owner);
                    } catch (RuntimeExecutionException e) {
                        // A RuntimeExecutionException wrapping an Exception passes the cause on,
                        // so listeners see the original error; a non-Exception cause passes the
                        // wrapper itself.
                        if (e.getCause() instanceof Exception) {
                            ((com.google.android.gms.tasks.e_2) ((ContinuationDispatcher) argument).listener).v((Exception) e.getCause());
                            return;
                        }
                        ((com.google.android.gms.tasks.e_2) ((ContinuationDispatcher) argument).listener).v(e);
                        return;
                    } catch (Exception e) {
                        ((com.google.android.gms.tasks.e_2) ((ContinuationDispatcher) argument).listener).v(e);
                        return;
                    }
                    ((com.google.android.gms.tasks.e_2) ((ContinuationDispatcher) argument).listener).t(result);
                }
                return;
            case 27: {
                // The continuation returns another task, whose outcome is relayed instead of a
                // plain value.
                Task nextTask;
                try {
                    nextTask = (Task) ((Continuation) ((ContinuationRelay) argument).executor)
                            .then((Task) owner);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationRelay) argument).task.v((Exception) e.getCause());
                        return;
                    }
                    ((ContinuationRelay) argument).task.v(e);
                    return;
                } catch (Exception e) {
                    ((ContinuationRelay) argument).task.v(e);
                    return;
                }
                // A null task from the continuation is treated as a failure with a
                // NullPointerException.
                if (nextTask == null) {
                    ((ContinuationRelay) argument).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The relay is added as success, failure and cancel listener, so whichever way
                    // the next task ends, the relay is notified.
                    Executor executor = TaskExecutors.directExecutor;
                    nextTask.addOnSuccessListener(executor, (ContinuationRelay) argument);
                    nextTask.addOnFailureListener(executor, (ContinuationRelay) argument);
                    nextTask.addOnCanceledListener(executor, (ContinuationRelay) argument);
                }
                return;
            }
            case 28:
                // The listener null check and the onComplete call are both done while holding the
                // dispatcher's lock.
                synchronized (((ContinuationDispatcher) argument).lock) {
                    ContinuationDispatcher dispatcher = (ContinuationDispatcher) argument;
                    if ((OnCompleteListener) dispatcher.listener != null) {
                        ((OnCompleteListener) dispatcher.listener).onComplete((Task) owner);
                    }
                }
                return;
            // Reached only by type 29, which treats the task as failed and notifies a failure
            // listener.
            default:
                notifyFailureListener();
                return;
        }
    }

    /**
     * Each constructor fixes the type and operand order; the branch in run() casts them back.
     */
    public RunnableDispatcher(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
        this.taskType = 0;
        this.owner = jobInfoSchedulerService;
        this.argument = jobParameters;
    }

    public RunnableDispatcher(AppMeasurementDynamiteService appMeasurementDynamiteService, EventListener eventListener) {
        this.taskType = 24;
        this.argument = appMeasurementDynamiteService;
        this.owner = eventListener;
    }

    public RunnableDispatcher(l_2 service, ServiceParams serviceParams) {
        this.taskType = 18;
        this.argument = service;
        this.owner = serviceParams;
    }

    public RunnableDispatcher(com.google.android.gms.measurement.internal.p_2 screenService, ScreenInfo screenInfo) {
        this.taskType = 21;
        this.argument = screenService;
        this.owner = screenInfo;
    }

    public RunnableDispatcher(ScheduledTask scheduledTask, WorkerComponent workerComponent) {
        this.taskType = 17;
        this.argument = scheduledTask;
        this.owner = workerComponent;
    }

    public RunnableDispatcher(EngineHolder engineHolder, PropertyUpdate propertyUpdate) {
        this.taskType = 19;
        this.argument = engineHolder;
        this.owner = propertyUpdate;
    }

    public RunnableDispatcher(MeasurementSettings measurementSettings, Boolean enabled) {
        this.taskType = 20;
        this.argument = measurementSettings;
        this.owner = enabled;
    }

    public RunnableDispatcher(ServiceConnectionCallback connectionCallback, ComponentName componentName) {
        this.taskType = 22;
        this.argument = connectionCallback;
        this.owner = componentName;
    }

    public RunnableDispatcher(MeasurementEngine engine, EngineConfig engineConfig) {
        this.taskType = 25;
        this.argument = engine;
        this.owner = engineConfig;
    }

    /**
     * Unlike most constructors, the engine is stored as the first operand and the runnable as the
     * second.
     */
    public RunnableDispatcher(MeasurementEngine engine, Runnable runnable) {
        this.taskType = 23;
        this.owner = engine;
        this.argument = runnable;
    }

    public RunnableDispatcher(ContinuationDispatcher continuationDispatcher, Task task) {
        this.taskType = 26;
        this.argument = continuationDispatcher;
        this.owner = task;
    }

    /**
     * The third parameter is not read; its class only gives this constructor a signature distinct
     * from the type-26 one.
     */
    public RunnableDispatcher(ContinuationDispatcher continuationDispatcher, Task task, android.support.v4.media.a_2 marker) {
        this.taskType = 28;
        this.argument = continuationDispatcher;
        this.owner = task;
    }

    /**
     * Like the type-28 constructor, the marker parameter only picks the overload; type 29 runs the
     * default branch.
     */
    public RunnableDispatcher(ContinuationDispatcher continuationDispatcher, Task task, android.support.v4.media.b_2 marker) {
        this.taskType = 29;
        this.argument = continuationDispatcher;
        this.owner = task;
    }

    public RunnableDispatcher(ContinuationRelay continuationRelay, Task task) {
        this.taskType = 27;
        this.argument = continuationRelay;
        this.owner = task;
    }

    public RunnableDispatcher(StringConsumer stringConsumer, String str) {
        this.taskType = 8;
        this.owner = stringConsumer;
        this.argument = str;
    }

    public RunnableDispatcher(IpcConnection connection, IBinder iBinder) {
        this.taskType = 2;
        this.owner = connection;
        this.argument = iBinder;
    }

    public RunnableDispatcher(IpcConnection connection, IpcRequest request) {
        this.taskType = 3;
        this.owner = connection;
        this.argument = request;
    }

    public RunnableDispatcher(SignInHandler signInHandler, SignInResult signInResult) {
        this.taskType = 5;
        this.argument = signInHandler;
        this.owner = signInResult;
    }

    /**
     * The Uri is the preview address handed to loadPreviewContainer through the first operand.
     */
    public RunnableDispatcher(m_2 tagManager, Uri uri) {
        this.taskType = 15;
        this.argument = tagManager;
        this.owner = uri;
    }

    public RunnableDispatcher(com.google.android.gms.internal.gtm.r_2 backend, TagEvent tagEvent) {
        this.taskType = 16;
        this.argument = backend;
        this.owner = tagEvent;
    }

    /**
     * The measurement is delivered by the type-1 branch using this dispatcher's processors.
     */
    public RunnableDispatcher(MeasurementDispatcher measurementDispatcher, Measurement measurement) {
        this.taskType = 1;
        this.argument = measurementDispatcher;
        this.owner = measurement;
    }

    public RunnableDispatcher(ClientHolder clientHolder, Hit hit) {
        this.taskType = 9;
        this.argument = clientHolder;
        this.owner = hit;
    }

    public RunnableDispatcher(ClientHolder clientHolder, HitLogger hitLogger) {
        this.taskType = 10;
        this.argument = clientHolder;
        this.owner = hitLogger;
    }

    public RunnableDispatcher(ServiceConnectionHandler connectionHandler, ComponentName componentName) {
        this.taskType = 12;
        this.argument = connectionHandler;
        this.owner = componentName;
    }

    public RunnableDispatcher(ServiceConnectionHandler connectionHandler, com.google.android.gms.internal.gtm.d_2 service) {
        this.taskType = 11;
        this.argument = connectionHandler;
        this.owner = service;
    }

    public RunnableDispatcher(ContainerRuntime containerRuntime, TagEvent tagEvent) {
        this.taskType = 13;
        this.argument = containerRuntime;
        this.owner = tagEvent;
    }

    public RunnableDispatcher(ContainerRuntime containerRuntime, ContainerLoad containerLoad) {
        this.taskType = 14;
        this.argument = containerRuntime;
        this.owner = containerLoad;
    }

    /**
     * Runs in two locked phases on tagManager.i: first validating the preview and resetting the
     * service, then running initialization if it has not yet happened.
     */
    private final void loadPreviewContainer() {
        Uri uri = (Uri) owner;
        m_2 tagManager = (m_2) argument;
        String requestedUri = String.valueOf(uri);
        Log2.debug(new StringBuilder(requestedUri.length() + 25).append("Preview requested to uri ").append(requestedUri).toString());
        // All early checks and the state changes at the end of this block happen under one lock,
        // so they are consistent with one another.
        synchronized (tagManager.i) {
            // While the manager is in state 2 this runnable adds itself to tagManager.m and
            // returns, leaving preview loading for later.
            if (tagManager.l == 2) {
                Log2.debug("Still initializing. Defer preview container loading.");
                tagManager.m.add(this);
                return;
            }
            // The container id comes from the first element of the pair returned by b(); without
            // one no preview can start.
            String containerId = (String) tagManager.b().first;
            if (containerId == null) {
                Log2.warn("Preview failed (no container found)");
                return;
            }
            // A Uri rejected by g.b for this container is only warned about; the current version
            // stays loaded.
            if (!tagManager.g.b(containerId, uri)) {
                String previewUri = String.valueOf(uri);
                Log2.warn(new StringBuilder(previewUri.length() + 73).append("Cannot preview the app with the uri: ").append(previewUri)
                        .append(". Launching current version instead.").toString());
                return;
            }
            // When n is still false preview loading is deferred and the method returns without
            // resetting anything.
            if (!tagManager.n) {
                String previewUri = String.valueOf(uri);
                Log2.debug(new StringBuilder(previewUri.length() + 84).append("Deferring container loading for preview uri: ").append(previewUri)
                        .append("(Tag Manager has not been initialized).").toString());
                return;
            }
            String previewUri = String.valueOf(uri);
            Log2.info(new StringBuilder(previewUri.length() + 36).append("Starting to load preview container: ").append(previewUri).toString());
            ServiceBinding binding = tagManager.d;
            int reset;
            // The reset is attempted only over a connected binding; a RemoteException counts as a
            // failed reset.
            if (binding.isConnected()) {
                try {
                    binding.service.reset();
                    reset = 1;
                } catch (RemoteException e) {
                    Log2.logException("Error in resetting service", e);
                    reset = 0;
                }
            } else {
                reset = 0;
            }
            // A failed reset stops the preview and leaves n and l unchanged.
            if (reset == 0) {
                Log2.warn("Failed to reset TagManager service for preview");
                return;
            }
            // Clearing n and setting l to 1 lets the second phase below run initialization again
            // for the preview.
            tagManager.n = false;
            tagManager.l = 1;
        }
        Objects.requireNonNull(tagManager);
        Log2.debug("Initializing Tag Manager.");
        long startTime = System.currentTimeMillis();
        // The lock is taken again, so another run that already set n between the two phases makes
        // this one return early.
        synchronized (tagManager.i) {
            if (tagManager.n) {
                return;
            }
            // The labelled block lets the successful and no-container paths break out to the
            // timing log, while the disabled-service path reaches the return below.
            containerLoading: {
                try {
                    // Initialization proceeds only if the named service component is found by c();
                    // otherwise a warning is logged.
                    if (m_2.c(tagManager.a, "com.google.android.gms.tagmanager.TagManagerService")) {
                        Pair pair = tagManager.b();
                        String first = (String) pair.first;
                        String second = (String) pair.second;
                        // Loading needs both elements of the pair; if either is null no container
                        // loads and the event handler is not installed.
                        if (first != null && second != null) {
                            Log2.info(first.length() != 0 ? "Loading container ".concat(first)
                                    : new String("Loading container "));
                            tagManager.e_4.execute(new p_2(tagManager, first, second));
                            // A timeout task is scheduled 5000 ms after the container load task is
                            // queued.
                            tagManager.f.schedule(new InitTimeoutTask(tagManager), 5000L, TimeUnit.MILLISECONDS);
                            // The handler setup is guarded by o, so listeners and component
                            // callbacks are installed once even if initialization runs again.
                            if (!tagManager.o) {
                                Log2.info("Installing Tag Manager event handler.");
                                tagManager.o = true;
                                try {
                                    tagManager.b.L0(new o_2(tagManager));
                                } catch (RemoteException e) {
                                    ErrorReporter.report("Error communicating with measurement proxy: ", e, tagManager.a);
                                }
                                try {
                                    tagManager.b.w1(new ProxyEventListener(tagManager));
                                } catch (RemoteException e) {
                                    ErrorReporter.report("Error communicating with measurement proxy: ", e, tagManager.a);
                                }
                                tagManager.a.registerComponentCallbacks(new ComponentCallbacksHandler(tagManager));
                                Log2.info("Tag Manager event handler installed.");
                            }
                            // Breaking the labelled block skips the return below, so the elapsed
                            // time is logged.
                            break containerLoading;
                        }
                        Log2.warn("Tag Manager's event handler WILL NOT be installed (no container loaded)");
                        break containerLoading;
                    }
                    // This path falls to the return below, so no elapsed time is logged.
                    Log2.warn("Tag Manager fails to initialize (TagManagerService not enabled in the manifest)");
                } finally {
                    // Runs in the finally block, so n ends up true after any path out of the try,
                    // including a thrown exception.
                    tagManager.n = true;
                }
                return;
            }
        }
        // Elapsed time covers only the second phase, measured from just before it took the lock.
        long elapsed = System.currentTimeMillis() - startTime;
        Log2.info(new StringBuilder(53).append("Tag Manager initilization took ").append(elapsed).append("ms").toString());
    }

    /**
     * Builds the measurement service's components, guards against double initialization, logs
     * start-up hints, then resolves consent, app ids and collection state.
     */
    private final void initMeasurement() {
        l_2 service = (l_2) argument;
        ServiceParams serviceParams = (ServiceParams) owner;
        // The check is run before any component is built or stored on the service.
        service.c().h();
        Objects.requireNonNull(service.g.service);
        // Components are built, registered and stored on the service in a fixed order before the
        // double-initialization check below.
        StorageComponent storage = new StorageComponent(service);
        storage.register();
        service.v = storage;
        com.google.android.gms.measurement.internal.e_2 identity = new com.google.android.gms.measurement.internal.e_2(service,
                serviceParams.initTimestamp);
        identity.j();
        service.w = identity;
        com.google.android.gms.measurement.internal.g_2 g = new com.google.android.gms.measurement.internal.g_2(service);
        g.j();
        service.t = g;
        com.google.android.gms.measurement.internal.p_2 p = new com.google.android.gms.measurement.internal.p_2(service);
        p.j();
        service.u = p;
        service.l.n();
        service.h.n();
        service.x = new ConnectivityMonitor(service);
        com.google.android.gms.measurement.internal.e_2 w = service.w;
        // A second initialization of the same component throws IllegalStateException before its
        // counter is incremented.
        if (w.b) {
            throw new IllegalStateException("Can't initialize twice");
        }
        w.l();
        // This increment is compared with service.F below; a mismatch is logged as some components
        // not being initialized.
        w.a.G.incrementAndGet();
        w.b = true;
        LogChannel infoLog = service.f().l;
        service.g.loadVersion();
        infoLog.logValue("App measurement initialized, version", 39065L);
        service.f().l.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appId = identity.m();
        // The debug-logging hint is shown only when service.b is empty, and names the app id
        // unless t().H already reports debug mode for it.
        if (TextUtils.isEmpty(service.b)) {
            if (service.t().H(appId)) {
                service.f().l.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                LogChannel debugHint = service.f().l;
                String valueOf = String.valueOf(appId);
                debugHint.log(valueOf.length() != 0
                        ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                .concat(valueOf)
                        : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "));
            }
        }
        service.f().m.log("Debug-level message logging enabled");
        // Uneven counts are logged, but startup goes on and service.y is still set.
        if (service.F != service.G.get()) {
            service.f().f.logValues("Not all components initialized", service.F, service.G.get());
        }
        // Set before the second half, which reads its operands again through new local names.
        service.y = true;
        l_2 measurementService = (l_2) argument;
        // The init params may be null; every use below checks for null before reading the consent
        // string.
        InitParams initParams = ((ServiceParams) owner).initParams;
        measurementService.c().h();
        ConsentFlag.evaluate();
        ConfigFlags configFlags = measurementService.g;
        Flag<Boolean> consentTracking = Flags.consentTracking;
        // Consent is resolved only when the consent tracking flag is on; the stored consent is the
        // fallback.
        if (configFlags.isEnabled(null, consentTracking)) {
            ConsentSettings consent = measurementService.q().s();
            j_2 consentPrefs = measurementService.q();
            l_2 consentPrefsOwner = consentPrefs.a;
            consentPrefs.h();
            SharedPreferences preferences = consentPrefs.o();
            int consentSource = 100;
            // A missing key reads as 100. Example: on a fresh install the value is 100, not one of
            // 0, 10, 30 or 40, so the reset to UNSET below is skipped.
            int storedSource = preferences.getInt("consent_source", 100);
            ConfigFlags defaultsFlags = measurementService.g;
            Flag<Boolean> manifestConsentDefaults = Flags.manifestConsentDefaults;
            ConsentSettings newConsent;
            // With manifest defaults enabled, manifest values are preferred; otherwise only a
            // consent string from the init params can apply.
            if (defaultsFlags.isEnabled(null, manifestConsentDefaults)) {
                ConfigFlags adStorageFlags = measurementService.g;
                l_2 adStorageOwner = adStorageFlags.service;
                ConsentFlag.evaluate();
                Boolean adStorage;
                // Each manifest value is null when the defaults flag is off, so both storage kinds
                // read null in that case.
                if (!adStorageFlags.isEnabled(null, manifestConsentDefaults)) {
                    adStorage = null;
                } else {
                    adStorage = adStorageFlags.getManifestFlag("google_analytics_default_allow_ad_storage");
                }
                ConfigFlags analyticsStorageFlags = measurementService.g;
                l_2 analyticsStorageOwner = analyticsStorageFlags.service;
                ConsentFlag.evaluate();
                Boolean analyticsStorage;
                if (!analyticsStorageFlags.isEnabled(null, manifestConsentDefaults)) {
                    analyticsStorage = null;
                } else {
                    analyticsStorage = analyticsStorageFlags.getManifestFlag("google_analytics_default_allow_analytics_storage");
                }
                // Manifest values apply only when at least one is present and q().r(-10) allows
                // source -10; otherwise the stored or init-param consent is considered.
                if (adStorage == null && analyticsStorage == null || !measurementService.q().r(-10)) {
                    // With an app id and a stored source of 0, 10, 30 or 40, consent is reset to
                    // UNSET with source -10 and nothing else is applied.
                    if (!TextUtils.isEmpty(measurementService.e().n())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        measurementService.s().setConsent(ConsentSettings.UNSET, -10, measurementService.H);
                        newConsent = null;
                    } else {
                        // The flag is evaluated before the skip flag below is read.
                        ConsentDefaultsFlag.instance.get().evaluate();
                        // The init-param consent string is used only when the skip flag is off or
                        // there is no app id, the string is present and q().r(30) allows source
                        // 30.
                        if ((!measurementService.g.isEnabled(null, Flags.skipInitConsentWithAppId) || TextUtils.isEmpty(measurementService.e().n()))
                                && initParams != null && initParams.consentString != null
                                && measurementService.q().r(30)) {
                            newConsent = ConsentSettings.fromString(initParams.consentString);
                            // A string that parses to UNSET is treated as absent, so nothing is
                            // written.
                            if (!newConsent.equals(ConsentSettings.UNSET)) {
                                consentSource = 30;
                            } else {
                                newConsent = null;
                            }
                        } else {
                            newConsent = null;
                        }
                    }
                } else {
                    // Manifest consent is written with source -10; a storage kind the manifest
                    // leaves out stays null in the new settings.
                    newConsent = new ConsentSettings(adStorage, analyticsStorage);
                    consentSource = -10;
                }
                // The chosen consent replaces the stored one only when a new value was found.
                if (newConsent != null) {
                    measurementService.s().setConsent(newConsent, consentSource, measurementService.H);
                    consent = newConsent;
                }
            } else if (initParams != null && initParams.consentString != null && measurementService.q().r(30)) {
                // Without manifest defaults, an init-param consent string is written with source
                // 30 if q().r(30) allows it and it is not UNSET.
                newConsent = ConsentSettings.fromString(initParams.consentString);
                if (!newConsent.equals(ConsentSettings.UNSET)) {
                    measurementService.s().setConsent(newConsent, 30, measurementService.H);
                    consent = newConsent;
                }
            }
            // Always applied within this block, either the new consent or the one read from
            // storage.
            measurementService.s().applyConsent(consent);
        }
        // The first-open time is stored only when the stored value is still 0, so it keeps its
        // first value.
        if (measurementService.q().e.a() == 0L) {
            measurementService.f().n.logValue("Persisting first open", measurementService.H);
            measurementService.q().e.b(measurementService.H);
        }
        SessionTracker sessionTracker = measurementService.s().sessionTracker;
        // An enabled, expired session clears the stored session value.
        if (sessionTracker.isEnabled() && sessionTracker.isExpired()) {
            sessionTracker.service.q().u.b(null);
        }
        // When l() is false only diagnostics run; uploading and the app id handling below are
        // skipped.
        if (!measurementService.l()) {
            if (measurementService.j()) {
                if (!measurementService.t().E("android.permission.INTERNET")) {
                    measurementService.f().f.log("App is missing INTERNET permission");
                }
                if (!measurementService.t().E("android.permission.ACCESS_NETWORK_STATE")) {
                    measurementService.f().f.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                // Receiver and service registration checks run only outside limited mode and when
                // the config does not skip component checks.
                if (!AppModeChecker.of(measurementService.a).isLimitedMode() && !measurementService.g.skipComponentChecks()) {
                    if (!r_2.X(measurementService.a)) {
                        measurementService.f().f.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!r_2.D(measurementService.a)) {
                        measurementService.f().f.log("AppMeasurementService not registered/enabled");
                    }
                }
                // Logged whenever j() is true in this branch, after any permission or registration
                // warnings.
                measurementService.f().f.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            appIdUpdate: {
                // The app id block is skipped only when both the main app id and the other id on
                // the identity component are empty.
                if (TextUtils.isEmpty(measurementService.e().n())) {
                    com.google.android.gms.measurement.internal.e_2 admobIdentity = measurementService.e();
                    admobIdentity.i();
                    if (TextUtils.isEmpty(admobIdentity.l)) {
                        break appIdUpdate;
                    }
                }
                r_2 utils = measurementService.t();
                String gmpAppId = measurementService.e().n();
                j_2 gmpPrefs = measurementService.q();
                gmpPrefs.h();
                String storedGmpAppId = gmpPrefs.o().getString("gmp_app_id", null);
                com.google.android.gms.measurement.internal.e_2 admobIdentity = measurementService.e();
                admobIdentity.i();
                String admobAppId = admobIdentity.l;
                j_2 admobPrefs = measurementService.q();
                admobPrefs.h();
                // When utils.p reports the ids differ from the stored ones, stored preferences are
                // cleared and related state is reset.
                if (utils.p(gmpAppId, storedGmpAppId, admobAppId, admobPrefs.o().getString("admob_app_id", null))) {
                    measurementService.f().l.log("Rechecking which service to use due to a GMP App Id change");
                    j_2 resetPrefs = measurementService.q();
                    resetPrefs.h();
                    // The collection-enabled setting is read before the preferences are cleared
                    // and written back afterwards, so an explicit choice survives the reset.
                    Boolean collectionEnabled = resetPrefs.q();
                    SharedPreferences.Editor edit = resetPrefs.o().edit();
                    edit.clear();
                    edit.apply();
                    // A null value means no explicit setting was stored, so none is written back.
                    if (collectionEnabled != null) {
                        resetPrefs.p(collectionEnabled);
                    }
                    measurementService.v().l();
                    measurementService.u.o();
                    measurementService.u.l();
                    measurementService.q().e.b(measurementService.H);
                    measurementService.q().g.b(null);
                }
                // Both current ids are stored after any reset, so the next start compares against
                // them.
                j_2 gmpIdPrefs = measurementService.q();
                String newGmpAppId = measurementService.e().n();
                gmpIdPrefs.h();
                SharedPreferences.Editor gmpEditor = gmpIdPrefs.o().edit();
                gmpEditor.putString("gmp_app_id", newGmpAppId);
                gmpEditor.apply();
                j_2 admobIdPrefs = measurementService.q();
                com.google.android.gms.measurement.internal.e_2 newAdmobIdentity = measurementService.e();
                newAdmobIdentity.i();
                String newAdmobAppId = newAdmobIdentity.l;
                admobIdPrefs.h();
                SharedPreferences.Editor admobEditor = admobIdPrefs.o().edit();
                admobEditor.putString("admob_app_id", newAdmobAppId);
                admobEditor.apply();
            }
            ConsentFlag.evaluate();
            // Without analytics storage consent, the stored value in g is cleared before it is
            // copied into the settings below.
            if (measurementService.g.isEnabled(null, consentTracking) && !measurementService.q().s().isAnalyticsStorageGranted()) {
                measurementService.q().g.b(null);
            }
            MeasurementSettings settings = measurementService.s();
            // The value copied into the settings may be null after the clear above.
            String appInstanceId = measurementService.q().g.a();
            settings.appInstanceId.set(appInstanceId);
            RolloutFlag.evaluate();
            // With rollouts enabled, a missing remote config class clears any stored rollout data,
            // since nothing could apply it.
            if (measurementService.g.isEnabled(null, Flags.remoteConfigRollouts)) {
                n_2 classUtils = measurementService.t();
                try {
                    classUtils.a.a.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                } catch (ClassNotFoundException e) {
                    // Nothing is logged or cleared when no rollout data is stored.
                    if (!TextUtils.isEmpty(measurementService.q().t.a())) {
                        measurementService.f().i.log("Remote config removed with active feature rollouts");
                        measurementService.q().t.b(null);
                    }
                }
            }
            // With no app ids at all, the final flag is set and startup stops before collection
            // starts.
            if (TextUtils.isEmpty(measurementService.e().n())) {
                com.google.android.gms.measurement.internal.e_2 admobIdentity = measurementService.e();
                admobIdentity.i();
                if (TextUtils.isEmpty(admobIdentity.l)) {
                    measurementService.q().n.b(true);
                    return;
                }
            }
            boolean enabled = measurementService.j();
            SharedPreferences sharedPreferences = measurementService.q().c;
            // The deferred-collection preference is written only when neither the preferences nor
            // the config already hold a value; it stores the opposite of j().
            if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) && !measurementService.g.isDeferredCollectionSet()) {
                measurementService.q().t(!enabled);
            }
            // Collection starts only when j() returned true.
            if (enabled) {
                measurementService.s().startCollection();
            }
            measurementService.r().d.a();
            measurementService.z().z(new AtomicReference<>());
            com.google.android.gms.measurement.internal.p_2 screenService = measurementService.z();
            Bundle bundle = measurementService.q().w.a();
            screenService.h();
            screenService.i();
            AppMetadata metadata = screenService.v(false);
            // Builds app metadata and queues a task that uploads the bundle stored in preferences.
            screenService.t(new BundleUploadTask(screenService, metadata, bundle));
        }
        // Reached on every path through the final else block except its early return, and on the
        // l() false path.
        measurementService.q().n.b(true);
    }

    /**
     * Handles type 29, which reaches default in run(); the task must carry an exception, because
     * requireNonNull throws when getException() returns null.
     */
    private final void notifyFailureListener() {
        // As in type 28, the listener check and the call are made while holding the dispatcher's
        // lock.
        synchronized (((ContinuationDispatcher) argument).lock) {
            ContinuationDispatcher dispatcher = (ContinuationDispatcher) argument;
            if ((FailureListener) dispatcher.listener != null) {
                FailureListener failureListener = (FailureListener) dispatcher.listener;
                Exception exception = ((Task) owner).getException();
                // A task with no exception throws NullPointerException here instead of calling the
                // listener with null.
                Objects.requireNonNull(exception, "null reference");
                failureListener.onFailure(exception);
            }
            return;
        }
    }
}

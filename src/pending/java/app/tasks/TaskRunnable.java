/*
 * Packs many unrelated pieces of deferred work into one Runnable so they can be handed to an
 * executor. Each constructor stores two objects in target and arg and fixes kind; run() switches
 * on kind, casts both objects back and does that kind's work, leaving the value-provider kinds to
 * provideValue and addValue. Task kinds tie into this package's listeners: kind 0 finishes
 * ContinuationDispatcher success delivery, kind 1 runs a ContinuationRelay's SuccessContinuation,
 * and kind 2 completes a task from a Callable. Each case's casts match one constructor's parameter
 * types, so a new kind needs both a constructor and a case.
 */
package app.tasks;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.e_2;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.Unit;

import apps.AppInstance;
import assetpack.BannerListFragment;
import assetpack.ChunkTask;
import assetpack.CreditCardIdAddedPropertiesBuilder;
import assetpack.ExtractionTask;
import assetpack.FragmentMultimediaBannerBinding;
import assetpack.LoginValidationCodeFragment;
import assetpack.MenuFragment;
import assetpack.PackStateNotifier;
import assetpack.PatchTask;
import assetpack.ProductStoryBinding;
import assetpack.StaleVersionCleaner;
import assetpack.VerifyTask;
import authrefresh.RefreshListener;
import authrefresh.TokenRefresher;
import authtoken.TokenResult;
import calls.BundleUpdateCall;
import checks.Assertions;
import components.ComponentHost;
import components.DeferredValueProvider;
import components.EmptyProvider;
import components.LazyValueSet;
import coroutines.ResumableContinuation;
import coroutines.ResumeDispatcher;
import database.TokenChangeHandler;
import database.TokenProvider;
import events.Event;
import events.EventHandler;
import inject.DeferredValue;
import inject.ValueProvider;
import logging.Logger;
import metadata.SenderIds;
import perf.MetricTransport;
import perf.PendingMetric;
import perflog.PerfLogger;
import com.google.android.play.core.tasks.OnFailureListener;
import playtasks.ListenerEntry;
import playtasks.PlayTask;
import com.google.android.play.core.tasks.OnSuccessListener;
import realtime.ServerConnection;
import tokens.AuthToken;

public final class TaskRunnable implements Runnable {
    // Selects which constructor-specific action run() performs.
    public final int kind;
    /**
     * Second operand; for kinds 0, 1, 8, 9 and 10 it holds the dispatcher, relay, listener entry
     * or refresher, with the task or app name in target instead.
     */
    public final Object arg;
    public final Object target;

    public TaskRunnable(ResumeDispatcher dispatcher, ResumableContinuation continuation) {
        this.kind = 18;
        this.target = dispatcher;
        this.arg = continuation;
    }

    public TaskRunnable(com.google.android.play.core.assetpacks.h_2 packService, Intent intent) {
        this.kind = 6;
        this.target = packService;
        this.arg = intent;
    }

    public TaskRunnable(FirebaseMessaging firebaseMessaging, FirebaseInstanceId firebaseInstanceId) {
        this.kind = 15;
        this.target = firebaseMessaging;
        this.arg = firebaseInstanceId;
    }

    public TaskRunnable(FirebaseMessaging firebaseMessaging, TaskCompletionSource taskCompletionSource) {
        this.kind = 16;
        this.target = firebaseMessaging;
        this.arg = taskCompletionSource;
    }

    public TaskRunnable(TokenProvider.TokenChangeListener changeListener, AuthToken token) {
        this.kind = 14;
        this.target = changeListener;
        this.arg = token;
    }

    /**
     * Stores the refresher in arg and the app name in target, the reverse of most kinds; case 10
     * reads only the app name and hands this runnable to RefreshListener.
     */
    public TaskRunnable(TokenRefresher refresher, String appName) {
        this.kind = 10;
        this.arg = refresher;
        Preconditions.g(appName);
        this.target = appName;
    }

    /**
     * Built by ContinuationDispatcher for success listeners; run() checks the listener again
     * before delivering.
     */
    public TaskRunnable(ContinuationDispatcher continuationDispatcher, Task task) {
        this.kind = 0;
        this.arg = continuationDispatcher;
        this.target = task;
    }

    /**
     * Built by ContinuationRelay for the SuccessContinuation form.
     */
    public TaskRunnable(ContinuationRelay continuationRelay, Task task) {
        this.kind = 1;
        this.arg = continuationRelay;
        this.target = task;
    }

    /**
     * The callable's value or failure always ends up on the given task.
     */
    public TaskRunnable(e_2 task, Callable callable) {
        this.kind = 2;
        this.target = task;
        this.arg = callable;
    }

    public TaskRunnable(Map.Entry entry, Event event) {
        this.kind = 13;
        this.target = entry;
        this.arg = event;
    }

    public TaskRunnable(LazyValueSet valueSet, ValueProvider provider) {
        this.kind = 12;
        this.target = valueSet;
        this.arg = provider;
    }

    public TaskRunnable(DeferredValueProvider deferredProvider, ValueProvider provider) {
        this.kind = 11;
        this.target = deferredProvider;
        this.arg = provider;
    }

    public TaskRunnable(MetricTransport transport, PendingMetric pending) {
        this.kind = 17;
        this.target = transport;
        this.arg = pending;
    }

    public TaskRunnable(PackStateNotifier notifier, Bundle bundle) {
        this.kind = 4;
        this.target = notifier;
        this.arg = bundle;
    }

    public TaskRunnable(PackStateNotifier notifier, AssetPackState assetPackState) {
        this.kind = 3;
        this.target = notifier;
        this.arg = assetPackState;
    }

    public TaskRunnable(CreditCardIdAddedPropertiesBuilder sessionManager, MenuFragment update) {
        this.kind = 5;
        this.target = sessionManager;
        this.arg = update;
    }

    public TaskRunnable(StaleVersionCleaner cleaner, FragmentMultimediaBannerBinding cleanupTask) {
        this.kind = 7;
        this.target = cleaner;
        this.arg = cleanupTask;
    }

    public TaskRunnable(ListenerEntry entry, PlayTask task) {
        this.kind = 8;
        this.arg = entry;
        this.target = task;
    }

    /**
     * The marker argument is never stored; its type only tells this success overload (kind 9) from
     * the kind 8 failure one.
     */
    public TaskRunnable(ListenerEntry entry, PlayTask task, android.support.v4.media.a_2 marker) {
        this.kind = 9;
        this.arg = entry;
        this.target = task;
    }

    /**
     * Swaps the placeholder delegate for the real provider once. The pending handler is taken and
     * cleared and the delegate replaced inside the monitor, and the handler is called after the
     * monitor is released. A second call finds the delegate no longer EmptyProvider.INSTANCE and
     * throws IllegalStateException.
     */
    private final void provideValue() {
        DeferredValueProvider deferredProvider = (DeferredValueProvider) this.target;
        ValueProvider provider = (ValueProvider) this.arg;
        int state = ComponentHost.initState;
        if (deferredProvider.delegate == EmptyProvider.INSTANCE) {
            DeferredValue.Handler handler;
            synchronized (deferredProvider) {
                handler = deferredProvider.pendingHandler;
                deferredProvider.pendingHandler = null;
                deferredProvider.delegate = provider;
            }
            handler.handle(provider);
        } else {
            throw new IllegalStateException("provide() can be called only once.");
        }
    }

    /**
     * While values is still null the provider is queued unevaluated in pendingProviders; once
     * values exists, get() is called at once and its result added. Either way get() runs, when it
     * runs here, with the valueSet monitor held.
     */
    private final void addValue() {
        LazyValueSet valueSet = (LazyValueSet) this.target;
        ValueProvider provider = (ValueProvider) this.arg;
        int state = ComponentHost.initState;
        synchronized (valueSet) {
            if (valueSet.values == null) {
                valueSet.pendingProviders.add(provider);
            } else {
                valueSet.values.add(provider.get());
            }
        }
    }

    @Override
    public void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // The listener is read again under the dispatcher's lock because the field is not
                // final and may differ from what onComplete saw; getResult() and onSuccess both
                // run while the lock is held.
                synchronized (((ContinuationDispatcher) arg).lock) {
                    if (((SuccessListener) ((ContinuationDispatcher) arg).listener) != null) {
                        ((SuccessListener) ((ContinuationDispatcher) arg).listener).onSuccess(((Task) target).getResult());
                    }
                    return;
                }


            case 1:
                Task nextTask;
                try {
                    // then() receives the finished task's result, and the Task it returns becomes
                    // the source of the relay's outcome.
                    nextTask = ((SuccessContinuation) ((ContinuationRelay) arg).continuation).then(((Task) target).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationRelay) arg).onFailure((Exception) e.getCause());
                    } else {
                        ((ContinuationRelay) arg).onFailure(e);
                    }

                    return;
                } catch (CancellationException e) {
                    ((ContinuationRelay) arg).onCanceled();
                    return;
                } catch (Exception e) {
                    ((ContinuationRelay) arg).onFailure(e);
                    return;
                }

                // A null Task from then() becomes a failure carrying a NullPointerException rather
                // than a thrown error.
                if (nextTask == null) {
                    ((ContinuationRelay) arg).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The relay is passed to the returned task's g, e and a with the direct
                    // executor, matching its success, failure and cancel callbacks, so the
                    // continuation's task reports back into the relay.
                    Executor executor = TaskExecutors.directExecutor;
                    nextTask.g(executor, (ContinuationRelay) arg);
                    nextTask.e(executor, (ContinuationRelay) arg);
                    nextTask.a(executor, (ContinuationRelay) arg);
                }
                return;

            case 2:
                // Every outcome of call() reaches the task: a value goes to t, an Exception to v,
                // and any other Throwable, such as an Error, is wrapped in a RuntimeException
                // before v.
                try {
                    ((e_2) target).t(((Callable) arg).call());
                } catch (Exception ex) {
                    ((e_2) target).v(ex);
                } catch (Throwable th) {
                    ((e_2) target).v(new RuntimeException(th));
                }

                return;

            case 3:
                ((PackStateNotifier) target).notifyState((AssetPackState) arg);
                return;

            case 4:
                PackStateNotifier notifier = (PackStateNotifier) target;
                Bundle bundle = (Bundle) arg;
                CreditCardIdAddedPropertiesBuilder sessionManager = notifier.sessionManager;
                // The extraction loop runs only when the bundle update, performed through
                // callLocked, reports true.
                if ((Boolean) sessionManager.callLocked(new BundleUpdateCall(sessionManager, bundle, null))) {
                    LoginValidationCodeFragment extractor = notifier.extractor;
                    Objects.requireNonNull(extractor);
                    Logger logger = LoginValidationCodeFragment.LOGGER;
                    logger.log(3, "Run extractor loop", new Object[0]);
                    // compareAndSet lets just one thread drive the loop; a caller that finds
                    // looping already true logs and returns without touching the queue.
                    if (extractor.looping.compareAndSet(false, true)) {
                        while (true) {
                            ExtractionTask nextExtraction;
                            try {
                                nextExtraction = extractor.taskQueue.next();
                            } catch (BannerListFragment queueError) {
                                LoginValidationCodeFragment.LOGGER.log(6, "Error while getting next extraction task: %s", new Object[]{queueError.getMessage()});
                                if (queueError.sessionId >= 0) {
                                    extractor.sessionStore.get().markFailed(queueError.sessionId);
                                    extractor.failSession(queueError.sessionId, queueError);
                                }
                                nextExtraction = null;
                            }

                            // Null from next(), or a queue error, ends the loop; looping is then
                            // reset to false so a later call can start it again.
                            if (nextExtraction == null) {
                                break;
                            }

                            try {
                                // Each task type goes to its own handler, and an unknown type is
                                // logged and skipped while the loop continues. Example: a queue
                                // yielding a ChunkTask, then a VerifyTask, then null runs
                                // chunkHandler and verifyHandler once each and then exits.
                                if (nextExtraction instanceof ChunkTask) {
                                    extractor.chunkHandler.handle((ChunkTask) nextExtraction);
                                } else if (nextExtraction instanceof VerifyTask) {
                                    extractor.verifyHandler.handle((VerifyTask) nextExtraction);
                                } else if (nextExtraction instanceof PatchTask) {
                                    extractor.patchHandler.handle((PatchTask) nextExtraction);
                                } else if (nextExtraction instanceof FragmentMultimediaBannerBinding) {
                                    extractor.cleanupHandler.handle((FragmentMultimediaBannerBinding) nextExtraction);
                                } else if (nextExtraction instanceof ProductStoryBinding) {
                                    extractor.completionHandler.handle((ProductStoryBinding) nextExtraction);
                                } else {
                                    LoginValidationCodeFragment.LOGGER.log(6, "Unknown task type: %s", new Object[]{nextExtraction.getClass().getName()});
                                }
                            } catch (Exception extractionError) {
                                LoginValidationCodeFragment.LOGGER.log(6, "Error during extraction task: %s", new Object[]{extractionError.getMessage()});
                                extractor.sessionStore.get().markFailed(nextExtraction.sessionId);
                                extractor.failSession(nextExtraction.sessionId, extractionError);
                            }
                        }
                        extractor.looping.set(false);
                    } else {
                        logger.log(5, "runLoop already looping; return", new Object[0]);
                    }
                }
                return;

            case 5:
                ((CreditCardIdAddedPropertiesBuilder) target).update(((MenuFragment) arg).value);
                return;

            case 6:
                com.google.android.play.core.assetpacks.h_2 packService = (com.google.android.play.core.assetpacks.h_2) target;
                Intent intent = (Intent) arg;
                packService.b.a(packService.c, intent);
                return;

            case 7:
                StaleVersionCleaner cleaner = (StaleVersionCleaner) target;
                FragmentMultimediaBannerBinding cleanupTask = (FragmentMultimediaBannerBinding) arg;
                com.google.android.play.core.assetpacks.c_2 storage = cleaner.storage;

                // Children named neither versionCode nor "stale.tmp" are passed to c_2.h;
                // "stale.tmp" is skipped; inside the versionCode directory each entry not named
                // revision is passed to c_2.h. Example: versionCode 7, revision 3, children "5",
                // "7" and "stale.tmp": "5" is passed on, "stale.tmp" is left, and inside "7" an
                // entry "2" is passed on while "3" stays.
                String packName = cleanupTask.packName;
                int versionCode = cleanupTask.versionCode;
                long revision = cleanupTask.revision;
                File packDir = storage.a(packName);
                if (packDir.exists()) {
                    File[] children = packDir.listFiles();
                    int childCount = children.length;

                    for (int index = 0; index < childCount; ++index) {
                        File child = children[index];
                        if (child.getName().equals(String.valueOf(versionCode)) || child.getName().equals("stale.tmp")) {
                            // Only the versionCode directory gets past this test; "stale.tmp"
                            // matches the outer test but is skipped here.
                            if (!child.getName().equals(String.valueOf(versionCode))) {
                                continue;
                            }

                            File[] versionFiles = child.listFiles();
                            int versionFileCount = versionFiles.length;

                            for (int fileIndex = 0; fileIndex < versionFileCount; ++fileIndex) {
                                File versionFile = versionFiles[fileIndex];
                                if (!versionFile.getName().equals(String.valueOf(revision))) {
                                    com.google.android.play.core.assetpacks.c_2.h(versionFile);
                                }
                            }
                        } else {
                            com.google.android.play.core.assetpacks.c_2.h(child);
                        }
                    }
                }
                return;

            case 8:
                // The entry lock is held for the whole delivery, and the task's own lock is taken
                // inside it only to read the exception, fixing the nesting order as entry lock
                // first, then task lock.
                synchronized (((ListenerEntry) arg).lock) {
                    if (((OnFailureListener) ((ListenerEntry) arg).listener) != null) {
                        OnFailureListener failureCallback = (OnFailureListener) ((ListenerEntry) arg).listener;
                        PlayTask failedTask = (PlayTask) target;
                        Exception failure;
                        synchronized (failedTask.lock) {
                            failure = failedTask.exception;
                        }
                        failureCallback.onFailure(failure);
                    }
                    return;
                }


            case 9:
                // Same shape as kind 8 for success, with getResult() called while the entry lock
                // is held.
                synchronized (((ListenerEntry) arg).lock) {
                    if (((OnSuccessListener) ((ListenerEntry) arg).listener) != null) {
                        ((OnSuccessListener) ((ListenerEntry) arg).listener).onSuccess(((PlayTask) target).getResult());
                    }
                    return;
                }


            case 10:
                // Looks up FirebaseAuth for the stored app name; nothing further happens when its
                // f is null.
                FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.forName((String) this.target));
                if (auth.f != null) {
                    // The Task from b(true) is cast to e_2 so that a RefreshListener given this
                    // runnable can be attached through e on the main thread executor.
                    Task<TokenResult> tokenTask = auth.b(true);
                    TokenRefresher.LOG.d("Token refreshing started");
                    RefreshListener refreshListener = new RefreshListener(this);
                    e_2<TokenResult> tokenTaskImpl = (e_2) tokenTask;
                    Objects.requireNonNull(tokenTaskImpl);
                    tokenTaskImpl.e(TaskExecutors.mainThreadExecutor, refreshListener);
                    return;
                }
                return;

            case 11:
                provideValue();
                return;

            case 12:
                addValue();
                return;

            // The entry's key is the handler; its value is never read.
            case 13:
                ((EventHandler) ((Map.Entry) target).getKey()).handle((Event) arg);
                return;

            case 14:
                TokenProvider.TokenChangeListener changeListener = (TokenProvider.TokenChangeListener) target;
                TokenChangeHandler changeHandler = (TokenChangeHandler) changeListener;
                String newToken = ((AuthToken) this.arg).value;
                changeHandler.repo.logger.debug("Auth token changed, triggering auth token refresh", null);
                ServerConnection connection = (ServerConnection) changeHandler.repo.connection;
                connection.logger.debug("Auth token refreshed.", null);
                // The new token is stored before anything is sent, so the null test below reads
                // the same value the connection now holds.
                connection.authToken = newToken;
                // Nothing is sent while disconnected; the token is only stored. Connected with a
                // token sends auth; connected with a null token sends "unauth" with an empty map.
                if (connection.isConnected()) {
                    if (newToken != null) {
                        connection.sendAuth(false);
                        return;
                    }

                    // Both checks restate what this branch has already established: isConnected()
                    // was just true and authToken was just set to the null newToken.
                    Assertions.check(connection.isConnected(), "Must be connected to send unauth.");
                    boolean tokenCleared;
                    if (connection.authToken == null) {
                        tokenCleared = true;
                    } else {
                        tokenCleared = false;
                    }

                    Assertions.check(tokenCleared, "Auth token must not be set.");
                    connection.sendAction("unauth", false, Collections.emptyMap(), null);
                    return;
                }
                return;

            case 15:
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                FirebaseInstanceId instanceId = (FirebaseInstanceId) arg;
                // Shares its c.b() gate with ListenerAdapter kind 2; m is called on the instance
                // ID only when that gate passes.
                if (messaging.c.b()) {
                    instanceId.m();
                    return;
                }
                return;

            case 16:
                FirebaseMessaging messagingInstance = (FirebaseMessaging) target;
                TaskCompletionSource completionSource = (TaskCompletionSource) arg;
                // A null messaging instance throws here, outside the try, so that failure never
                // reaches the completion source's task.
                Objects.requireNonNull(messagingInstance);

                try {
                    // Any exception from reading the sender ID or from calling b.f with it and
                    // "FCM" fails the completion source's task through v; otherwise t(null)
                    // completes it.
                    String senderId = SenderIds.defaultSenderId(messagingInstance.a);
                    messagingInstance.b.f(senderId, "FCM");
                    completionSource.task.t(null);
                    return;
                } catch (Exception deleteError) {
                    completionSource.task.v(deleteError);
                    return;
                }

            case 17:
                MetricTransport transport = (MetricTransport) this.target;
                PendingMetric pending = (PendingMetric) this.arg;
                PerfLogger perfLogger = MetricTransport.LOGGER;
                // Forwards the pending metric's metric and state together to the transport.
                transport.send(pending.metric, pending.state);
                return;

            default:
                ((ResumableContinuation) this.arg).resumeOn((ResumeDispatcher) this.target, Unit.INSTANCE);
        }
    }
}

/*
 * Packs many unrelated deferred jobs into one Runnable type so they can be posted to any executor
 * or handler. Each secondary constructor stores its argument as target together with a fixed
 * integer tag. run() switches on that tag, casts target back to the matching type and does the
 * job: timeouts, notification cancelling, analytics startup checks, advertising-id polling,
 * container load timeouts, background-event logging, preference persistence and other callbacks.
 * Tag and target never change after construction, and some branches resubmit this instance or a
 * wrapper of it to another executor. Branch 10 never returns and must be given a thread of its
 * own.
 */
package app.dispatch

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.RemoteException
import android.util.Log
import app.adid.AdIdClient
import app.analytics.AdvertisingInfoManager
import app.analytics.CallbackTask
import app.analytics.ContainerDispatchTask
import app.analytics.ContainerHolder
import app.analytics.DelayedTask
import app.analytics.FragmentMultimediaBannerBinding
import app.analytics.InfoFetcher
import app.analytics.LocaleUtil
import app.analytics.Log2
import app.analytics.ProductClickListener
import app.analytics.RuntimeContext
import app.analytics.Tracker
import app.analytics.UiDeactivationListener
import app.availability.AvailabilityState
import app.availability.ConnectionStatus
import app.cart.CartItemUpdate
import app.connection.ConnectionClient
import app.connection.ConnectionController
import app.connection.ConnectionHandler
import app.connection.NotificationCanceler
import app.measurement.CartApiAdapter
import app.measurement.CountryApiAdapter
import app.measurement.Flags
import app.measurement.SessionTracker
import app.prefs.PreferenceQueue
import app.service.BannerListFragment
import app.sync.SyncTask
import app.tasks.CanceledListener
import app.tasks.ContinuationDispatcher
import app.tasks.TaskCompletionSource
import app.tracking.ReceiverCache
import app.tracking.WorkerDispatcher
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.api.internal.m_2
import com.google.android.gms.internal.gtm.r_2
import com.google.android.gms.internal.gtm.v_2
import com.google.android.play.core.assetpacks.c_2
import com.google.firebase.installations.a_2
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.util.Objects
import kotlin.jvm.functions.Function0

/**
 * The primary constructor is private, so every instance comes from one of the typed constructors
 * below, and its tag always matches the type that run() casts target to. No constructor yields tag
 * 4, so only the else branch could handle it.
 */
class DispatchRunnable private constructor(
    val type: Int,
    val target: Any,
) : Runnable {
    constructor(cartItem: CartItem) :
        this(0, cartItem)

    constructor(callback: m_2) :
        this(3, callback)

    constructor(assetPackTask: c_2) :
        this(19, assetPackTask)

    constructor(installations: a_2) :
        this(21, installations)

    constructor(messagingTask: FirebaseMessaging.a_2) :
        this(22, messagingTask)

    constructor(cartApiAdapter: CartApiAdapter) :
        this(16, cartApiAdapter)

    constructor(preferenceQueue: PreferenceQueue) :
        this(23, preferenceQueue)

    constructor(taskCompletionSource: TaskCompletionSource<*>) :
        this(1, taskCompletionSource)

    constructor(continuationDispatcher: ContinuationDispatcher) :
        this(18, continuationDispatcher)

    constructor(runnable: Runnable) :
        this(7, runnable)

    constructor(function0: Function0<*>) :
        this(24, function0)

    constructor(intentRequest: BannerListFragment.IntentRequest) :
        this(20, intentRequest)

    constructor(notificationCanceler: NotificationCanceler) :
        this(2, notificationCanceler)

    constructor(connectionClient: ConnectionClient) :
        this(5, connectionClient)

    constructor(connectionController: ConnectionController) :
        this(6, connectionController)

    /**
     * Used by branch 12 to wrap a tag-12 instance; branch 13 then reaches the container through
     * the wrapped instance's target.
     */
    constructor(dispatchRunnable: DispatchRunnable) :
        this(13, dispatchRunnable)

    constructor(container: com.google.android.gms.internal.gtm.m_2) :
        this(12, container)

    constructor(backend: r_2) :
        this(15, backend)

    constructor(syncTask: SyncTask) :
        this(17, syncTask)

    constructor(tracker: Tracker) :
        this(8, tracker)

    constructor(delayedTask: DelayedTask) :
        this(9, delayedTask)

    constructor(advertisingInfoManager: AdvertisingInfoManager) :
        this(10, advertisingInfoManager)

    constructor(callbackTask: CallbackTask) :
        this(11, callbackTask)

    constructor(deactivationListener: UiDeactivationListener) :
        this(14, deactivationListener)

    override fun run() {
        // Only branch 16 reads this; it stays true unless engagement tracking is turned off there.
        var trackEngagement = true
        when (this.type) {
            0 -> {
                val cartItem = this.target as CartItem
                cartItem.dispatcher.dispatch(CartItemUpdate(cartItem))
            }
            1 -> {
                // trySetException returns false when the task is already complete, so the warning
                // is logged only when this timeout actually decided the result.
                if ((this.target as TaskCompletionSource<*>).trySetException(IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response")
                }
            }
            2 -> {
                val canceler = this.target as NotificationCanceler
                val availability = canceler.availability
                val context: Context = canceler.context
                Objects.requireNonNull(availability)
                // getAndSet on the shared flag lets only the first run across all instances
                // attempt the cancel; later runs skip it even if that first cancel threw.
                if (!AvailabilityState.notificationCanceled.getAndSet(true)) {
                    try {
                        // A null manager is tolerated and a SecurityException is swallowed, so
                        // this branch does not throw from the cancel.
                        val notificationManager = context.getSystemService("notification") as NotificationManager?
                        notificationManager?.cancel(10436)
                    } catch (e: SecurityException) {
                        // Cancelling the notification is best effort.
                    }
                }
            }
            3 ->
                (this.target as m_2).a()
            5 -> {
                ((this.target as ConnectionClient).callbacks as ConnectionHandler).onConnectionFailed(ConnectionStatus(4))
            }
            6 -> {
                val controller = this.target as ConnectionController
                // update runs only while the controller's lock is held, and the finally releases
                // it even if update throws.
                controller.lock.lock()
                try {
                    ConnectionController.update(controller)
                } finally {
                    controller.lock.unlock()
                }
            }
            7 -> {
                // Priority 0 is Android's default thread priority, set here so the wrapped
                // runnable runs at default priority whatever the thread had before.
                Process.setThreadPriority(0)
                (this.target as Runnable).run()
            }
            8 -> {
                val tracker: Tracker = this.target as Tracker

                // Startup checks: they require an initialized tracker on the worker thread.
                // Missing manifest entries only produce log lines, while missing permissions
                // disable tracking.
                tracker.checkInitialized()
                WorkerDispatcher.checkWorkerThread()
                val context: Context = (tracker.runtime as RuntimeContext).context

                // At most one of these two messages is logged, because the service check runs only
                // when the receiver check passes.
                if (!FragmentMultimediaBannerBinding.isAnalyticsReceiverEnabled(context))
                    tracker.logWarning(
                        "AnalyticsReceiver is not registered or is disabled. " +
                                "Register the receiver for reliable dispatching on non-Google Play " +
                                "devices. See http://goo.gl/8Rd3yj for instructions.")
                else if (!v_2.g(context))
                    tracker.logError(
                        "AnalyticsService is not registered or is disabled. Analytics service at " +
                                "risk of not starting. See http://goo.gl/8Rd3yj for instructions.")

                // The campaign receiver check is cached after the first lookup.
                val value: Boolean = ReceiverCache.campaignReceiverEnabled ?: run {
                    // A false result is cached too, so a disabled receiver is not looked up again
                    // on later runs.
                    val v: Boolean = LocaleUtil.isReceiverEnabled(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true)
                    ReceiverCache.campaignReceiverEnabled = v
                    v
                }

                if (!value) {
                    tracker.logWarning(
                        "CampaignTrackingReceiver is not" +
                                " registered, not exported or is disabled. Installation campaign " +
                                        "tracking is not possible. See http://goo.gl/8Rd3yj for " +
                                        "instructions."
                    )
                }

                // The monitor is initialized before the permission checks, so it runs even when
                // tracking ends up disabled.
                tracker.getMonitor().initialize()

                // Without these permissions analytics is disabled.
                if (!tracker.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    // Disabling sets the flag, reinitializes the store and updates the schedule.
                    // The same steps repeat for INTERNET, so both blocks run when both permissions
                    // are missing.
                    tracker.logError(
                        "Missing required android.permission.ACCESS_NETWORK_STATE. Google " +
                                "Analytics disabled. See " +
                                "http://goo.gl/8Rd3yj for instructions")
                    tracker.checkInitialized()
                    WorkerDispatcher.checkWorkerThread()
                    tracker.disabled = true
                    tracker.store.initialize()
                    tracker.updateDispatchSchedule()
                }
                if (!tracker.hasPermission("android.permission.INTERNET")) {
                    tracker.logError(
                        "Missing required android.permission.INTERNET. Google Analytics " +
                                "disabled. See http://goo.gl/8Rd3yj for instructions"
                    )
                    tracker.checkInitialized()
                    WorkerDispatcher.checkWorkerThread()
                    tracker.disabled = true
                    tracker.store.initialize()
                    tracker.updateDispatchSchedule()
                }

                if (v_2.g(tracker.getContext())) tracker.logVerbose("AnalyticsService registered in the app manifest and enabled")
                else tracker.logWarning(
                    (
                                "AnalyticsService not registered in the app manifest. Hits " +
                                        "might not be delivered reliably. See " +
                                        "http://goo.gl/8Rd3yj for instructions."
                            ))

                // Dispatching starts only when neither permission check disabled the tracker and
                // no dispatch alarm is already scheduled.
                if (!tracker.disabled && !tracker.dispatchAlarm.isScheduled()) tracker.startDispatching()

                // The schedule is updated in every case, including right after startDispatching.
                tracker.updateDispatchSchedule()
            }
            9 -> {
                val task: DelayedTask = this.target as DelayedTask

                // The task must not run on the main thread; hand it to the worker executor.
                if (Looper.myLooper() === Looper.getMainLooper()) {
                    val dispatcher: WorkerDispatcher = task.owner.getDispatcher()

                    Objects.requireNonNull(dispatcher)
                    // The same instance is resubmitted, so its second run, now off the main
                    // thread, takes the path below.
                    dispatcher.executor.submit(this)
                    return
                }

                // The scheduled state is read before scheduledAt is set to 0, and onRun runs only
                // if that state was set.
                val scheduled = task.isScheduled()
                task.scheduledAt = 0L
                if (scheduled) task.onRun()
            }
            10 -> {
                val manager: AdvertisingInfoManager = this.target as AdvertisingInfoManager

                Objects.requireNonNull(manager)
                // Priority 10 is Android's background thread priority. This branch loops forever
                // and never returns, so the thread running it is occupied permanently.
                Process.setThreadPriority(10)

                while (true) {
                    // When the manager is disabled, no fetch is made and info is null, but the
                    // loop still notifies and waits as usual.
                    val info: AdIdClient.Info? = if (manager.enabled) {
                        val fetcher: InfoFetcher = manager.fetcher as InfoFetcher

                        Objects.requireNonNull(fetcher)
                        try {
                            AdIdClient.getInfo(fetcher.manager.context)
                        } catch (e: IllegalStateException) {
                            Log2.error("IllegalStateException getting Advertising Id Info", e)
                            null
                        } catch (e: GooglePlayServicesRepairableException) {
                            Log2.error("GooglePlayServicesRepairableException getting Advertising Id " +
                                    "Info",
                                e)
                            null
                        } catch (e: IOException) {
                            Log2.error("IOException getting Ad Id Info", e)
                            null
                        } catch (e: GooglePlayServicesNotAvailableException) {
                            // Play services being unavailable clears enabled on the fetcher's
                            // manager, so rounds that check that manager skip the fetch
                            // afterwards.
                            fetcher.manager.enabled = false
                            Log2.error("GooglePlayServicesNotAvailableException getting Advertising " +
                                    "Id Info",
                                e)
                            null
                        } catch (e: Exception) {
                            Log2.error("Unknown exception. Could not get the Advertising Id Info.", e)
                            null
                        }
                    } else null

                    // A failed fetch keeps the previous info and lastRefreshTime untouched.
                    if (info != null) {
                        manager.info = info
                        manager.lastRefreshTime = System.currentTimeMillis()
                        Log2.verbose("Obtained fresh AdvertisingId info from GmsCore.")
                    }

                    // Threads waiting on the manager are woken after every attempt, successful or
                    // not, so they never wait longer than one round.
                    synchronized(manager) { (manager as java.lang.Object).notifyAll() }

                    try {
                        // Waits up to 900000 ms, which is 15 minutes, on pollLock; a notify on
                        // that lock starts the next round early.
                        synchronized(manager.pollLock) {
                            (manager.pollLock as java.lang.Object).wait(900000L)
                        }
                    } catch (e: java.lang.InterruptedException) {
                        // don't care, we're just polling
                        Log2.verbose("sleep interrupted in AdvertiserDataPoller thread; continuing")
                    }
                }
            }
            11 -> {
                val callbackTask = target as CallbackTask

                // The flag is cleared before the callback, so a reschedule made from inside
                // onEvent is not overwritten.
                callbackTask.scheduled = false
                (callbackTask.callback as ProductClickListener).onEvent()
            }
            12 -> {
                val container = target as com.google.android.gms.internal.gtm.m_2

                // Wraps this instance in a tag-13 runnable and passes it to the container's
                // execute call; that wrapper performs the timeout check below.
                container.e_4.execute(DispatchRunnable(this))
            }
            13 -> {
                val container: com.google.android.gms.internal.gtm.m_2 = (this.target as DispatchRunnable).target as com.google.android.gms.internal.gtm.m_2
                val state: Int = container.l
                // Only states 1 and 2 are moved to 4; in any other state this branch does nothing
                // at all.
                if (state == 1 || state == 2) {
                    container.l = 4
                    Log2.warning("Container load timed out after 5000ms.")
                    // Run the callbacks still queued for the container.
                    while (!((this.target as DispatchRunnable).target as com.google.android.gms.internal.gtm.m_2).m.isEmpty()) {
                        val current: com.google.android.gms.internal.gtm.m_2 = (this.target as DispatchRunnable).target as com.google.android.gms.internal.gtm.m_2

                        // Each pass removes the head item before executing it and the loop
                        // re-reads the queue, so it stops only once the queue is empty.
                        current.e_4.execute(current.m.remove())
                    }
                }
            }
            14 -> {
                Log2.info("App's UI deactivated. Dispatching hits." )
                val deactivationListener: UiDeactivationListener = this.target as UiDeactivationListener

                deactivationListener.manager.connector
                    .takeIf { it.isConnected() }
                    ?.let { connector ->
                        try {
                            // Dispatch is requested only when the connector reports a connection;
                            // otherwise only the info line is logged. A RemoteException is logged
                            // and not rethrown.
                            connector.service.dispatch()
                        } catch (e: RemoteException) {
                            Log2.error("Error calling service to dispatch pending events", e)
                        }
                    }
            }
            15 -> {
                val backend = this.target as r_2
                val containers = backend.b

                // With no containers only a debug line is logged; otherwise each holder gets its
                // own ContainerDispatchTask with argument 0 on that holder's executor.
                if (containers.isEmpty()) Log2.debug("TagManagerBackend dispatch called without loaded container.")
                else {
                    for (holder: ContainerHolder in containers.values) {
                        holder.executor.execute(ContainerDispatchTask(holder, 0))
                    }
                }
            }
            16 -> {
                val cartApiAdapter = target as CartApiAdapter
                val trackerRef = cartApiAdapter.trackerRef
                val timestamp = cartApiAdapter.timestamp
                val elapsed = cartApiAdapter.elapsed

                (trackerRef.tracker as SessionTracker).checkOnWorkerThread()
                (trackerRef.tracker as SessionTracker).service.getLogger().verbose.log("Application going to the background")
                // The background mark in preferences is set only when the background tracking flag
                // is on.
                if ((trackerRef.tracker as SessionTracker).service.config.isEnabled(null, Flags.backgroundTracking)) {
                    (trackerRef.tracker as SessionTracker).service.getPreferences().inBackground.set(true)
                }

                // This bundle is always logged below as event _ab with origin auto and the
                // adapter's timestamp; it is filled only when engagement tracking applies.
                val bundle = Bundle()

                // When the config is disabled, the whole engagement block is skipped and the event
                // is logged with an empty bundle.
                if (!(trackerRef.tracker as SessionTracker).service.config.isDisabled()) {
                    (trackerRef.tracker as SessionTracker).engagement.timer.cancel()
                    if ((trackerRef.tracker as SessionTracker).service.config.isEnabled(null, Flags.engagementTracking)) {
                        val engagement = (trackerRef.tracker as SessionTracker).engagement
                        val previous = engagement.lastEngagementTime
                        engagement.lastEngagementTime = elapsed
                        // _et is the time since the last engagement: with previous 1000 and
                        // elapsed 4500 it is 3500, and lastEngagementTime becomes 4500 for the
                        // next call.
                        bundle.putLong("_et", elapsed - previous)
                        CountryApiAdapter.addScreenParams(
                            (trackerRef.tracker as SessionTracker).service.getScreenService().getCurrentScreen(true),
                            bundle,
                            true
                        )
                    } else {
                        // With the engagement flag off, the timer is still cancelled and
                        // recordEngagement still runs, but with this argument false and no _et in
                        // the bundle.
                        trackEngagement = false
                    }

                    (trackerRef.tracker as SessionTracker).engagement.recordEngagement(false, trackEngagement, elapsed)
                }

                (trackerRef.tracker as SessionTracker).service.getEventLogger().logEvent(
                    "auto",
                    "_ab",
                    timestamp, bundle)
            }
            17 -> {
                (this.target as SyncTask).sync()
            }
            18 -> {
                val continuationDispatcher: ContinuationDispatcher = this.target as ContinuationDispatcher

                // onCanceled is called while the dispatcher's lock is held; when no listener is
                // set, nothing happens.
                synchronized(continuationDispatcher.lock) {
                    (continuationDispatcher.listener as CanceledListener?)?.let {
                        it.onCanceled()
                    }
                }
            }
            19 -> (this.target as c_2).s()
            20 -> {
                val intentRequest = this.target as BannerListFragment.IntentRequest
                val action: String? = intentRequest.intent.action
                // A null action turns into the string "null", so length is never taken on null.
                // The length plus 61 only sets the builder's initial capacity, which grows as
                // needed.
                val length = action.toString().length
                Log.w("FirebaseInstanceId",
                    StringBuilder(length + 61).append("Service took too long to process intent: ")
                        .append(action).append(" App may get closed.").toString())
                // The request is finished only after the warning has been logged.
                intentRequest.finish()
            }
            21 -> (this.target as a_2).c(false)
            22 -> (this.target as FirebaseMessaging.a_2).`this$0`.b.m()
            23 -> {
                val preferenceQueue = target as PreferenceQueue

                // Holding the items lock while joining and committing keeps the saved string
                // consistent with changes made under the same lock.
                synchronized(preferenceQueue.items) {
                    val builder: StringBuilder = StringBuilder()
                    val iterator = preferenceQueue.items.iterator()
                    while (iterator.hasNext()) {
                        // Each item is followed by the separator, so items a and b with ";" store
                        // "a;b;", and an empty queue stores an empty string.
                        builder.append(iterator.next()).append(preferenceQueue.separator)
                    }
                    // commit writes synchronously, so this thread blocks, still holding the items
                    // lock, until the preferences are written.
                    preferenceQueue.preferences.edit().putString(preferenceQueue.key, builder.toString()).commit()
                }
            }
            else -> {
                (this.target as Function0<*>).invoke()
            }
        }
    }
}

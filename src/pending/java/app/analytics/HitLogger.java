/*
 * Wraps one target object, held as a plain Object, and offers logging, URL building, hit
 * bookkeeping and state notification; each of these casts the target to the type it needs. The
 * level helpers all call log. log prints to the Android log and, for warnings and errors when the
 * target carries a logger, also appends a compact coded entry to the session's error buffer.
 * formatMessage and toLogString turn a message and up to three arguments into one line. buildUrl
 * expects a String target, refreshHitTime and onPermanentFailure expect a HitDatabase, and
 * notifyState expects a StateTracker, so each method must be used on an instance built with the
 * matching constructor.
 */
package app.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import app.platform.ClientConfigHolder;
import app.util.StringBuilderUtil;
import app.util.StringFormat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

public class HitLogger {

    /**
     * The runtime type of this object decides which methods work: each method casts it, and a
     * mismatch throws ClassCastException.
     */
    public Object target;

    /**
     * Stores a fixed base address as the target, which is the String form that buildUrl casts to.
     */
    public HitLogger() {
        target = "https://www.google-analytics.com";
    }

    /**
     * Rejects a null owner, so log and the accessors below get a non-null RuntimeContext from this
     * constructor.
     */
    public HitLogger(RuntimeContext owner) {
        Objects.requireNonNull(owner, "null reference");
        target = owner;
    }

    /**
     * URLEncoder turns spaces into "+", and these are rewritten as "%20". A literal "+" in the
     * input is already encoded as "%2B", so the replacement does not touch it.
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            // If the charset is unsupported, the failure is logged and an empty string is returned
            // instead of throwing.
            String s_str = String.valueOf(s);
            Log2.error((s_str.length() != 0 ? "Cannot encode the string: ".concat(s_str) : new String("Cannot encode the string: ")));
            return "";
        }
    }

    /**
     * These constructors store their argument as given, with no null check.
     */
    public HitLogger(InfoBipRequestNewCodeFragment a) {
        target = a;
    }
    
    public HitLogger(StateTracker a) {
        target = a;
    }
    
    public HitLogger(HitDatabase a) {
        target = a;
    }
    
    public HitLogger(Context context) {
        target = context;
    }

    /**
     * The level helpers pass the android.util.Log priority (2 verbose, 3 debug, 5 warn, 6 error)
     * and leave unused argument slots null.
     */
    public void debug(String s) {
        log(3, s, null, null, null);
    }
    
    public void debug(String s, Object o) {
        log(3, s, o, null, null);
    }
    
    public void debug(String s, Object o, Object o2) {
        log(3, s, o, o2, null);
    }
    
    public void verbose(String s) {
        log(2, s, null, null, null);
    }
    
    public void verbose(String s, Object o) {
        log(2, s, o, null, null);
    }
    
    public void warn(String s) {
        log(5, s, null, null, null);
    }
    
    public void warn(String s, Object o) {
        log(5, s, o, null, null);
    }
    
    public void warn(String s, Object o, Object o2) {
        log(5, s, o, o2, null);
    }
    
    public void error(String s) {
        log(6, s, null, null, null);
    }
    
    public void error(String s, Object o) {
        log(6, s, o, null, null);
    }
    
    public void error(String s, Object o, Object o2) {
        log(6, s, o, o2, null);
    }
    
    /**
     * Joins the message and the non-empty arguments: ": " follows the message and ", " separates
     * arguments. For example, ("a", "b", null, "d") gives "a: b, d", ("a", null, null, "d") gives
     * "a: d", and ("", null, "x", "y") gives "x, y".
     */
    public static String formatMessage(String s, Object o, Object o2, Object o3) {
        if (s == null) {
            s = "";
        }
        String o_str = toLogString(o);
        String o2_str = toLogString(o2);
        String o3_str = toLogString(o3);
        StringBuilder sb = new StringBuilder();
        String p0 = "";
        if (!TextUtils.isEmpty(s)) {
            sb.append(s);
            p0 = ": ";
        }
        // p1 is the separator placed before the third argument.
        String p1 = ", ";
        if (!TextUtils.isEmpty(o_str)) {
            sb.append(p0);
            sb.append(o_str);
            p0 = p1;
        }
        if (!TextUtils.isEmpty(o2_str)) {
            sb.append(p0);
            sb.append(o2_str);
        } else {
            // When the second argument is empty, the third takes whatever separator would have
            // preceded the second, so no stray ", " appears.
            p1 = p0;
        }
        if (!TextUtils.isEmpty(o3_str)) {
            sb.append(p1);
            sb.append(o3_str);
        }
        return sb.toString();
    }
    
    /**
     * A null becomes the empty string, which formatMessage then skips. Everything else uses its
     * own toString.
     */
    public static String toLogString(Object log_msg) {
        if (log_msg == null) {
            return "";
        } else if (log_msg instanceof String) {
            return (String) log_msg;
        } else if (log_msg instanceof Boolean) {
            if (log_msg == Boolean.TRUE) {
                return "true";
            } else {
                return "false";
            }
        } else if (log_msg instanceof Throwable) {
            return ((Throwable) log_msg).toString();
        } else {
            return log_msg.toString();
        }
    }
    
    /**
     * Prints to the Android log under the shared tag when that level is loggable. Warnings and
     * errors are also recorded in the session buffer, but only when the RuntimeContext target has
     * a logger.
     */
    public void log(int logLevel, String s0, Object o0, Object o1, Object o2) {
        RuntimeContext instanceRuntimeContext = (RuntimeContext) target;

        // With no logger, the method falls through to a plain Android log print.
        HitLogger logger = instanceRuntimeContext != null ? instanceRuntimeContext.logger : null;

        if (logger != null) {
            String tag = (String) AlreadyBoughtCallback.logTag.value;
            if (Log.isLoggable(tag, logLevel)) {
                Log.println(logLevel, tag, formatMessage(s0, o0, o1, o2));
            }

            // Log.WARN is 5, so only warn and error calls reach this branch.
            if (logLevel >= Log.WARN) {
                // Locking on the logger keeps concurrent entries from interleaving in the error
                // buffer.
                synchronized (logger) {
                    // On this path a null message throws, whereas formatMessage alone would treat
                    // it as empty.
                    Objects.requireNonNull(s0, "null reference");
                    // The level is clamped to 0..8 to index the nine-character code string: 5
                    // gives 'W', 6 gives 'E', and 9 or more gives '?'.
                    if (logLevel < 0) {
                        logLevel = 0;
                    }
                    int l = logLevel >= 9 ? 8 : logLevel;
                    // 'C' marks the main process and 'c' marks any other process.
                    String m = logger.getProcessChecker().isMainProcess() ? "C" : "c";
                    char c = "01VDIWEA?".charAt(l);
                    String versionName = CartItem.version;
                    String cstring = formatMessage(s0, AnalyticsMonitor.formatLogValue(o0),
                            AnalyticsMonitor.formatLogValue(o1), AnalyticsMonitor.formatLogValue(o2));
                    // The extra 4 covers the leading "3", the level character, the process
                    // character and the colon.
                    StringBuilder sb = new StringBuilder(String.valueOf(versionName).length() + 4 + String.valueOf(cstring).length());
                    // For example, an error in the main process with version "1.2" and message
                    // "boom" gives "3EC1.2:boom".
                    sb.append("3");
                    sb.append(c);
                    sb.append(m);
                    sb.append(versionName);
                    sb.append(":");
                    sb.append(cstring);
                    String entry = sb.toString();

                    // Entries longer than 1024 characters are cut to their first 1024.
                    if (entry.length() > 1024) {
                        entry = entry.substring(0, 1024);
                    }

                    RuntimeContext runtimeContext = (RuntimeContext) logger.target;
                    AddCreditCardViewModel f_viewmodel = runtimeContext.session;
                    // The entry is dropped when there is no session or the session is not yet
                    // initialized.
                    StatusDescriptionBinder f = f_viewmodel != null && f_viewmodel.isInitialized() ? runtimeContext.session : null;

                    if (f != null) {
                        f.errorBuffer.append(entry);
                    }

                    Object monitor = (AnalyticsMonitor) logger;
                }
            }
            return;
        }

        // This is the path taken when no logger exists: the message is printed only, with no
        // buffered entry.
        String tag = (String) AlreadyBoughtCallback.logTag.value;
        if (Log.isLoggable(tag, logLevel)) {
            Log.println(logLevel, tag, formatMessage(s0, o0, o1, o2));
        }
    }
    
    /**
     * These accessors cast the target to RuntimeContext and return its fields or getters.
     * getClientConfig returns the clock field.
     */
    public Context getContext() {
        return ((RuntimeContext) target).context;
    }
    
    public ClientConfigHolder getClientConfig() {
        return ((RuntimeContext) target).clock;
    }
    
    public AnalyticsMonitor getDataSource() {
        return ((RuntimeContext) target).getMonitor();
    }
    
    public ProcessChecker getProcessChecker() {
        return ((RuntimeContext) target).processChecker;
    }
    
    public app.tracking.Dispatcher getDispatcher() {
        return ((RuntimeContext) target).getDispatcher();
    }
    
    public app.tracking.EventSender getEventSender() {
        return ((RuntimeContext) target).getEventSender();
    }
    
    public ProductsAdapter getHitStore() {
        return ((RuntimeContext) target).getHitStore();
    }
    
    /**
     * ensureInitialized is called on the field before it is handed out. getSession does the same.
     */
    public TaskRunner getRunner() {
        RuntimeContext context = (RuntimeContext) target;
        RuntimeContext.ensureInitialized(context.runner);
        return context.runner;
    }
    
    public StatusDescriptionBinder getSession() {
        RuntimeContext context = (RuntimeContext) target;
        RuntimeContext.ensureInitialized(context.session);
        return context.session;
    }
    
    /**
     * Build Url
     *
     */
    public String buildUrl(ContainerInfo container) {
        // The target must be the String base used by the no-argument constructor.
        String urlStart = (String) target;
        String urlPart0 = "";
        // In debug mode the prepared debug query is used verbatim in place of the built
        // parameters.
        if (container.debug) {
            urlPart0 = container.debugQuery;
        } else {
            String version;
            // A blank or whitespace-only version is sent as "-1". Otherwise the trimmed version is
            // sent.
            if (!container.version.trim().equals("")) {
                version = container.version.trim();
            } else {
                version = "-1";
            }
            StringBuilder sb = new StringBuilder();
            // The container id goes under a custom parameter name when one is set, and under "id"
            // otherwise.
            if (container.idParameter != null) {
                sb.append(container.idParameter);
            } else {
                sb.append("id");
            }
            sb.append("=");
            sb.append(urlEncode(container.containerId));
            sb.append("&pv=");
            sb.append(urlEncode(version));
            sb.append("&rv=5.0");
            if (container.debug) {
                sb.append("&gtm_debug=x");
            }
            urlPart0 = sb.toString();
        }
        // The result is the base, then "/gtm/android?" (13 characters, hence the 13), then the
        // query. For example, base "B", id "C 1" and a blank version give
        // "B/gtm/android?id=C%201&pv=-1&rv=5.0".
        return StringFormat.concat(
                StringBuilderUtil.lengthPlus(urlPart0, StringBuilderUtil.lengthPlus(urlStart, 13)),
                urlStart, "/gtm/android?", urlPart0);
    }
    
    /**
     * The first call for a hit stores the current time as its first send time in gtm_hits. Later
     * calls delete the hit once that time is more than 14400000 ms (4 hours) old.
     */
    public void refreshHitTime(Hit hit) {
        if (hit.firstSendTime == 0L) {
            long now = ((HitDatabase) target).clock.currentTimeMillis();
            long hitId = hit.hitId;
            SQLiteDatabase database = ((HitDatabase) target).openDatabase("Error opening database for getNumStoredHits.");
            // If the database cannot be opened, no time is recorded.
            if (database != null) {
                ContentValues values = new ContentValues();
                values.put("hit_first_send_time", now);
                try {
                    database.update("gtm_hits", values, "hit_id=?",
                            new String[]{String.valueOf(hitId)});
                } catch (SQLiteException e) {
                    // If the update fails, a warning is logged and the hit is deleted by id.
                    String s1 = e.getMessage();
                    StringBuilder sb = new StringBuilder(StringBuilderUtil.lengthPlus(s1, 70));
                    sb.append("Error setting HIT_FIRST_DISPATCH_TIME for hitId ");
                    sb.append(hitId);
                    sb.append(": ");
                    sb.append(s1);
                    Log2.warn(sb.toString());
                    ((HitDatabase) target).deleteHits(new String[]{String.valueOf(hitId)});
                }
            }
        } else if (hit.firstSendTime + 14400000L < ((HitDatabase) target).clock.currentTimeMillis()) {
            HitDatabase.deleteHit((HitDatabase) target, hit.hitId);
            long hitId = hit.hitId;
            StringBuilder sb0 = new StringBuilder(47);
            sb0.append("Giving up on failed hitId: ");
            sb0.append(hitId);
            Log2.verbose(sb0.toString());
        }
    }
    
    /**
     * Deletes the hit right away, regardless of its send time, and logs the hit id.
     */
    public void onPermanentFailure(Hit hit) {
        HitDatabase.deleteHit((HitDatabase) target, hit.hitId);
        long hitId = hit.hitId;
        StringBuilder sb = new StringBuilder(57);
        sb.append("Permanent failure dispatching hitId: ");
        sb.append(hitId);
        Log2.verbose(sb.toString());
    }

    /**
     * Passes the new value together with the tracker's own current state.
     */
    public void notifyState(boolean value) {
        ((StateTracker) target).update(value, ((StateTracker) target).state);
    }
}

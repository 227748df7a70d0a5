/*
 * Decides once, then caches, whether the code runs in the application's main process, and parses a
 * comma-separated id list from settings into an integer set. The set is re-parsed only when the
 * source string changes. It also exposes several static typed reads of setting values.
 */
package app.analytics;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.platform.ProcessInfo;

import java.util.HashSet;
import java.util.Set;

public final class ProcessChecker {

    public final RuntimeContext owner;
    /**
     * Null until the first isMainProcess call. It is volatile for the double-checked lock below.
     */
    public volatile Boolean mainProcess;
    public Set<Integer> idSet;
    /**
     * The raw string the current idSet was parsed from; it is compared with the setting value to
     * detect changes.
     */
    public String cachedIdList;

    /**
     * Each of these getters casts the value of a setting holder to the expected type.
     */
    public static long getLongSetting() {
        return (long) AlreadyBoughtCallback.longSetting.value;
    }

    public static int getIntSetting() {
        return (int) AlreadyBoughtCallback.intSetting.value;
    }

    public static String getStringSetting() {
        return (String) AlreadyBoughtCallback.stringSetting.value;
    }

    public static String getServerSetting() {
        return (String) AlreadyBoughtCallback.serverSetting.value;
    }

    public static String getPathSetting() {
        return (String) AlreadyBoughtCallback.pathSetting.value;
    }

    public ProcessChecker(RuntimeContext owner) {
        this.owner = owner;
    }

    /**
     * The result is computed once under the instance lock and reused after that.
     */
    public final boolean isMainProcess() {
        if (mainProcess == null) {
            synchronized (this) {
                if (mainProcess == null) {
                    ApplicationInfo currentApplicationInfo = owner.context.getApplicationInfo();
                    String currentProcessName = ProcessInfo.getProcessName();
                    // The process counts as main when the application's declared process name
                    // equals the current process name. A null name gives false.
                    if (currentApplicationInfo != null) {
                        String currentApplicationPackageName = currentApplicationInfo.processName;
                        mainProcess =
                                currentApplicationPackageName != null
                                        && currentApplicationPackageName.equals(currentProcessName);
                    }
                    // A current process with this one fixed name is also treated as main.
                    if ((mainProcess == null || mainProcess == false)
                            && "com.google.android.gms.analytics".equals(
                            currentProcessName)) {
                        mainProcess = true;
                    }
                    // When the application info is unavailable, the result defaults to true and an
                    // error is reported.
                    if (mainProcess == null) {
                        mainProcess = true;
                        owner.getMonitor().error("My process not in the list of running processes");
                    }
                }
            }
        }
        return mainProcess;
    }

    public final Set<Integer> getIdSet() {
        String listFromPreferences = (String) AlreadyBoughtCallback.idList.value;
        // The set is rebuilt when nothing is cached or the setting string differs from the cached
        // one.
        if (idSet == null
                || cachedIdList == null
                || !cachedIdList.equals(listFromPreferences)) {
            String[] idListedInStrings =
                    TextUtils.split(listFromPreferences, ",");
            HashSet<Integer> idListedInIntegers = new HashSet<Integer>();
            // Entries that do not parse are skipped. For example, "1,x,3" gives {1, 3}, and an
            // empty string gives an empty set.
            for (String idListedInString : idListedInStrings) {
                try {
                    idListedInIntegers.add(Integer.parseInt(idListedInString));
                } catch (NumberFormatException ignored) {

                }
            }
            cachedIdList = listFromPreferences;
            idSet = idListedInIntegers;
        }
        return idSet;
    }
}

/*
 * Runs one deferred job chosen by its constructor. With an m_2 target, it forwards the stored step
 * to that target's b method. With an AssetPackMaintenance target, it does pack storage work. When
 * step is 0, it sweeps storage directories and passes entries to c_2.h or c_2.b by age. Otherwise
 * it submits packStorage.i() through the service provider and attaches listeners that run on the
 * provided executor.
 */
package app.connection;

import assetpacks.AssetPackMaintenance;
import assetpacks.TaskListeners;
import coretasks.ExecutorListener;
import coretasks.TaskImpl;
import listeners.PackStorageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Runs either a client step (mode 0) or asset pack maintenance (other modes).
 */
public final class AssetPackRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public final int step;

    public AssetPackRunnable(com.google.android.gms.common.api.internal.m_2 target, int step) {
        this.mode = 0;
        this.target = target;
        this.step = step;
    }

    /**
     * The maintenance constructor fixes step at 1, so run takes the submit-and-listen branch for
     * this target.
     */
    public AssetPackRunnable(AssetPackMaintenance target) {
        this.mode = 1;
        this.step = 1;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((com.google.android.gms.common.api.internal.m_2) target).b(step);
                break;
            default:
                if (step == 0) {
                    AssetPackMaintenance doTargetTask = ((AssetPackMaintenance) target);
                    for (File file : (ArrayList<File>) doTargetTask.packStorage.d()) {
                        // listFiles returns null for a non-directory or an I/O error, so this
                        // check keeps the inner loop from throwing a NullPointerException.
                        if (file.listFiles() != null) {
                            for (File f : file.listFiles()) {
                                File stale = new File(f, "stale.tmp");
                                // A directory goes to c_2.h only when its stale.tmp marker exists
                                // and the marker's age in milliseconds exceeds c_2.e. For example,
                                // a marker modified 10000 ms ago qualifies only if c_2.e is below
                                // 10000.
                                if (stale.exists() &&
                                        System.currentTimeMillis() - stale.lastModified() > com.google.android.play.core.assetpacks.c_2.e) {
                                    com.google.android.play.core.assetpacks.c_2.h(f);
                                }
                            }
                        }
                    }
                    doTargetTask.packStorage.s();
                    // Returning early when f() is missing avoids the null that listFiles gives for
                    // a nonexistent directory in the loop below.
                    if (!doTargetTask.packStorage.f().exists()) {
                        return;
                    }
                    File[] liveFiles = doTargetTask.packStorage.f().listFiles();
                    for (File file : liveFiles) {
                        // Entries whose age exceeds c_2.d go to c_2.h, and younger ones go to
                        // c_2.b.
                        if (System.currentTimeMillis() - file.lastModified() > com.google.android.play.core.assetpacks.c_2.d) {
                            com.google.android.play.core.assetpacks.c_2.h(file);
                        } else {
                            com.google.android.play.core.assetpacks.c_2.b(file);
                        }
                    }
                } else {
                    AssetPackMaintenance deleteTargetTask = ((AssetPackMaintenance) target);
                    TaskImpl task = deleteTargetTask.serviceProvider.get().submit(deleteTargetTask.packStorage.i());
                    Executor executor = deleteTargetTask.executorProvider.get();
                    // Fails fast with a NullPointerException before packStorage is captured by the
                    // listener.
                    Objects.requireNonNull(deleteTargetTask.packStorage);
                    task.listeners.add(new ExecutorListener<>(executor,
                            new PackStorageListener(deleteTargetTask.packStorage)));
                    // flush follows each add, so the storage listener is attached and flushed
                    // before the default TaskListeners listener joins the list.
                    task.flush();
                    task.listeners.add(new ExecutorListener<>(deleteTargetTask.executorProvider.get(), TaskListeners.DEFAULT));
                    task.flush();
                }
                break;
        }
    }
}

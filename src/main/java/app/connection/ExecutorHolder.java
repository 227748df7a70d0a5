/*
 * Holds a single static ExecutorService that every caller shares; it is built through zao, and its
 * threads come from a factory named GAC_Executor.
 */
package app.connection;

import com.google.android.gms.internal.base.zao;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {

    public static final ExecutorService executor =
            zao.zaa().zab(
                    2,
                    new NamedThreadFactory("GAC_Executor"),
                    2);

}

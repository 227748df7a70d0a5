package app.connection;

import executors.ExecutorFactory;
import threads.NamedThreadFactory;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {

    /**
     * One shared executor for all clients; its threads are named GAC_Executor.
     */
    public static final ExecutorService executor =
            ExecutorFactory.DEFAULT.create(
                    2,
                    new NamedThreadFactory("GAC_Executor"),
                    2);

}

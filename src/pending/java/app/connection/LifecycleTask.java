/*
 * Base for deferred actions bound to one ClientManager, with the work supplied by execute in
 * subclasses.
 */
package app.connection;

public abstract class LifecycleTask {
    public final ClientManager manager;

    public LifecycleTask(ClientManager manager) {
        this.manager = manager;
    }

    public abstract void execute();
}

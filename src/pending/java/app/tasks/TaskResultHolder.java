/*
 * Wraps a VoidTaskSource and completes its task through u(null).
 */
package app.tasks;

public class TaskResultHolder {
    public final VoidTaskSource taskSource = new VoidTaskSource();

    public void finishEmpty() {
        this.taskSource.task.u(null);
    }
}

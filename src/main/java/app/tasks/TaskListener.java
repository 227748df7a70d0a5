/*
 * Combines the success, failure and cancel callbacks so one object can observe all three outcomes.
 */
package app.tasks;

public interface TaskListener<T> extends SuccessListener<T>, FailureListener, CanceledListener {}

/*
 * Reports a failed task's exception to a registration's listener on the executor's thread.
 */
package app.tasks;

import app.common.TaskResults;

final class FailureListenerRunnable implements Runnable {
    private final ResultListenerRegistration owner;
    private final Task task;

    FailureListenerRunnable(final ResultListenerRegistration owner, final Task task){
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run(){
        synchronized (owner.lock) {
            if (owner.listener == null) return;
            // The exception passes through TaskResults.checkNotNull before it reaches onFailure,
            // and the call is made while holding the owner's lock.
            owner.listener.onFailure(TaskResults.checkNotNull(this.task.getException()));
        }
    }
}

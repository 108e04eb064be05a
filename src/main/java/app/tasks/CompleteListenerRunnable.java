/*
 * Delivers a completed task to the registration's CompleteListener on the executor's thread.
 */
package app.tasks;

final class CompleteListenerRunnable implements Runnable {
    private final CompleteListenerRegistration owner;
    private final Task task;

    CompleteListenerRunnable(final CompleteListenerRegistration owner, final Task task){
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // Because the lock is held during the callback, clear() waits for the callback to finish.
        synchronized (owner.lock) {
            if(owner.listener ==  null) return;
            owner.listener.onTaskComplete(task);
        }
    }
}

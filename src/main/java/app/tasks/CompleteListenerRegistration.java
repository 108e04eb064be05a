/*
 * Schedules a CompleteListener on its executor whenever the task completes, whatever the outcome.
 * clear() nulls the shared listener so that a pending call is skipped.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CompleteListenerRegistration<TResult> implements TaskListener<TResult> {
    private final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    CompleteListener<TResult> listener;

    final Object lock = new Object();

    public CompleteListenerRegistration(final Executor executor, final CompleteListener<TResult> listener){
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(final Task<TResult> task){
        synchronized (lock) {
            // This early check avoids queuing work after clear(); the runnable checks again under
            // the lock.
            if(listener == null) return;
        }
        executor.execute(new CompleteListenerRunnable(this, task));
    }

    @Override
    public final void clear(){
        synchronized (lock){
            this.listener = null;
        }
    }
}

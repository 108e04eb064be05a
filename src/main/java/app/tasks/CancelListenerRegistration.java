/*
 * Registers a CancelListener on a task and, when that task completes in a canceled state,
 * schedules the listener on the given executor through a CancelRunnable. The listener field is
 * shared with CancelRunnable under lock, and clear() nulls it so that a callback not yet started
 * is dropped.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CancelListenerRegistration<TResult> implements TaskListener<TResult> {
    private final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    CancelListener listener;

    final Object lock = new Object();


    public CancelListenerRegistration(final Executor executor, final CancelListener listener){
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // A completion that is not a cancellation is ignored.
        if(task.isCanceled()) {
            synchronized (lock) {
                // Checked under the lock to avoid scheduling after clear(). Because the executor
                // is called outside the lock, CancelRunnable checks again.
                if(listener ==  null) return;
            }
            executor.execute(new CancelRunnable(this));
        }
    }

    @Override
    public final void clear(){
        synchronized (lock){
            this.listener = null;
        }
    }
}

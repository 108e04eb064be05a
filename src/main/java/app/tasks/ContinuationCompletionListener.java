/*
 * Runs a Continuation on an executor when the source task completes and routes its outcome into
 * taskSource, whose task stands for the continued result. The work is done by
 * ContinuationRunnable, which reads continuation and taskSource directly from this object.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationCompletionListener<TResult, TContinuationResult> implements TaskListener<TResult> {
    private final Executor executor;
    final Continuation<TResult, TContinuationResult> continuation;
    final TaskCompletionSource<TContinuationResult> taskSource;

    public ContinuationCompletionListener(final Executor executor,
                                          final Continuation<TResult, TContinuationResult> continuation,
                                          final TaskCompletionSource<TContinuationResult> taskSource){
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Invoked for every completion outcome; cancellation is handled inside the runnable.
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void clear(){
        // This registration cannot be removed, because clear() always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}

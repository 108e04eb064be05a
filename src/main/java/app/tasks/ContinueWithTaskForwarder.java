/*
 * Links a first task, a continuation that returns another task, and a TaskCompletionSource for the
 * chained result. As a TaskListener on the first task, it schedules a ContinuationTaskRunnable on
 * its executor. That runnable then registers this same object as the success, failure and cancel
 * listener on the returned task, so those three callbacks complete taskSource.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinueWithTaskForwarder<TResult, TContinuationResult> implements
        CancelListener,
        FailureListener,
        SuccessListener<TContinuationResult>,
        TaskListener<TResult> {
    private final Executor executor;
    final Continuation<TResult, Task<TContinuationResult>> continuation;
    final TaskCompletionSource<TContinuationResult> taskSource;

    public ContinueWithTaskForwarder(final Executor executor,
                                     final Continuation<TResult, Task<TContinuationResult>> continuation,
                                     final TaskCompletionSource<TContinuationResult> taskSource)
    {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    /** Forward success to the next Task. */
    @Override
    public final void onSuccess(final TContinuationResult result) { taskSource.setResult(result); }

    /** Forward cancellation to the next Task. */
    @Override
    public final void onCanceled() { taskSource.setCanceled(); }

    /** Forward exception to the next Task. */
    @Override
    public final void onFailure(final Exception exception) {taskSource.setException(exception);}

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Scheduled for every outcome of the first task, including failure and cancellation.
        executor.execute(new ContinuationTaskRunnable(this, task));
    }

    @Override
    public final void clear(){
        // clear() always throws, so this registration cannot be removed.
        throw new UnsupportedOperationException();
    }

}

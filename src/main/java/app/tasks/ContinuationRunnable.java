/*
 * Executes a plain continuation and completes the next task's source with its return value, its
 * exception or a cancellation.
 */
package app.tasks;

final class ContinuationRunnable implements Runnable {
    private final ContinuationCompletionListener owner;
    private final Task task;

    ContinuationRunnable(final ContinuationCompletionListener owner, final Task task){
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // A canceled input cancels the next task without calling the continuation.
        if(task.isCanceled()){
            owner.taskSource.setCanceled();
            return;
        }

        Object result;
        try{
            result = owner.continuation.then(task);
        } catch (ContinuationException e){
            // A ContinuationException is unwrapped when its cause is an Exception, so the next
            // task fails with the original error; otherwise the wrapper itself is stored.
            // Throwables that are not Exceptions are not caught here and reach the executor.
            if(e.getCause() instanceof Exception){
                owner.taskSource.setException((Exception)e.getCause());
                return;
            }
            owner.taskSource.setException(e);
            return;
        } catch (Exception e){
            owner.taskSource.setException(e);
            return;
        }

        owner.taskSource.setResult(result);
    }
}

/*
 * Runs a continuation that returns a Task and chains the next task to it. Once the returned task
 * settles, the forwarder copies its result, exception or cancellation into taskSource. Exceptions
 * thrown by the continuation, or a null returned task, fail taskSource directly.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationTaskRunnable implements Runnable {
    private final ContinueWithTaskForwarder owner;
    private final Task task;

    ContinuationTaskRunnable(final ContinueWithTaskForwarder owner, final Task task){
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run(){
        Task continuationTask;
        try{
            // The continuation is called even when the input task was canceled, so it receives
            // that task and decides what to do.
            continuationTask = (Task)owner.continuation.then(task);
        }  catch (ContinuationException e){
            if(e.getCause()  instanceof Exception){
                owner.taskSource.setException((Exception)e.getCause());
                return;
            }
            owner.taskSource.setException(e);
            return;
        } catch (Exception e){
            owner.taskSource.setException(e);
            return;
        }

        // A null task is turned into a NullPointerException failure of the next task.
        if(continuationTask == null) {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // These listeners are attached on the default executor; the forwarder's own executor is
        // used only to run the continuation.
        final Executor executor = TaskExecutors.defaultExecutor;
        continuationTask.addOnSuccessListener(executor, owner);
        continuationTask.addOnFailureListener(executor, owner);
        continuationTask.addOnCanceledListener(executor, owner);
    }
}

/*
 * Adapts a no-argument VoidSuccessListener to SuccessListener by dropping the result.
 */
package app.tasks;

final class VoidSuccessCallback implements SuccessListener {
    private final VoidSuccessListener callback;

    VoidSuccessCallback(final VoidCompletionTask owner, final VoidSuccessListener callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast accepts only null or a Void, so any other result object throws
        // ClassCastException before the listener runs.
        Void t = (Void)result;
        callback.onSucceeded();
    }
}

/*
 * A task whose success listeners are kept in its own TaskCompletionSource<Void>, with each
 * listener adapted through a VoidSuccessCallback.
 */
package app.tasks;

final class VoidCompletionTask extends TaskBase {
    private final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

    @Override
    public final TaskBase addSuccessListener(final VoidSuccessListener listener) {
        // Returns this so that calls can be chained.
        source.addSuccessCallback(new VoidSuccessCallback(this, listener));
        return this;
    }
}

/*
 * Runs a registered cancel listener on its executor's thread.
 */
package app.tasks;

final class CancelRunnable implements Runnable{
    private final CancelListenerRegistration registration;

    CancelRunnable(final CancelListenerRegistration registration){
        this.registration = registration;
    }

    @Override
    public final void run(){
        // Calls onCanceled while holding the lock, so clear() blocks until a running callback
        // returns and no callback starts after clear() has returned.
        synchronized (registration.lock) {
            if(registration.listener == null) return;
            registration.listener.onCanceled();
        }
    }
}

/*
 * Binder interface for the com.google.android.gms.dynamic.IObjectWrapper descriptor; the stub and
 * its proxy both hand that same descriptor to their superclasses, and asInterface turns a raw
 * IBinder into an ObjectWrapper.
 */
package app.miroto;

import android.os.IBinder;
import android.os.IInterface;


public interface ObjectWrapper extends IInterface {

    class ObjectWrapperStub extends com.google.android.gms.internal.common.zzb implements ObjectWrapper {

        /**
         * A null binder gives null. A local object registered under the descriptor that is already
         * an ObjectWrapper is returned as is. Any other binder is wrapped in a new proxy.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return queryLocalInterface instanceof ObjectWrapper ? (ObjectWrapper) queryLocalInterface : new ObjectWrapperStub.ObjectWrapperProxy(binder);
        }

        public static final class ObjectWrapperProxy extends com.google.android.gms.internal.common.zza implements ObjectWrapper {
            ObjectWrapperProxy(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}

/*
 * Server side of the same binder contract: asInterface gives callers either a local interface or a
 * proxy, and onTransact decodes incoming parcels and dispatches to the subclass's setSetting or
 * getSetting. Arguments are read in the order the proxy writes them.
 */
package com.melriza.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of the binder; subclasses implement setSetting and getSetting.
 */
public abstract class DsScrFilterServiceStub extends Binder implements IDsScrFilterService {

    // interface descriptor shared with the remote side
    private static final String DESCRIPTOR = "com.melriza.dsipc.IDsScrFilterService";

    public static IDsScrFilterService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // A non-null local interface registered under DESCRIPTOR is returned as is; otherwise the
        // binder is wrapped in a proxy that marshals every call.
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);

        if ((iin != null) && (iin instanceof IDsScrFilterService)) {
            return (IDsScrFilterService) iin;
        } else {
            return new DsScrFilterServiceProxy(binder);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;
        switch (code) {
            // Answers a descriptor query by writing DESCRIPTOR into the reply.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                break;
            }
            case 1: {
                // enforceInterface throws SecurityException when the parcel's leading token
                // differs from DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();

                this.setSetting(_arg0, _arg1);
                // Written only after setSetting returns normally; the proxy's readException expects
                // this header before any result.
                reply.writeNoException();
                break;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);

                int _arg0 = data.readInt();
                int _result = this.getSetting(_arg0);

                reply.writeNoException();
                reply.writeInt(_result);

                break;
            }
            default: {
                // Unknown codes fall back to Binder's default handling, whose boolean becomes the
                // return value.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
        }

        return result;
    }
}

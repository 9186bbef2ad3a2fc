/*
 * Client side of the screen filter binder: each call writes the interface token and its int
 * arguments into a pooled Parcel, sends it with the matching transaction code, rethrows any
 * exception the remote side reported, and reads any result. Both parcels are recycled in finally,
 * so they return to the pool even when transact or readException throws.
 */
package com.melriza.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class DsScrFilterServiceProxy implements IDsScrFilterService {

    // interface descriptor shared with the remote side
    private static final String DESCRIPTOR = "com.melriza.dsipc.IDsScrFilterService";

    private IBinder remote;

    DsScrFilterServiceProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final int getSetting(int key) throws RemoteException {
        Parcel paramIn = Parcel.obtain();
        Parcel paramOut = Parcel.obtain();

        try {
            paramIn.writeInterfaceToken(DESCRIPTOR);

            int _result = 0;
            paramIn.writeInt(key);

            // Code 2 must match the stub's getSetting case; flags 0 makes the call block until the
            // reply arrives.
            remote.transact(2, paramIn, paramOut, 0);
            paramOut.readException();
            _result = paramOut.readInt();

            return _result;
        } finally {
            paramOut.recycle();
            paramIn.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void setSetting(int key, int value) throws RemoteException {
        Parcel paramIn = Parcel.obtain();
        Parcel paramOut = Parcel.obtain();

        try {
            paramIn.writeInterfaceToken(DESCRIPTOR);

            paramIn.writeInt(key);
            paramIn.writeInt(value);

            remote.transact(1, paramIn, paramOut, 0);

            paramOut.readException();
        } finally {
            paramOut.recycle();
            paramIn.recycle();
        }
    }
}

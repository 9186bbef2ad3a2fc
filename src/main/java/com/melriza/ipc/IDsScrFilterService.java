package com.melriza.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract: setSetting uses transaction code 1 and getSetting uses code 2, on both sides.
 */
public interface IDsScrFilterService extends IInterface {

    void setSetting(int key, int value) throws RemoteException;

    int getSetting(int key) throws RemoteException;
    
}

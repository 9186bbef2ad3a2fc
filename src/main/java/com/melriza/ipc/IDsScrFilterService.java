package com.melriza.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract: setPair uses transaction code 1 and getValue uses code 2, on both sides.
 */
public interface IDsScrFilterService extends IInterface {

    void setPair(int key, int value) throws RemoteException;

    int getValue(int key) throws RemoteException;
    
}

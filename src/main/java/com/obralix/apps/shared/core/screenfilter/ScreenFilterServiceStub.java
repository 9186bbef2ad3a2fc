/*
 * Service-side Binder dispatch for the filter interface. The constructor registers this object
 * under the interface descriptor, and onTransact unpacks incoming parcels and calls the abstract
 * setSetting and getSetting that a subclass supplies. Transaction code 1 is a set call, code 2 is
 * a get call, and any other code goes to the base class.
 */
package com.obralix.apps.shared.core.screenfilter;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.melriza.ipc.IDsScrFilterService;
import com.sdk.platform.common.system.InterfaceRegistry;

public abstract class ScreenFilterServiceStub extends InterfaceRegistry implements IDsScrFilterService {
  public ScreenFilterServiceStub() {
    this.attachInterface( this, "com.melriza.dsipc.IDsScrFilterService" );
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact( final int code, final Parcel data, final Parcel reply, final int flags ) throws RemoteException {
    int value;
    
    switch( code ) {
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString( "com.melriza.dsipc.IDsScrFilterService" );
        return true;
      case 1:
        // enforceInterface rejects a parcel whose leading descriptor token differs. The two ints
        // are then read as id first and value second, which is the order the caller must write
        // them.
        data.enforceInterface( "com.melriza.dsipc.IDsScrFilterService" );
        // -----------------------------------------------------
        final int id;
        final int coreValue;
        
        id        = data.readInt();
        coreValue = data.readInt();
        // -----------------------------------------------------
        this.setSetting( id, coreValue );
        // -----------------------------------------------------
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface( "com.melriza.dsipc.IDsScrFilterService" );
        // The no-exception marker must be written before the result int, because the reading side
        // expects that order.
        value = this.getSetting( data.readInt() );
        // -----------------------------------------------------
        reply.writeNoException();
        reply.writeInt( value );
        // -----------------------------------------------------
        return true;
    }
    
    return super.onTransact( code, data, reply, flags );
  }
  
}

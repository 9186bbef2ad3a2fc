/*
 * Caller-side access to the screen filter service. The ServiceClient base binds with the explicit
 * intent built here and turns the returned binder into the service interface through asInterface,
 * and getSetting and setSetting forward calls over that connection. Both forwarders cope with an
 * unbound service by doing nothing, and they log remote failures instead of passing them on.
 */
package com.obralix.apps.shared.core.screenfilter;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.melriza.ipc.DsScrFilterServiceStub;
import com.melriza.ipc.IDsScrFilterService;
import com.kit.app.config.ServiceConfig;
import com.kit.core.base.service.ServiceClient;
import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;

public final class ScreenFilterClient extends ServiceClient {
  @Override
  protected final IInterface asInterface( final IBinder iBinder ) {
    return DsScrFilterServiceStub.asInterface( iBinder );
  }
  
  public final int getSetting( final int settingId ) throws RemoteException {
    IDsScrFilterService service;
    // Starts at -1, which is what callers get when no service is bound or the remote call fails;
    // this matches the controller's value for unknown ids.
    int                 value;
    // -----------------------------------------------------
    value   = -1;
    service = (IDsScrFilterService)super.getService();
    // -----------------------------------------------------
    if( service != null ) {
      try {
        value = service.getSetting( settingId );
      } catch( RemoteException ex ) {
        Logger.error( this, ErrorFormatter.formatError( ex ) );
      }
    }
    return value;
  }
  
  public final void setSetting( final int settingId, final int value ) throws RemoteException {
    IDsScrFilterService service;
    // -----------------------------------------------------
    service = (IDsScrFilterService)super.getService();
    // -----------------------------------------------------
    if( service != null ) {
      // When the service is not bound the setting is silently dropped, and a RemoteException is
      // logged here, so callers see no exception.
      try {
        service.setSetting( settingId, value );
      } catch( RemoteException ex ) {
        Logger.error( this, ErrorFormatter.formatError( ex ) );
      }
    }
  }
  
  @Override
  protected final Intent createServiceIntent() {
    Intent serviceIntent;
    // -----------------------------------------------------
    serviceIntent = new Intent();
    // Targets the service by explicit package and class name taken from ServiceConfig, so no
    // intent filter matching is involved.
    serviceIntent.setClassName( ServiceConfig.getServicePackage(), ServiceConfig.getServiceClassName() );
    // -----------------------------------------------------
    return serviceIntent;
  }

}

/*
 * Receives the filter's get and set calls from the IPC stub and hands them to a
 * ScreenFilterController it creates and owns. Setting id 0 does not reach the controller; it asks
 * the owning service, through its handler, to shut down, so the service must have created
 * filterHandler before any set call arrives.
 */
package com.obralix.apps.shared.core.screenfilter;

import android.content.Context;

import com.sdk.base.core.Releasable;

final class ScreenFilterBinder extends ScreenFilterServiceStub implements Releasable {
  private ScreenFilterController controller;
  final ScreenFilterNotificationService service;
  
  public ScreenFilterBinder( final ScreenFilterNotificationService service, final Context context ) {
    super();
    
    this.service    = service;
    // -----------------------------------------------------
    this.controller = new ScreenFilterController( context );
    
  }

  @Override
  public final int getSetting( final int settingId ) {
    return this.controller.getSetting( settingId );
  }

  @Override
  public final void setSetting( final int settingId, final int value ) {
    // setting id 0 asks the service to stop itself
    if( settingId == 0 ) {
      // Code 1 is the same message value that ServiceHandler answers with stopForeground and
      // stopSelf.
      service.filterHandler.dispatch( 1, 0, 0, null );
    } else {
      // Other ids change the overlay only while the service reports itself active or starting;
      // otherwise the call is dropped without error.
      if( service.isActive() || service.isStarting() ) {
        this.controller.setSetting( settingId, value );
      }
    }
  }
  
  @Override
  public final void release() {
    // Removes the overlay through the controller; afterwards getSetting and setSetting have no
    // controller, so they must not be called again.
    this.controller.release();
    this.controller = null;
  }
}

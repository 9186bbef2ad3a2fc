/*
 * Runs the service's shutdown on the handler's thread: message code 1 drops the foreground state
 * along with its notification and then stops the service, and other codes are ignored.
 */
package com.obralix.apps.shared.core.screenfilter;

import android.os.Message;

import com.common.util.base.BaseHandler;

final class ServiceHandler extends BaseHandler {
  final ScreenFilterNotificationService service;
  
  ServiceHandler( final ScreenFilterNotificationService service ) {
    super();
    this.service = service;
  }

  @Override
  public final void handleMessage( final Message msg ) {
    switch( msg.what ) {
      case 1:
        service.stopForeground( true );
        service.stopSelf();
        break;
    }
  }
}

/*
 * A start receiver that tells its ServiceStartReceiver base which service to launch; onReceive
 * adds nothing and simply defers to the base class.
 */
package com.obralix.apps.shared.core.screenfilter;

import android.content.Context;
import android.content.Intent;

import com.kit.core.base.service.ServiceStartReceiver;

public class ScreenFilterReceiver extends ServiceStartReceiver {
  @Override
  public Class getServiceClass() {
    return ScreenFilterNotificationService.class;
  }

  @Override
  public void onReceive( final Context context, final Intent intent ) {
    super.onReceive( context, intent );
  }
}

/*
 * An abstract foreground service that hosts the screen filter. onCreate creates the binder and the
 * stop handler and then goes foreground with a notification from the application's helper; onBind
 * hands out that binder. A set call with id 0 travels through filterHandler to ServiceHandler,
 * which stops the service. buildUpdate builds a widget layout whose tap opens the activity a
 * subclass names in getTargetClass. onDestroy clears pending stop messages and releases the
 * binder, which removes the overlay.
 */
package com.obralix.apps.shared.core.screenfilter;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.b.a.brightness.R;
import com.common.app.BaseApplication;
import com.kit.core.base.service.ForegroundService;
import com.framework.impl.common.Logger;
import com.common.util.base.BaseHandler;

public abstract class ScreenFilterNotificationService extends ForegroundService {
  /**
   * Package-private so the binder can post the stop request; it is null outside the span from
   * onCreate to onDestroy.
   */
  BaseHandler                filterHandler = null;
  private ScreenFilterBinder binder        = null;
  
  @Override
  public Class getReceiverClass() {
    return ScreenFilterReceiver.class;
  }
  
  @Override
  public final RemoteViews buildUpdate( final Context context ) {
    Intent intent;
    RemoteViews updateViews;
    PendingIntent pendingIntent;
    
    // -----------------------------------------------------
    Logger.verbose( this, "buildUpdate" );
    // -----------------------------------------------------
    updateViews = new RemoteViews( getPackageName(), R.layout.filter_widget );
    // -----------------------------------------------------
    intent = new Intent( context, this.getTargetClass() );
    // -----------------------------------------------------
    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    // -----------------------------------------------------
    pendingIntent = PendingIntent.getActivity( context, 0, intent, 0 );
    // The whole widget root is the tap target; the intent carries FLAG_ACTIVITY_NEW_TASK because
    // the activity is started from outside an activity context.
    updateViews.setOnClickPendingIntent( R.id.widget_root, pendingIntent );
    
    return updateViews;
  }
  
  protected abstract Class getTargetClass();
  
  @Override
  public IBinder onBind( final Intent intent ) {
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    
    // The binder is built before the handler, but nothing can call it until onBind returns it, and
    // by then both exist.
    this.binder = new ScreenFilterBinder( this, this );
      
    this.filterHandler = new ServiceHandler( this );
    // -----------------------------------------------------
    Notification notification;
    BaseApplication application;

    application = (BaseApplication)getApplication();
    notification = application.getNotificationHelper().buildNotification();
    // Notification id 129 marks the foreground state that ServiceHandler later drops with
    // stopForeground(true).
    startForeground( 129, notification );
  }
  
  @Override
  public void onDestroy() {
    // Only message code 1 is used, so the loop clears just a pending stop request before the
    // handler is dropped.
    for( int i = 1; i <= 1; i++ ) {
      filterHandler.removeMessages( i );
    }
    this.filterHandler = null;
    
    if( binder != null ) {
      // Releasing the binder releases its controller, which takes the overlay off the screen.
      binder.release();
      binder = null;
    }
    super.onDestroy();
  }

  @Override
  public int onStartCommand( final Intent intent, final int flags, final int startId ) {
    return super.onStartCommand( intent, flags, startId );
  }
}

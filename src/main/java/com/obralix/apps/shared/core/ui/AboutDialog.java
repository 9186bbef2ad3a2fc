/*
 * An About dialog that shows the app's label, icon and version and offers feedback and dismiss
 * buttons. The constructor inflates the layout, fills it from the package manager, wires listeners
 * that receive this dialog, and sets the result as the dialog's view. Those listeners read the
 * package-private context field and then dismiss and call release, which nulls that field and the
 * views, so any work that needs the context has to happen before release.
 */
package com.obralix.apps.shared.core.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.brightness.R;
import com.sdk.base.core.Releasable;
import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;

public final class AboutDialog extends AlertDialog implements Releasable {
  /**
   * Package-private so the click listeners can reach it; it is null after release.
   */
  Context          context;
  private LayoutInflater   inflater       = null;
  private LinearLayout     rootLayout     = null;
  private TextView         appLabelView   = null;
  private ImageView        iconView       = null;
  private TextView         versionView    = null;
  // -----------------------------------------------------
  private Button           rateButton     = null;
  private Button           feedbackButton = null;
  // -----------------------------------------------------
  
  public AboutDialog( final Context context ) {
    super( context );
    // -----------------------------------------------------
    this.context      = context;
    // -----------------------------------------------------
    this.inflater     = LayoutInflater.from( this.context );
    this.rootLayout   = (LinearLayout)inflater.inflate( R.layout.about_dialog, null );
    this.appLabelView = (TextView)this.rootLayout.findViewById( R.id.about_label );
    final ApplicationInfo applicationInfo;
    
    // The label comes from ApplicationInfo and does not depend on the lookup below, so it is set
    // even if that lookup fails.
    applicationInfo = this.context.getApplicationInfo();

    appLabelView.setText( applicationInfo.loadLabel( this.context.getPackageManager() ) );
    
    this.iconView     = (ImageView)this.rootLayout.findViewById( R.id.about_icon );
    this.versionView  = (TextView)this.rootLayout.findViewById( R.id.about_version );
    
    PackageInfo pi;
    
    try {
      // Flags 0 asks for basic package info only; versionName is appended directly after the
      // text_version string.
      pi = this.context.getPackageManager().getPackageInfo( this.context.getPackageName(), 0 );
      this.versionView.setText( this.context.getString( R.string.text_version ) + pi.versionName );
      this.iconView.setImageDrawable( this.context.getPackageManager().getApplicationIcon( this.context.getPackageName() ) );
    } catch( PackageManager.NameNotFoundException ex ) {
      // If the app's own package cannot be found, the failure is only logged, and the version text
      // and icon stay as inflated.
      Logger.debug( this, ErrorFormatter.formatError( ex ) );
    }
    // -----------------------------------------------------
    rateButton = (Button)this.rootLayout.findViewById( R.id.about_rate );
    // Both in-layout buttons are hidden from the start; their listeners stay attached but cannot
    // be clicked while the buttons are gone.
    rateButton.setVisibility( View.GONE );
    rateButton.setOnClickListener( new ShareClickListener( this ) );
    // -----------------------------------------------------
    feedbackButton = (Button)this.rootLayout.findViewById( R.id.about_feedback );
    feedbackButton.setVisibility( View.GONE );
    feedbackButton.setOnClickListener( new RateClickListener( this ) );
    // -----------------------------------------------------
    this.setButton( this.context.getString( R.string.text_send_feedback ), new FeedbackClickListener( this ) );
    // -----------------------------------------------------
    this.setButton2( this.context.getString( R.string.text_dismiss ), new DismissClickListener( this ) );
    // -----------------------------------------------------
    this.setView( this.rootLayout );
    
  }

  @Override
  public final void release() {
    // Every listener calls this right after dismiss, so it runs with the dialog already off
    // screen; clearing the root's children detaches the inflated views from it.
    this.appLabelView = null;
    this.versionView  = null;
    // -----------------------------------------------------
    if( this.rootLayout != null ) {
      this.rootLayout.removeAllViews();
      this.rootLayout = null;
    }
    // -----------------------------------------------------
    this.context    = null;
    this.inflater   = null;
    
  }
}

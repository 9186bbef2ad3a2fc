/*
 * Shows the What's New page in a WebView above rate, share and close buttons. createContentView
 * inflates the layout and points the inherited webView field at its WebView, so the base onCreate
 * loads the page there. It hides rate and share until the registry count for this package exceeds
 * one. getContentUrl joins the whatsnew_url string with a fixed file name, and the static shareApp
 * hands a share message to the activity's mailer.
 */
package com.obralix.apps.shared.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.b.a.brightness.R;
import com.common.app.BaseActivity;
import com.common.app.Mailer;
import com.framework.impl.common.ShownRegistry;
import com.evnoza.display.tester.app.StringTable;

public class WhatsNewActivity extends WebViewActivity {
    /**
     * the activity must be a BaseActivity or the cast throws; the body fills the format
     * string with app label, brand, device and OS release
     */
    public static void shareApp( final Activity activity ) {
      Mailer mailer;
      ApplicationInfo appInfo;
      CharSequence    appName;
      String          feedbackText;
      String          mailSubject;
      String          mailBody;
      String          dialogTitle;
      BaseActivity baseActivity;
      // -----------------------------------------------------
      appInfo       = activity.getApplicationInfo();
      appName       = activity.getPackageManager().getApplicationLabel( appInfo );
      feedbackText  = activity.getString( R.string.text_feedback );
      // The title is the text_feedback string followed by the app name in quotes; the subject and
      // body are built only after the BaseActivity cast.
      dialogTitle   = feedbackText + " to \"" + appName + "\"";

      baseActivity  = ((BaseActivity)activity);
      
      if( baseActivity != null ) {
        mailer      = baseActivity.getMailer();
        mailSubject = StringTable.getAppLabel();
        mailBody    = String.format( activity.getString( R.string.msg_feedback_content ), activity.getPackageManager().getApplicationLabel( activity.getApplicationInfo() ), Build.BRAND, Build.DEVICE, Build.VERSION.RELEASE );
        
        // Sends through the BaseActivity's mailer, passing the activity along with the subject,
        // title and body.
        mailer.send( activity, mailSubject, dialogTitle, mailBody );
      }
  }

  @Override
  protected final View createContentView( final Context context ) {
    RelativeLayout rootView;
    Button rateButton;
    Button shareButton;
    Button closeButton;
    boolean isEnabled;
    // -----------------------------------------------------
    rootView    = (RelativeLayout)((LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE )).inflate( R.layout.whats_new, null );
    // Assigning the inherited field is what lets WebViewActivity.onCreate load the URL into this
    // layout's WebView.
    webView     = (WebView)rootView.findViewById( R.id.whats_new_web );
    // With a count of 1 or less, the rate and share buttons are hidden; a count of 2 or more shows
    // both.
    isEnabled   = ShownRegistry.countShown( this, this.getPackageName() ) > 1;
    // -----------------------------------------------------
    rateButton  = (Button)rootView.findViewById( R.id.whats_new_rate );
    rateButton.setText( context.getString( R.string.text_rate ) );
    // Rate, share and close each end by finishing the activity.
    rateButton.setOnClickListener( new RateAndFinishListener( this ) );
    if( !isEnabled ) {
      rateButton.setVisibility( View.GONE );
    }
    
    // -----------------------------------------------------
    shareButton  = (Button)rootView.findViewById( R.id.whats_new_share );
    shareButton.setText( context.getString( R.string.text_share ) );
    shareButton.setOnClickListener( new ShareAndFinishListener( this ) );
    if( !isEnabled ) {
      shareButton.setVisibility( View.GONE );
    }
    // -----------------------------------------------------
    closeButton  = (Button)rootView.findViewById( R.id.whats_new_close );
    closeButton.setText( context.getString( R.string.text_close ) );
    closeButton.setOnClickListener( new CloseListener( this ) );
    // -----------------------------------------------------
    return rootView;
  }
  
  @Override
  protected final String getContentUrl() {
    final String serverPath      = this.getString( R.string.whatsnew_url );
    final String whatsNewPath    = "whatisnew.htm";
    // Joined without a separator, so whatsnew_url must end with one; a value ending in a slash
    // yields that value followed directly by whatisnew.htm.
    final String url             = ( serverPath + whatsNewPath ); 
    // -----------------------------------------------------
    return url;
  }

  @Override
  protected void onCreate( final Bundle savedInstanceState ) {
    // Adds nothing; the layout, the URL loading and the icon all come from
    // WebViewActivity.onCreate.
    super.onCreate( savedInstanceState );
    
  }
}

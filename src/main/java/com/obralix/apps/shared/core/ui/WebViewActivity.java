/*
 * A base activity that shows a WebView. Subclasses override createContentView to supply the layout
 * and assign webView, and getContentUrl to name the page. onCreate requests a left title icon,
 * builds the content, loads the URL into webView if both exist, sets the content, and then sets
 * the icon.
 */
package com.obralix.apps.shared.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.b.a.brightness.R;
import com.common.app.BaseActivity;
import com.framework.impl.common.StringHelper;

public class WebViewActivity extends BaseActivity {
  protected WebView webView = null;
  
  protected View createContentView( final Context context ) {
    webView = new WebView( context );
    
    return webView;
  }
  
  /**
   * The default of null means the base activity loads nothing.
   */
  protected String getContentUrl() {
    return null;
  }
  
  @Override
  protected void onCreate( final Bundle savedInstanceState ) {
    String url;
    View contentView;
    // -----------------------------------------------------
    super.onCreate( savedInstanceState );
    // The window feature has to be requested before setContentView, and its icon drawable is set
    // only after it.
    requestWindowFeature( Window.FEATURE_LEFT_ICON );
    // -----------------------------------------------------
    final Context context = this;
    // -----------------------------------------------------
    contentView = this.createContentView( context );
    url         = this.getContentUrl();
    // -----------------------------------------------------
    if( ( webView != null ) && ( !StringHelper.isBlank( url ) ) ) {
      webView.loadUrl( url );
    }
    // -----------------------------------------------------
    this.setContentView( contentView );
    this.getWindow().setFeatureDrawableResource( Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher );

  }
}

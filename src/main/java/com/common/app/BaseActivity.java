/*
 * Runs lifecycle hooks in a fixed order: configureWindow before Activity.onCreate, onPrepare after
 * it, and onAutoConfigure then onLicenseCheck on every resume. Subclasses fill the empty hooks.
 * Both licence gates read the same AppState activation flag. The prompt flag turns true once
 * tryShowPrompt runs and is never cleared, so isPromptDue holds only until the first prompt on
 * this instance.
 */
package com.common.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: window set-up before onCreate, the licence check on resume, the
 * mail sender, and one release() run after the subclass's own onDestroy.
 */
public class BaseActivity extends Activity {
    private final AppState appState = new AppState();
    private Mailer mailer = new Mailer();
    private boolean promptShown = false;

    /**
     * Timeout message (code 5) of the screens' handlers; nothing needs doing on it.
     */
    public static void handleTimeout(BaseActivity activity) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        configureWindow();
        super.onCreate(savedInstanceState);
        onPrepare();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onAutoConfigure();
        onLicenseCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release() runs after Activity.onDestroy, so getMailer returns null from then on.
        release();
    }

    public void release() {
        mailer = null;
    }

    protected void configureWindow() {
    }

    protected void onPrepare() {
    }

    protected void onAutoConfigure() {
    }

    protected void onLicenseCheck() {
    }

    protected void showMarketDialog() {
    }

    public AppState getAppState() {
        return appState;
    }

    /**
     * The licence gates of the screen filter's controls.
     */
    public boolean isManualActive() {
        return appState.isActivated();
    }

    public boolean isAutoActive() {
        return appState.isActivated();
    }

    /**
     * The unlicensed prompt is due once a screen.
     */
    protected boolean isPromptDue() {
        return !promptShown;
    }

    protected boolean tryShowPrompt() {
        promptShown = true;
        showMarketDialog();
        return true;
    }

    protected void loadPrompt() {
    }

    protected boolean tryShowAlternative() {
        // Always false here, so a caller falling back on it shows nothing unless a subclass
        // overrides it.
        return false;
    }

    /**
     * The mail and share sender.
     */
    public Mailer getMailer() {
        return mailer;
    }
}

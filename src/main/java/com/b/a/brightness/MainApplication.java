/*
 * Application entry that configures the shared framework setup at process start. It sets, in this
 * order, the account credentials, defaults, language, channel tag, update mode, remote config,
 * modules and ad configuration. Finally it hands the main activity class and the notification
 * strings to initialize.
 */
package com.b.a.brightness;

import com.common.app.BaseApplication;
import com.evnoza.display.tester.app.AppSettings;

public class MainApplication extends BaseApplication {

    public MainApplication() {
    }

    /**
     * BaseSettingsActivity is the class passed to initialize at the end of onCreate.
     */
    protected Class getMainActivityClass() {
        return BaseSettingsActivity.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.common.app.AppSetup setup = getSetup();
        // Credentials must be initialized before their getters are read on the next line.
        com.common.app.modules.Credentials.init(this);
        setup.setAccount(com.common.app.modules.Credentials.getAppId(), com.common.app.modules.Credentials.getAppKey(), com.common.app.modules.Credentials.getAppSecret(), "PUBLISHER", "CUSTOM_CONFIG");
        // Defaults are applied after the account is set, and the language and tag below are set
        // after them.
        setup.applyDefaults();
        setup.getLocaleConfig().setLanguage("en-US");
        // Reads the static tag from AppConfig, whose static block sets it when the class loads.
        setup.getChannelConfig().setTag(com.b.a.brightness.AppConfig.appTag);
        setup.setUpdateMode(com.common.app.UpdateMode.ONLAUNCH);
        com.common.util.config.remote.RemoteConfig remoteConfig = setup.getRemoteConfig();
        // Activation and refresh run before the network client is assigned two lines below.
        remoteConfig.activate();
        remoteConfig.refresh();
        remoteConfig.setClient(new com.common.util.net.http.NetworkClient(this));
        com.common.app.modules.DefaultModules modules = new com.common.app.modules.DefaultModules(setup);
        setup.addModule(modules.buildPrimary());
        setup.addModule(modules.buildSecondary());
        // The store module is built according to AppSettings.isGoogleBuild.
        setup.addModule((new com.common.app.modules.StoreModule(setup, AppSettings.isGoogleBuild)).build());
        setup.addModule((new com.common.app.modules.ExtraModule(setup)).build());
        com.common.app.ads.AdManager adManager = setup.getAdManager();
        adManager.enable();
        adManager.setup();
        adManager.prepare();
        com.common.app.ads.AdConfigLoader adConfig = adManager.getConfigLoader();
        // The loader is reset before its URL is set and the load starts.
        adConfig.reset();
        adConfig.setUrl("http://config.example/adconfig/general.txt");
        adConfig.load();
        String title = getString(R.string.notification_title);
        String text = getString(R.string.notification_text);
        String ticker = getString(R.string.notification_ticker);
        initialize(this, getMainActivityClass(), title, text, ticker);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}

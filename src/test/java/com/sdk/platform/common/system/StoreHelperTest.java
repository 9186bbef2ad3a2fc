/*
 * Tests StoreHelper under Robolectric: the market link it builds for each store type, the mail,
 * share and market intents it starts with their true or false results, and its static lookups of
 * meta-data, version code, locale and permissions. The store type is static state shared by every
 * test, so the @After method sets it back to General after each one; without that, a test that
 * switched to Amazon would change the links that later tests expect.
 */
package com.sdk.platform.common.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StoreHelperTest {
    /**
     * The Robolectric test application, used as the context where no Activity is needed and as the
     * base that the failing ContextWrapper wraps.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetStore() {
        StoreHelper.setStoreType(StoreType.General);
    }

    @Test
    public void marketUriFollowsTheStoreType() {
        StoreHelper helper = new StoreHelper(app);
        // The helper is built once, before the switch to Amazon, yet the second link changes, so
        // the store type is read on every call rather than fixed when the helper is built.
        assertEquals("market://details?id=a.b", helper.getMarketUri("a.b").toString());
        StoreHelper.setStoreType(StoreType.Amazon);
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=a.b", helper.getMarketUri("a.b").toString());
    }

    @Test
    public void startsTheIntents() {
        // A real Activity lets its shadow record each started Intent, and getNextStartedActivity
        // hands them back one by one in the order they were started.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        StoreHelper helper = new StoreHelper(activity);
        assertTrue(helper.sendEmail("me@example.com", "subject", "body"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:me@example.com", mail.getData().toString());
        assertEquals("body", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(helper.shareText("title", "subject", "content"));
        // shareText wraps its Intent in a chooser, so the ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(helper.openMarket("a.b"));
        assertEquals("market://details?id=a.b", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aFailedStartGivesFalse() {
        // Every startActivity on this wrapper throws ActivityNotFoundException, so the helper is
        // expected to catch it and return false instead of letting it escape.
        StoreHelper helper = new StoreHelper(new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                throw new ActivityNotFoundException();
            }
        });
        assertFalse(helper.openMarket("a.b"));
        assertFalse(helper.sendEmail("me@example.com", "s", "c"));
    }

    @Test
    public void packageFacts() {
        // Neither an unknown key nor a blank one is found in the meta-data, and both are expected
        // to give null.
        assertNull(StoreHelper.getMetaData(app, "missing"));
        assertNull(StoreHelper.getMetaData(app, " "));
        // The test expects version code 1 for the test application's package.
        assertEquals(1, StoreHelper.getVersionCode(app));
        assertEquals(Locale.getDefault().getLanguage(), StoreHelper.getLocale(app).getLanguage());
        assertFalse(StoreHelper.isChineseLocale(app));
        // grantPermissions makes the shadow report WAKE_LOCK as granted; CAMERA is never granted,
        // and an empty permission name is expected to give false rather than throw.
        shadowOf(app).grantPermissions(android.Manifest.permission.WAKE_LOCK);
        assertTrue(StoreHelper.hasPermission(app, android.Manifest.permission.WAKE_LOCK));
        assertFalse(StoreHelper.hasPermission(app, android.Manifest.permission.CAMERA));
        assertFalse(StoreHelper.hasPermission(app, ""));
    }
}

/*
 * Declares the welcome activity, reusing WhatsNewActivity with no changes.
 */
package com.melriza.benchmark;

public class DsUserWelcomeDialog extends com.obralix.apps.shared.core.ui.WhatsNewActivity {
}

// Stand-in for the billing service: it answers unpaid (no premium, nothing to buy, no donate app).
// Only a test's own call to setPremium may mark it paid.
package com.common.app;

public class PurchaseStore {
    private static boolean premium = false;

    public static void setPremium(boolean paid) {
        premium = paid;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean canPurchase() {
        return false;
    }

    public boolean hasDonateApp() {
        return false;
    }
}

/* Stand-in for the Play billing client, which is not served here: it answers unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/** The connection comes up, nothing has been bought and nothing can be bought. */
public class BillingClient {
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private boolean ready;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        // Reports OK at once, inside this call; the real client answers later, asynchronously.
        listener.onBillingSetupFinished(OK);
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Always empty and OK here.
        return new Purchase.PurchasesResult(OK, new ArrayList<Purchase>());
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        return BILLING_UNAVAILABLE;
    }

    public static class Builder {
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}

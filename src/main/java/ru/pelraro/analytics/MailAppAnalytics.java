package ru.pelraro.analytics;

import android.util.Log;

import java.util.Arrays;

/** The application's analytics events. No tracker is part of this build, so they go to the log. */
public class MailAppAnalytics {

    private static final String TAG = "MailAppAnalytics";

    public void onOmicronPromoDialogShown(String promoId) {
        event("OmicronPromo_Shown", promoId);
    }

    public void onCloseOmicronPromoDialog(String source, String promoId, String data) {
        event("OmicronPromo_Close", source, promoId, data);
    }

    public void onOmicronPromoDialogButtonClick(String promoId, String actionId, String data) {
        event("OmicronPromo_ButtonClick", promoId, actionId, data);
    }

    public void invalidUrlFromOmicronPromoPlate(String promoId) {
        event("OmicronPromo_InvalidUrl", promoId);
    }

    public void invalidJsonOmicronPromoPlate(String promoId, String message) {
        event("OmicronPromo_InvalidJson", promoId, message);
    }

    private void event(String name, String... params) {
        Log.i(TAG, name + " " + Arrays.toString(params));
    }
}

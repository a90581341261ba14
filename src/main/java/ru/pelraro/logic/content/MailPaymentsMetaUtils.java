/*
 * Turns the payments meta string a letter carries into a MailPaymentsMeta, or into null when there
 * is none. The type field is required and must name a Type constant, case aside; url, category and
 * part_id are optional. Malformed JSON and unknown types both surface as JSONException.
 */
package ru.pelraro.logic.content;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/** Reads a letter's payments meta: {"type": "fines", "url": "...", "category": "...", "part_id": "..."}. */
public final class MailPaymentsMetaUtils {

    /**
     * Private, so the class is only used through its static method.
     */
    private MailPaymentsMetaUtils() {
    }

    @Nullable
    public static MailPaymentsMeta parse(@Nullable String meta) throws JSONException {
        // Null or empty meta means no plate, not an error.
        if (TextUtils.isEmpty(meta)) {
            return null;
        }
        // Text that is not a JSON object throws JSONException here.
        JSONObject json = new JSONObject(meta);
        try {
            // Upper-cased with Locale.ROOT, so "fines" gives FINES on any device locale; a missing
            // type throws JSONException from getString.
            MailPaymentsMeta.Type type = MailPaymentsMeta.Type.valueOf(json.getString("type").toUpperCase(Locale.ROOT));
            // Absent optional fields come back as null through the null fallback.
            return new MailPaymentsMeta(type, json.optString("url", null), json.optString("category", null),
                    json.optString("part_id", null));
        } catch (IllegalArgumentException e) {
            // An unknown type name is rethrown as JSONException, so callers catch one exception
            // type.
            throw new JSONException("Unknown payments meta type: " + json.optString("type"));
        }
    }
}

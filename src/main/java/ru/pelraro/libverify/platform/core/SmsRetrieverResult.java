/*
 * An immutable pair of an SMS retrieval code and the message text, which PlatformComponent puts
 * into its broadcast.
 */
package ru.pelraro.libverify.platform.core;

public final class SmsRetrieverResult {
    private final int code;
    private final String sms;

    public SmsRetrieverResult(int code, String sms) {
        this.code = code;
        this.sms = sms;
    }

    public int getCode() {
        return code;
    }

    public String getSms() {
        return sms;
    }
}

package ru.pelraro.logic.content;

public class MailPaymentsMeta {
    public enum Status {
    }

    /** The kind of payment plate a letter carries. */
    public enum Type {
        RECEIPT, ABANDONED_CART, FINES, MOBILES, MONETA, TAXI
    }

    private final Type mType;
    private final String mUrl;
    private final String mCategory;

    public MailPaymentsMeta(Type type, String url, String category) {
        mType = type;
        mUrl = url;
        mCategory = category;
    }

    public String getCategory() {
        return mCategory;
    }

    public Type getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }
}

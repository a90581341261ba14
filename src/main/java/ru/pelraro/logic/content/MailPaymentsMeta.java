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
    private final String mPartId;

    public MailPaymentsMeta(Type type, String url, String category, String partId) {
        mType = type;
        mUrl = url;
        mCategory = category;
        mPartId = partId;
    }

    /** The attachment that the plate is about, such as a receipt's file. */
    public String getPartId() {
        return mPartId;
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

package ru.pelraro.data.dao;

/** Told when the data of its content type changes. */
public abstract class ResourceObserver {

    private final String mContentType;

    public ResourceObserver(String contentType) {
        mContentType = contentType;
    }

    public String getContentType() {
        return mContentType;
    }

    public abstract void onChanged();
}

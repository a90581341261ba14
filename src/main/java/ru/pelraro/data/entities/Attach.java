package ru.pelraro.data.entities;

import java.io.Serializable;

import ru.pelraro.ui.fragments.adapter.AttachableEntity;

public class Attach implements AttachableEntity, Serializable {

    private String fullName;
    private String contentType;

    public Attach(String fullName, String contentType) {
        this.fullName = fullName;
        this.contentType = contentType;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    public String getContentType() {
        return contentType;
    }
}

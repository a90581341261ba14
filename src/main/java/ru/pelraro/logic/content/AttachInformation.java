/*
 * A Serializable description of an attachment: content type, size in bytes, full name and
 * emptiness.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

public interface AttachInformation extends Serializable {
    String getContentType();

    long getFileSizeInBytes();

    String getFullName();

    boolean isEmpty();
}

/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package ru.pelraro.filemanager.thumbsource;

public interface ThumbnailSource {
}

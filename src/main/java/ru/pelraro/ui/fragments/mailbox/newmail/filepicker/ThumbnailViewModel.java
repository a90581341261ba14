/*
 * Declares an empty class with no state or behaviour.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

public class ThumbnailViewModel {
}

/*
 * A callback that receives progress values of a caller-chosen type.
 */
package ru.pelraro.mailbox.cmd;

public interface ProgressListener<T> {
    void updateProgress(T progress);
}

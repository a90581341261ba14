/*
 * A checked exception that wraps the cause of a failure, and that IdProviderService.deleteId
 * declares.
 */
package ru.pelraro.libverify.platform.gcm;

public class IdException extends Exception {
    public IdException(Throwable cause) {
        super(cause);
    }
}

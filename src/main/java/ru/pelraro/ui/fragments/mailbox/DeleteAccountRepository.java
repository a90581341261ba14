/*
 * A repository type that declares no methods; it only names the type.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface DeleteAccountRepository {
}

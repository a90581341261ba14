/*
 * A Runnable that is also Serializable, so it can travel with saved state.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.io.Serializable;

public interface SerializableRunnable extends Runnable, Serializable {
}

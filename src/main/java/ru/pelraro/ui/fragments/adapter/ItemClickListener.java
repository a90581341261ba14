/*
 * Receives the tapped item; the mail list passes row holders through it.
 */
package ru.pelraro.ui.fragments.adapter;

public interface ItemClickListener<T> {

    void onItemClick(T item);
}

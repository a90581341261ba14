/*
 * Lets a screen ask its host to close a drawer.
 */
package ru.pelraro.ui;

public interface NavDrawerResolver {
    void closeDrawer(boolean animate);
}

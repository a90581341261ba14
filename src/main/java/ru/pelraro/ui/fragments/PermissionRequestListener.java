/*
 * A callback through which a screen asks for one Permission.
 */
package ru.pelraro.ui.fragments;

import ru.pelraro.logic.content.Permission;

public interface PermissionRequestListener {
    void requestPermission(Permission permission);
}

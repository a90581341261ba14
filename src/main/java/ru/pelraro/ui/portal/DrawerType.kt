/*
 * Names the drawer kinds; Actions is the only one defined.
 */
package ru.pelraro.ui.portal

enum class DrawerType {
    Actions
}

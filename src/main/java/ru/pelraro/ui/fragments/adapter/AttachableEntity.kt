/*
 * Anything that can appear in an attachment list by its full name.
 */
package ru.pelraro.ui.fragments.adapter

interface AttachableEntity {
    fun getFullName(): String
}

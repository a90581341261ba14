/*
 * An attachable list entry that holds an id and the name shown for it.
 */
package ru.pelraro.ui.fragments

import ru.pelraro.ui.fragments.adapter.AttachableEntity

open class AttachMoneyViewModel(val id: String, private val fullName: String) : AttachableEntity {
    override fun getFullName(): String = fullName
}

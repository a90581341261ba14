/*
 * Where an attachment list appears; mail reading is the only place listed.
 */
package ru.pelraro.ui.fragments.adapter

enum class AttachLocation {
    MAIL_READ
}

/*
 * The ways a compose screen can be opened; compose code branches on them.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

enum class WayToOpenNewEmail {
    NEW_ACTIONS, NEW_ACTIONS_CONTACT, TO_MYSELF, FORWARD, REPLY, REPLY_ALL, REDIRECT
}

package ru.pelraro.ui.fragments.mailbox.newactions

/** How the "to myself" entry looks among the contacts. */
class EmailToMyselfStyle

package ru.pelraro.logic.profile

/** Whether the avatar of the account was changed. */
data class ChangeAvatarResult(val login: String, val isSuccess: Boolean)

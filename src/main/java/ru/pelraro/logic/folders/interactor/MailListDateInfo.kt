/*
 * Holds three strings, each empty by default, and compares instances by value.
 */
package ru.pelraro.logic.folders.interactor

data class MailListDateInfo(val bounds: String = "", val keys: String = "", val distribution: String = "")

/*
 * A string array-list extra as a set, duplicates merged; null if absent.
 */
package ru.pelraro.utils

import android.content.Intent

fun Intent.getStringSet(key: String): Set<String>? = getStringArrayListExtra(key)?.toSet()

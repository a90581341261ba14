/*
 * Maps each query parameter name to its first value; repeats keep only that.
 */
package ru.pelraro.utils

import android.net.Uri

fun Uri.toQueryMap(): Map<String, String?> = queryParameterNames.associateWith { getQueryParameter(it) }

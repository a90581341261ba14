/*
 * A plate meta string counts as present unless it is null or blank; e.g. "  " counts as absent.
 */
package ru.pelraro.logic.content

fun String?.isPlateMetaPresent(): Boolean = !isNullOrBlank()

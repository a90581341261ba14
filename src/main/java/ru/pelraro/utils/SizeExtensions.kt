/*
 * Binary units, at most one decimal: 1536 gives "1.5 KB", 500 gives "500 B"; TB is the largest
 * unit.
 */
package ru.pelraro.utils

import java.text.DecimalFormat

private val SIZE_UNITS = arrayOf("KB", "MB", "GB", "TB")

fun Long.toReadableSize(): String {
    if (this < 1024) return "$this B"
    var size = this / 1024.0
    var unit = 0
    while (size >= 1024 && unit < SIZE_UNITS.size - 1) {
        size /= 1024
        unit++
    }
    return DecimalFormat("#.#").format(size) + " " + SIZE_UNITS[unit]
}

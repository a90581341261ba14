/*
 * Holds Time, a class that implements TimeProvider and adds no members.
 */
package ru.pelraro.utils

object TimeUtils {
    class Time : TimeProvider
}

/*
 * Declares an interface with no members; TimeUtils.Time implements it.
 */
package ru.pelraro.utils

interface TimeProvider

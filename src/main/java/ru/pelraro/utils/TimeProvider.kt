package ru.pelraro.utils

interface TimeProvider {
    fun getCurrentTimeMillis(): Long
}

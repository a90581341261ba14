/*
 * Declares BarPlace, an enum class with no constants or members.
 */
package ru.pelraro.logic.content

enum class BarPlace

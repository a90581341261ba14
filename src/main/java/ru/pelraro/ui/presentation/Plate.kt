/*
 * A marker interface with no members; implementing it needs no methods.
 */
package ru.pelraro.ui.presentation

interface Plate

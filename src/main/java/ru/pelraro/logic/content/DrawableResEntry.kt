/*
 * Declares DrawableResEntry, a class with no members or constructor parameters.
 */
package ru.pelraro.logic.content

class DrawableResEntry

/*
 * A class with no members, so an instance holds no state.
 */
package ru.pelraro.logic.plates

class ShowRule

/*
 * Pairs an event URI with the id of the message it came from; as a data class it compares by both.
 */
package ru.pelraro.calendar.data

data class MLEvent(val eventUri: String, val messageId: String)

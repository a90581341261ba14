/*
 * A class with no members.
 */
package ru.pelraro.calls.model

class CallsConfig

/*
 * Holds a configuration as one unparsed JSON string, fixed at construction.
 */
package ru.pelraro.config.dto

class DTORawConfiguration(val json: String)

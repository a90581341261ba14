/*
 * Tags a configuration's source; load keeps a REMOTE configuration when a later DEFAULT load
 * finishes.
 */
package ru.pelraro.config.dto

enum class ConfigurationType { DEFAULT, REMOTE }

/*
 * Declares no members, so ConfigurationRepository.load can pass an empty anonymous object for it.
 */
package ru.pelraro.config

interface RustoreInfoProvider

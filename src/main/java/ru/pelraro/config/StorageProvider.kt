/*
 * Declares no members; ConfigurationRepository.load passes an empty anonymous object, and several
 * mappers take one.
 */
package ru.pelraro.config

interface StorageProvider

/*
 * Converts From into To; mapEntity, unless overridden, simply calls map.
 */
package ru.pelraro.config.dto

interface DTOMapper<From, To> {
    fun map(from: From): To

    fun mapEntity(from: From): To = map(from)
}

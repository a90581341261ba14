/*
 * Holds no data; DTOFastReplyMapper builds a fresh instance on every map call.
 */
package ru.pelraro.config

class FastReplyConfig

/*
 * Pairs a result with auth info; either of them may be null.
 */
package ru.pelraro.network.processor

class AuthResult<R, A>(val result: R?, val authInfo: A?)

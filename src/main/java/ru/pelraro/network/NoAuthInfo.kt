/*
 * An empty class with no fields or methods.
 */
package ru.pelraro.network

class NoAuthInfo

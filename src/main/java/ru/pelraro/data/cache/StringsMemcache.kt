/*
 * Declares a class with no members, state or constructor arguments.
 */
package ru.pelraro.data.cache

class StringsMemcache

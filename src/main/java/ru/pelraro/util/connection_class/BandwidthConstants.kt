/*
 * Declares an empty class with no fields, constants or methods.
 */
package ru.pelraro.util.connection_class

class BandwidthConstants

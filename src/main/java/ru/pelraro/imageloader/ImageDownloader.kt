/*
 * Declares an interface with no members, so implementers take on no contract.
 */
package ru.pelraro.imageloader

interface ImageDownloader

/*
 * Receives, as a plain string, the path chosen for saving a file.
 */
package ru.pelraro.ui.attachmentsgallery.browser

interface FileSaver {
    fun saveFile(link: String)
}

package ru.pelraro.portal.features

interface AttachGalleryHost {
    /**
     * Runs the callback once the gallery has attachments, and again each time they change.
     */
    fun invokePostInit(callback: (AttachGalleryHost) -> Unit)
}

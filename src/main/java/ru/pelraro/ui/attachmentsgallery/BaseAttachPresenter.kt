/*
 * Holds what a gallery page needs and implements the shared open-or-download step. If the
 * interactor already has this letter's file, the view opens it with the attachment's content type.
 * Otherwise a download starts when the connection provider reports a network, and a no-connection
 * message is shown when it doesn't. Subclasses can extend onShown, onDownloadClicked and getView.
 */
package ru.pelraro.ui.attachmentsgallery

import com.my.mail.R
import java.io.File
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.utils.StringResolver

/**
 * A page of the attachment gallery: opens the downloaded file, or downloads it first.
 */
abstract class BaseAttachPresenter(
    private val view: View,
    private val interactor: AttachInteractor,
    private val analytics: MailAppAnalytics,
    private val mailId: String,
    private val from: String,
    private val attachHolder: AttachHolder,
    private val connectionStateProvider: ConnectionStateProvider,
    private val configurationRepository: ConfigurationRepository,
    private val stringResolver: StringResolver
) {
    interface View {
        fun openFile(file: File, mimeType: String?)
        fun showError(message: String)
    }

    fun getAttach(): AttachInformation = attachHolder.attach

    fun getAttachFile(): File? = interactor.getAttachFile(mailId, getAttach())

    fun getConfigurationRepository(): ConfigurationRepository = configurationRepository

    fun getAnalytics(): MailAppAnalytics = analytics

    fun openAttach() {
        // Example: with no downloaded file, getAttachFile is null, so the elvis branch starts a
        // download instead of opening.
        getAttachFile()?.let { view.openFile(it, getAttach().contentType) } ?: onDownloadClicked()
    }

    open fun onShown() {}

    /**
     * Offline, no download starts and only the error message is shown.
     */
    open fun onDownloadClicked() {
        if (connectionStateProvider.isConnected()) {
            interactor.download(mailId, from, getAttach())
        } else {
            view.showError(stringResolver.getString(R.string.attach_no_connection))
        }
    }

    open fun getView(): View = view
}

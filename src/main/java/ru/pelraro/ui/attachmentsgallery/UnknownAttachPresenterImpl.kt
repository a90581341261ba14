/*
 * Presenter for an attachment screen that handles the view's clicks and lifecycle callbacks and
 * reports analytics events carrying the file's extension and size in bytes. Opening, downloading
 * and showing the screen go through the base class first, and analytics is logged after that. One
 * safety check decides whether the view opens with or without a safety plate and whether the
 * "plate shown" event is logged. The check reads the configuration, the attachment and this
 * presenter's folderId each time it runs, so it follows the configuration's current state.
 */
package ru.pelraro.ui.attachmentsgallery

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.kaspersky.SafeAttachmentsDelegate
import ru.pelraro.utils.StringResolver

class UnknownAttachPresenterImpl(
    private val view: UnknownAttachPresenter.View,
    private val interactor: AttachInteractor,
    analytics: MailAppAnalytics,
    mailId: String,
    from: String,
    private val folderId: Long,
    attachHolder: AttachHolder,
    connectionObservable: ConnectionStateProvider,
    configurationRepository: ConfigurationRepository,
    stringResolver: StringResolver,
) : BaseAttachPresenter(
    view,
    interactor,
    analytics,
    mailId,
    from,
    attachHolder,
    connectionObservable,
    configurationRepository,
    stringResolver
), UnknownAttachPresenter {

    /**
     * Falls back to an empty string when getAttachFile() returns null, so analytics events always
     * receive a non-null extension.
     */
    private fun fileExtension(): String = getAttachFile()?.extension.orEmpty()

    /**
     * True only when all three hold: SafeAttachmentsDelegate supports the attachment, folderId is
     * not among the excluded folder ids, and the safety plate setting is not NONE. Example: a
     * supported attachment in folder 7 with excluded ids [7] gives false.
     */
    private fun isKasperskySafe(): Boolean {
        val repository = getConfigurationRepository()
        val devConfigs = repository.getConfiguration().getKasperskyConfig()
        val attachSafetyPlate = devConfigs.getAttachSafetyPlate()
        val excludedFolders = devConfigs.getExcludedFolderIds()

        // A new delegate is built on every call, so nothing is cached between checks.
        val isKasperskySafeExtension = SafeAttachmentsDelegate().isSupported(getAttach())
        val isDangerousFolder = folderId in excludedFolders

        return isKasperskySafeExtension && !isDangerousFolder && attachSafetyPlate != Configuration.AttachSafetyPlate.NONE
    }

    /**
     * Uses the same check as onShown, so the plate the user sees after opening matches the plate
     * event logged when the screen appeared.
     */
    override fun onActionClicked() {
        if (isKasperskySafe()) {
            view.openWithSafetyPlate()
        } else {
            view.openWithoutSafetyPlate()
        }
    }

    /**
     * Retry logs the same download event as the first download, so analytics does not tell the two
     * apart.
     */
    override fun onDownloadRetry() {
        view.retryDownload()
        getAnalytics().onCloudAttachFileDownloadClicked(
            fileExtension(),
            getAttach().fileSizeInBytes
        )
    }

    override fun onOpenClicked() {
        super.openAttach()
        getAnalytics().onCloudAttachFileOpenClicked(
            fileExtension(),
            getAttach().fileSizeInBytes
        )
    }

    override fun onShowCloudFile() {
        getAnalytics().onShowCloudAttachFile(
            fileExtension(),
            getAttach().fileSizeInBytes
        )
    }

    /**
     * super.onShown() runs first, and the plate event is sent only when the safety check passes.
     */
    override fun onShown() {
        super.onShown()
        if (isKasperskySafe()) {
            getAnalytics().attachStatusPlateShowed(
                "attach_screen",
                "healthy"
            )
        }
    }

    /**
     * Always reports the "healthy" status and does not re-run the safety check.
     */
    override fun onStatusPlateClicked() {
        getAnalytics().attachStatusPlateClicked(
            "attach_screen",
            "healthy"
        )
    }

    override fun onDownloadClicked() {
        super.onDownloadClicked()
        getAnalytics().onCloudAttachFileDownloadClicked(
            fileExtension(),
            getAttach().fileSizeInBytes
        )
    }

    /**
     * Returns the constructor's view with the narrower UnknownAttachPresenter.View type.
     */
    override fun getView(): UnknownAttachPresenter.View {
        return view
    }

    companion object
}

/*
 * Lists the events a page for an attachment reports to its presenter, and adds safety-plate and
 * retry callbacks to the base view.
 */
package ru.pelraro.ui.attachmentsgallery

interface UnknownAttachPresenter {
    fun onActionClicked()
    fun onDownloadRetry()
    fun onOpenClicked()
    fun onShowCloudFile()
    fun onShown()
    fun onStatusPlateClicked()
    fun onDownloadClicked()
    fun getView(): View

    interface View : BaseAttachPresenter.View {
        fun openWithSafetyPlate()
        fun openWithoutSafetyPlate()
        fun retryDownload()
    }
}

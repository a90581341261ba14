package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

interface MailAppAnalytics {
    fun onCommonListMoveToBinSelectedItems(count: Int, metaThreadFolder: String, evaluated: String, type: String, dateInfo: MailListDateInfo)
    fun onMessageShowed(
        launchFromPush: Boolean, read: Boolean, trustedUrlName: String, mailId: String, account: String, folderCategory: String,
        mailCategory: String, messageCategory: String, isAmp: Boolean, folderId: Long, coloredLabels: String, dateInfo: MailListDateInfo,
        hasAttachments: Boolean
    )
    fun quickActionArchive(threadsEnabled: Boolean, metaThreadFolder: String, dateInfo: MailListDateInfo)
    fun quickActionDeleteThread(threadsEnabled: Boolean, metaThreadFolder: String, dateInfo: MailListDateInfo)
    fun quickActionMarkNoSpamThread(threadsEnabled: Boolean, metaThreadFolder: String, dateInfo: MailListDateInfo)
    fun quickActionMarkSpamThread(threadsEnabled: Boolean, metaThreadFolder: String, dateInfo: MailListDateInfo)
    fun quickActionMarkThread(threadsEnabled: Boolean, metaThreadFolder: String, name: String, dateInfo: MailListDateInfo)
    fun quickActionMoveThread(threadsEnabled: Boolean, metaThreadFolder: String, dateInfo: MailListDateInfo)
    fun quickActionMoveToBinThread(threadsEnabled: Boolean, metaThreadFolder: String, type: String, dateInfo: MailListDateInfo)
    fun archiveSelectedMailsMessageList(count: Int, metaThreadFolder: String, evaluate: String, dateInfo: MailListDateInfo)
    fun deleteSelectedItemsMessageList(count: Int, metaThreadFolder: String, evaluate: String, dateInfo: MailListDateInfo)
    fun markMailsAndUnselectMessageList(metaThreadFolder: String, name: String, count: Int, dateInfo: MailListDateInfo)
    fun markNoSpamSelectedItemsMessageList(count: Int, metaThreadFolder: String, evaluate: String, dateInfo: MailListDateInfo)
    fun markSpamSelectedItemsMessageList(count: Int, metaThreadFolder: String, evaluate: String, dateInfo: MailListDateInfo)
    fun messageAction(action: String, dateInfo: MailListDateInfo)
    fun messageAction(action: String, threadEnabled: Boolean, messageId: String, account: String, dateInfo: MailListDateInfo)
    fun messageInThreadAction(messageId: String, action: String, account: String, dateInfo: MailListDateInfo)
    fun messageLeave(account: String, messageId: String, duration: Long, dateInfo: MailListDateInfo)
    fun messageListQuickAction(action: String, threadsEnabled: Boolean, folderId: String?, metaThreadFolder: String?, dateInfo: MailListDateInfo)
    fun messageListQuickActionMoveToBin(threadsEnabled: Boolean, folderId: String?, metaThreadFolder: String?, type: String, dateInfo: MailListDateInfo)
    fun messagePageChange(method: String, mailId: String, account: String, dateInfo: MailListDateInfo)
    fun moveSelectedItemsMessageList(count: Int, metaThreadFolder: String, evaluate: String, folderType: String, dateInfo: MailListDateInfo)
    fun moveToBinSelectedItemsMessageList(count: Int, metaThreadFolder: String, evaluate: String, type: String, dateInfo: MailListDateInfo)
    fun onCommonListArchiveSelectedItems(count: Int, metaThreadFolder: String, evaluated: String, dateInfo: MailListDateInfo)
    fun onCommonListDeleteSelectedItems(count: Int, metaThreadFolder: String, evaluated: String, dateInfo: MailListDateInfo)
    fun onCommonListMarkMailsAndUnselect(name: String, count: Int, metaThreadFolder: String, dateInfo: MailListDateInfo)
    fun onCommonListMarkNoSpamSelectedItems(count: Int, metaThreadFolder: String, evaluated: String, dateInfo: MailListDateInfo)
    fun onCommonListMarkSpamSelectedItems(count: Int, metaThreadFolder: String, evaluated: String, dateInfo: MailListDateInfo)
    fun onCommonListMoveSelectedItems(count: Int, metaThreadFolder: String, evaluated: String, folderType: String, dateInfo: MailListDateInfo)
    fun onOmicronPromoDialogShown(promoId: String)
    fun onCloseOmicronPromoDialog(source: String, promoId: String, data: String)
    fun onOmicronPromoDialogButtonClick(promoId: String, actionId: String, data: String)
    fun invalidUrlFromOmicronPromoPlate(promoId: String)
    fun invalidJsonOmicronPromoPlate(promoId: String, message: String)
    fun setUpHelpersRepositoryTime(evaluated: String)
    fun onCloudAttachFileDownloadClicked(extension: String, size: Long)
    fun onCloudAttachFileOpenClicked(extension: String, size: Long)
    fun onShowCloudAttachFile(extension: String, size: Long)
    fun attachStatusPlateShowed(screen: String, status: String)
    fun attachStatusPlateClicked(screen: String, status: String)
}

/*
 * Contract for the user profile screen's logic. Command methods cover choosing a photo, changing
 * the avatar, saving fields or values, loading and reloading profiles, and clearing state. Results
 * come back through DataChannels rather than return values. LoadState reports progress with sizes
 * and then completion.
 */
package ru.pelraro.ui.fragments.settings

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.profile.ChangeAvatarResult
import ru.pelraro.march.channel.DataChannel

interface UserProfileInteractor {

    fun onChoosePhotoAction(action: ChoosePhotoActions)
    fun changeAvatar(login: String, filePath: String)
    fun saveProfileField(login: String, valueKey: String, value: String, prevValue: String?)
    fun loadProfile(login: String?)
    fun saveProfileValue(login: String?, key: String, value: String?)
    fun reloadProfiles()
    fun clearProfileState()

    val changeAvatarChannel: DataChannel<ChangeAvatarResult>
    val saveSuccessChannel: DataChannel<Boolean>
    val choosePhotoChannel: DataChannel<ChoosePhotoActions>

    val changeNameChannel: DataChannel<ChangeNameResult>
    val loadStateChannel: DataChannel<LoadState>
    val profilesChannel: DataChannel<List<MailboxProfile>>

    sealed class LoadState {
        // Progress is reported as two Long values, the amount done and the total size.
        data class InProgress(val progress: Long, val totalSize: Long): LoadState()
        object Finished : LoadState()
    }

    data class ChangeNameResult(val isSuccess: Boolean, val accountInfo: AccountInfo)
}

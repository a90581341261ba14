/*
 * Turns data manager callbacks into values on the data channels that the profile screen observes.
 * Each operation starts a call on the data manager, and when the call answers, the matching
 * channel is set: avatar upload progress and result, the name save result, plain save success, or
 * loaded profiles. Field saves go through one private helper that maps the listener's success or
 * error to a boolean.
 */
package ru.pelraro.ui.fragments.settings

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.profile.ChangeAvatarResult
import ru.pelraro.march.channel.DataChannel

/** Loads and edits the user's profile through the data manager. */
class UserProfileInteractorImpl(private val dataManager: CommonDataManager) : UserProfileInteractor {

    override val changeAvatarChannel = DataChannel<ChangeAvatarResult>()
    override val saveSuccessChannel = DataChannel<Boolean>()
    override val choosePhotoChannel = DataChannel<ChoosePhotoActions>()
    override val changeNameChannel = DataChannel<UserProfileInteractor.ChangeNameResult>()
    override val loadStateChannel = DataChannel<UserProfileInteractor.LoadState>()
    override val profilesChannel = DataChannel<List<MailboxProfile>>()

    /**
     * Only publishes the chosen source; whoever observes the channel starts the picking.
     */
    override fun onChoosePhotoAction(action: ChoosePhotoActions) = choosePhotoChannel.set(action)

    override fun changeAvatar(login: String, filePath: String) {
        // Progress updates carry the sent and total counts. On completion the load state becomes
        // Finished before the result is published, whether or not the upload succeeded.
        dataManager.changeAvatar(MailboxContext(MailboxProfile(login)), filePath,
            { loadStateChannel.set(UserProfileInteractor.LoadState.InProgress(it.sent, it.total)) }) { success ->
            loadStateChannel.set(UserProfileInteractor.LoadState.Finished)
            changeAvatarChannel.set(ChangeAvatarResult(login, success))
        }
    }

    override fun saveProfileField(login: String, valueKey: String, value: String, prevValue: String?) {
        save(login, valueKey, value) { success ->
            changeNameChannel.set(UserProfileInteractor.ChangeNameResult(success, AccountInfo(login, valueKey, if (success) value else prevValue)))
        }
    }

    override fun loadProfile(login: String?) {
        // A null login accepts any profile, and otherwise profiles of other logins are dropped;
        // each accepted callback publishes a one-item list.
        dataManager.loadUserData { profile, _ -> if (login == null || login == profile.login) profilesChannel.set(listOf(profile)) }
    }

    override fun saveProfileValue(login: String?, key: String, value: String?) {
        // A null login falls back to the current login, and a null value is saved as the empty
        // string.
        save(login ?: dataManager.currentLogin, key, value.orEmpty()) { saveSuccessChannel.set(it) }
    }

    /**
     * Reloads without a login filter.
     */
    override fun reloadProfiles() = loadProfile(null)

    override fun clearProfileState() = loadStateChannel.set(UserProfileInteractor.LoadState.Finished)

    private fun save(login: String, key: String, value: String, onResult: (Boolean) -> Unit) {
        dataManager.saveUserData(login, key, value, object : DataManager.ChangeNameListener {
            override fun onSuccess() = onResult(true)

            // The error text is dropped; only the failure is reported.
            override fun onError(error: String?) = onResult(false)
        })
    }
}

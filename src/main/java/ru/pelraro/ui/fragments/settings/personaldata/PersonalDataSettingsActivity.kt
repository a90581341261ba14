/*
 * Lets the current user edit the first name and change the avatar, with an edit field and two
 * buttons built in code and driven through a profile interactor. Button clicks call the
 * interactor, and observers of its channels fill the field, show toasts or open the image picker.
 * A picked image is copied into the cache and uploaded as the new avatar. Without a current login,
 * the activity finishes at once.
 */
package ru.pelraro.ui.fragments.settings.personaldata

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.my.mail.R
import java.io.File
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.fragments.settings.ChoosePhotoActions
import ru.pelraro.ui.fragments.settings.UserProfileInteractor
import ru.pelraro.ui.fragments.settings.UserProfileInteractorImpl

/** The signed-in user's name and avatar. */
class PersonalDataSettingsActivity : BaseSettingsActivity() {

    private lateinit var interactor: UserProfileInteractor
    private lateinit var login: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataManager = CommonDataManager.from(this)
        // finish returns Unit, so this return leaves onCreate with interactor still unset.
        login = dataManager.currentLogin ?: return finish()
        interactor = UserProfileInteractorImpl(dataManager)
        val name = EditText(this).apply { id = R.id.profile_first_name }
        val save = Button(this).apply { id = R.id.profile_save; setText(R.string.profile_save) }
        val avatar = Button(this).apply { id = R.id.profile_avatar; setText(R.string.profile_change_avatar) }
        // The views are added to the container of the layout set in BaseSettingsActivity.
        val container = findViewById<ViewGroup>(R.id.container)
        listOf(name, save, avatar).forEach { container.addView(it) }
        // The last name known to be stored, passed as prevValue when saving.
        var savedName: String? = null
        interactor.profilesChannel.observe(this) { profiles ->
            savedName = profiles[0].getUserData(FIRST_NAME)
            name.setText(savedName)
        }
        interactor.changeNameChannel.observe(this) {
            // After a save this becomes the new name on success, or the previous one on failure,
            // as carried in AccountInfo.
            savedName = it.accountInfo.value
            toast(if (it.isSuccess) R.string.profile_saved else R.string.profile_not_saved)
        }
        // The picker opens only through this channel, after the avatar button publishes GALLERY.
        interactor.choosePhotoChannel.observe(this) {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR)
        }
        interactor.changeAvatarChannel.observe(this) {
            toast(if (it.isSuccess) R.string.profile_avatar_changed else R.string.profile_avatar_not_changed)
        }
        // The field's current text is sent together with savedName as the value to fall back on.
        save.setOnClickListener { interactor.saveProfileField(login, FIRST_NAME, name.text.toString(), savedName) }
        avatar.setOnClickListener { interactor.onChoosePhotoAction(ChoosePhotoActions.GALLERY) }
        interactor.loadProfile(login)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pick that returns no data starts no upload.
        val uri = data?.data ?: return
        // Every pick overwrites the same cache file.
        val file = File(cacheDir, "avatar")
        // The image is copied so that the upload can read it by path; use closes both streams.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        interactor.changeAvatar(login, file.path)
    }

    private fun toast(text: Int) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    private companion object {
        const val FIRST_NAME = "first_name"
        const val REQUEST_AVATAR = 1
    }
}

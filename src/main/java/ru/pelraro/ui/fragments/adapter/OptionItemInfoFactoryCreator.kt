/*
 * Builds side-menu option items from string resources and click callbacks. Each one-letter method
 * resolves its title through the stored context and pairs it with the given callback in an
 * OptionsAdapter.OptionItemInfo, which the OptionSection subclasses later draw. The constructor is
 * private, so the companion's a(context) is the only way to get a creator.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import com.my.mail.R

/** Makes the side menu's items, each with its title and click action. */
class OptionItemInfoFactoryCreator private constructor(private val context: Context) {

    /**
     * The title is read when the item is made, so a later change of locale or resources does not
     * reach items already built.
     */
    private fun item(title: Int, onClick: () -> Unit) = OptionsAdapter.OptionItemInfo(context.getString(title), onClick)

    fun a(onClick: () -> Unit) = item(R.string.options_information, onClick)
    fun c(onClick: () -> Unit) = item(R.string.options_covid, onClick)
    fun d(onClick: () -> Unit) = item(R.string.options_online_bonus, onClick)
    fun g(onClick: () -> Unit) = item(R.string.options_developer, onClick)
    fun h(onClick: () -> Unit) = item(R.string.options_settings, onClick)
    fun i(onClick: () -> Unit) = item(R.string.options_mini_app, onClick)
    fun l(onClick: () -> Unit) = item(R.string.options_calls, onClick)
    fun m(onClick: () -> Unit) = item(R.string.options_appearance, onClick)
    fun o(onClick: () -> Unit) = item(R.string.options_fines, onClick)
    fun s(onClick: () -> Unit) = item(R.string.options_login_security, onClick)
    fun v(onClick: () -> Unit) = item(R.string.options_mailbox_settings, onClick)
    fun w(onClick: () -> Unit) = item(R.string.options_personal_data, onClick)
    fun x(onClick: () -> Unit) = item(R.string.options_address_book, onClick)
    fun y(onClick: () -> Unit) = item(R.string.options_clean_master, onClick)
    fun z(onClick: () -> Unit) = item(R.string.options_cloud, onClick)

    companion object {
        // JvmStatic lets Java call OptionItemInfoFactoryCreator.a(context) directly instead of
        // through the Companion object.
        @JvmStatic
        fun a(context: Context) = OptionItemInfoFactoryCreator(context)
    }
}

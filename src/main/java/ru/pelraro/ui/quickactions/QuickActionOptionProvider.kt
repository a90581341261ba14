package ru.pelraro.ui.quickactions

import android.content.Context
import com.my.mail.R

/** The actions a right swipe offers. */
class QuickActionOptionProvider(context: Context) {

    fun getOptions(): List<Int> = listOf(R.string.quick_action_mark_read, R.string.quick_action_flag)
}

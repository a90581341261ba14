/*
 * A context counts as signed in when CommonDataManager reports a current login; @JvmStatic lets
 * Java call it as a static method.
 */
package ru.pelraro.auth

import android.content.Context
import ru.pelraro.logic.content.impl.CommonDataManager

object AuthUtil {
    @JvmStatic
    fun isAuthorized(context: Context): Boolean = CommonDataManager.from(context).getCurrentLogin() != null
}

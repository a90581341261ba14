/*
 * A validator maps data to a Result, such as OkResult or a ResStrResult holding a string resource
 * and format arguments.
 */
package ru.pelraro.registration.validator

import androidx.annotation.StringRes

abstract class UserDataValidator {

    abstract fun getValidationResult(data: Any?): Result

    abstract class Result

    class OkResult : Result()

    class ResStrResult(@StringRes val resId: Int, vararg val formatArgs: Any?) : Result()
}

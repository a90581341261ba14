/*
 * Sorts an HTTP status code into a labelled class by its hundreds digit.
 */
package ru.pelraro.network

enum class StatusCodeToMessage(val value: String) {
    NO_RESPONSE("No_Response"),
    SUCCESS("Success"),
    REDIRECT("Redirect"),
    CLIENT_ERROR("Client_Error"),
    SERVER_ERROR("Server_Error");

    companion object {
        /**
         * Example: 404 falls in 400..499 and gives CLIENT_ERROR. Codes outside 200..599, such as 0
         * or 101, give NO_RESPONSE.
         */
        @JvmStatic
        fun from(statusCode: Int): StatusCodeToMessage = when (statusCode) {
            in 200..299 -> SUCCESS
            in 300..399 -> REDIRECT
            in 400..499 -> CLIENT_ERROR
            in 500..599 -> SERVER_ERROR
            else -> NO_RESPONSE
        }
    }
}

/*
 * One recorded ad action, optionally tied to a provider id, with whether it was sent.
 */
package ru.pelraro.ads.model.entity

data class AdStatisticEntity(val actionType: ActionType, val providerId: Long? = null, val isSent: Boolean = false) {
    enum class ActionType { SHOWNONSCROLL, CLICK, CLOSEDBYUSER }
}

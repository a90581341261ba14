/*
 * Declares no members, so implementing it only marks a type.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

interface FastReplyResolver

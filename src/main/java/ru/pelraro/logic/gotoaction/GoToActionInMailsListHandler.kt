/*
 * A marker interface: it declares no methods for implementers to provide.
 */
package ru.pelraro.logic.gotoaction

interface GoToActionInMailsListHandler

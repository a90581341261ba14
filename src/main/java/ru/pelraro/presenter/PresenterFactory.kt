/*
 * Declares PresenterFactory as an interface with no members, so implementing it requires no
 * methods.
 */
package ru.pelraro.presenter

interface PresenterFactory

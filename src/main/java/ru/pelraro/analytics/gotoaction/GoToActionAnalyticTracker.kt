/*
 * An interface with no members.
 */
package ru.pelraro.analytics.gotoaction

interface GoToActionAnalyticTracker

/*
 * A Kotlin interface without members.
 */
package ru.pelraro.mailapp

interface AnalyticsSender

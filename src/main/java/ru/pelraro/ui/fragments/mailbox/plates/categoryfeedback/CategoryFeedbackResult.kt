/*
 * Outcome of a category feedback send; only SUCCESS blocks further sends.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

enum class CategoryFeedbackResult {
    SUCCESS, ERROR
}

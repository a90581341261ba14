package ru.pelraro.ui.fragments.mailbox.category

import ru.pelraro.analytics.LogEvaluator

/** The category plate's kind for analytics: "primary", "secondary" or "empty". */
class ChangeCategoryPlateTypeEvaluator(private val viewModel: CategoryViewModel) : LogEvaluator<Void?> {
    override fun evaluate(value: Void?) = viewModel.type.name.lowercase()

    override fun abort() = false
}

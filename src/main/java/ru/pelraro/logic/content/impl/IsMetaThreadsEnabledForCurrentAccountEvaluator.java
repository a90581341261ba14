/*
 * Supplies analytics with a flag read fresh from the configuration on each evaluate() call,
 * through the repository built from the stored context.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.config.ConfigurationRepository;

/** "true" when the configuration groups letters into meta threads, for analytics. */
public class IsMetaThreadsEnabledForCurrentAccountEvaluator implements LogEvaluator<Void> {

    private final Context context;

    public IsMetaThreadsEnabledForCurrentAccountEvaluator(Context context) {
        this.context = context;
    }

    @Override
    public String evaluate(Void value) {
        // An empty meta-thread folder list gives "false", and any entry gives "true".
        return String.valueOf(!ConfigurationRepository.from(context).getConfiguration().getMetaThreadFolders().isEmpty());
    }

    @Override
    public boolean abort() {
        // Always false, so this value never cancels the event.
        return false;
    }
}

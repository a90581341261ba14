/*
 * Adds logging metadata to Command. The event and parameter names both default to the runtime
 * class's simple name. A concurrent map holds string parameters, and its getter returns that map
 * itself, so callers can add entries that later readers see.
 */
package ru.pelraro.mailbox.cmd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CommandWithExecutionInfo<P, R> extends Command<P, R> {

    private final Map<String, String> mParamsForLogger = new ConcurrentHashMap<>();

    public CommandWithExecutionInfo(P params) {
        super(params);
    }

    public String getLoggerEventName() {
        return getClass().getSimpleName();
    }

    public String getLoggerParamName() {
        return getClass().getSimpleName();
    }

    public Map<String, String> getParamsForLogger() {
        return mParamsForLogger;
    }
}

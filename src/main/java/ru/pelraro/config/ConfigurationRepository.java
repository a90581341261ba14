package ru.pelraro.config;

/** Holds the current configuration. */
public interface ConfigurationRepository {

    Configuration getConfiguration();
}

package ru.pelraro.config;

public interface Configuration {
    class PackageCheckerItem {
    }
}

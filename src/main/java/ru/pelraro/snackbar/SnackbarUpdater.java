package ru.pelraro.snackbar;

public interface SnackbarUpdater {
    void showSnackbar(SnackbarParams params);

    void updateSnackbar(SnackbarParams oldParams, SnackbarParams newParams);
}

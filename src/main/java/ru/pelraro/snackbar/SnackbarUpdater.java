package ru.pelraro.snackbar;

public interface SnackbarUpdater {
    void showSnackbar(SnackbarParams params);

    void updateSnackbar(SnackbarParams oldParams, SnackbarParams newParams);

    /** Shows the params in place of the snackbar shown now. */
    default void updateSnackbar(SnackbarParams params) {
        showSnackbar(params);
    }
}

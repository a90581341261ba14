package ru.pelraro.snackbar;

public class SnackbarParams {

    private String message;

    public SnackbarParams setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }
}

package ru.pelraro.data.cmd.server;

public class ChangeAvatarCommand {
    public static class ProgressData {
    }
}

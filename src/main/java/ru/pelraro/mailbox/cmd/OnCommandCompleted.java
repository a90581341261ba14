package ru.pelraro.mailbox.cmd;

public interface OnCommandCompleted {
}

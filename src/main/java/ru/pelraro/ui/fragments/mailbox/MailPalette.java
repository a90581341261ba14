package ru.pelraro.ui.fragments.mailbox;

public class MailPalette {
}

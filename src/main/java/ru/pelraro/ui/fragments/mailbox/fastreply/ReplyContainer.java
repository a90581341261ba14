package ru.pelraro.ui.fragments.mailbox.fastreply;

public class ReplyContainer {
}

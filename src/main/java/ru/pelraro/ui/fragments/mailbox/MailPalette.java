package ru.pelraro.ui.fragments.mailbox;

/** The colours a mail body is shown in. */
public class MailPalette {

    private final boolean mDarkTheme;
    private final int mBackgroundColor;
    private final int mLinkColor;

    public MailPalette(boolean darkTheme, int backgroundColor, int linkColor) {
        mDarkTheme = darkTheme;
        mBackgroundColor = backgroundColor;
        mLinkColor = linkColor;
    }
}

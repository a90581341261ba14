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

    /** The palette as a style sheet for a mail body. */
    public String toStyle() {
        return String.format("<style>:root{color-scheme:%s}body{background-color:#%06X}a{color:#%06X}</style>",
                mDarkTheme ? "dark" : "light", mBackgroundColor & 0xFFFFFF, mLinkColor & 0xFFFFFF);
    }
}

package ru.pelraro.ui.fragments.mailbox;

/** The mail search screen's kinds of search. */
public class SearchMailsFragment {

    public enum SearchType {
        FROM
    }
}

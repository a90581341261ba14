package ru.pelraro.util;

import android.text.TextUtils;

/** The subject of an answer or forward: the original one, or a stand-in when it is empty, with its prefix once. */
public class SubjectBuilder {

    private static final String FORWARD_PREFIX = "Fwd: ";
    private static final String REPLY_PREFIX = "Re: ";

    private String subject;
    private String prefix = "";

    public SubjectBuilder(String subject) {
        this.subject = subject == null ? "" : subject.trim();
    }

    public SubjectBuilder withEmptySubject(String emptySubject) {
        if (TextUtils.isEmpty(subject)) {
            subject = emptySubject;
        }
        return this;
    }

    public SubjectBuilder forward() {
        prefix = FORWARD_PREFIX;
        return this;
    }

    public SubjectBuilder reply() {
        prefix = REPLY_PREFIX;
        return this;
    }

    public String build() {
        return subject.regionMatches(true, 0, prefix, 0, prefix.length()) ? subject : prefix + subject;
    }
}

/*
 * Groups two immutable value holders for a translation, one as input and one as output. Each
 * stores its constructor arguments as given, nulls included, in final fields and returns them
 * unchanged through getters.
 */
package ru.pelraro.data.cmd.server;

public class TranslateLetterCommand {
    /** The letter and the language to translate it into. */
    public static class Params {
        private final String mMailId;
        private final String mLanguage;

        public Params(String mailId, String language) {
            mMailId = mailId;
            mLanguage = language;
        }

        public String getMailId() {
            return mMailId;
        }

        public String getLanguage() {
            return mLanguage;
        }
    }

    /** The translated subject and body. */
    public static class Result {
        private final String mSubject;
        private final String mBody;

        public Result(String subject, String body) {
            mSubject = subject;
            mBody = body;
        }

        public String getSubject() {
            return mSubject;
        }

        public String getBody() {
            return mBody;
        }
    }
}

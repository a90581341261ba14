package ru.pelraro.data.cmd.server;

public class ChangeAvatarCommand {
    /** How many bytes of the avatar are sent, of its total. */
    public static class ProgressData {
        private final long mSent;
        private final long mTotal;

        public ProgressData(long sent, long total) {
            mSent = sent;
            mTotal = total;
        }

        public long getSent() {
            return mSent;
        }

        public long getTotal() {
            return mTotal;
        }
    }
}

/*
 * Wraps a list of suggested short answers, keeping the reference it was given.
 */
package ru.pelraro.data.entities;

import java.util.List;

public class SmartReplyInfo {

    private final List<SmartReply> replies;

    public SmartReplyInfo(List<SmartReply> replies) {
        this.replies = replies;
    }

    public List<SmartReply> getReplies() {
        return replies;
    }
}

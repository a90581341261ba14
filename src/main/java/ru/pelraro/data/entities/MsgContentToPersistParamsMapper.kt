package ru.pelraro.data.entities

import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity

/** Copies what the sent letter keeps of the letter it answers or forwards. */
object MsgContentToPersistParamsMapper {

    fun fillLinkedMessageInfo(content: MessageContentEntity?, params: SendMessagePersistParamsImpl) {
        params.forwardMessageId = content?.forwardMessageId
        params.replyMessageId = content?.replyMessageId
    }
}

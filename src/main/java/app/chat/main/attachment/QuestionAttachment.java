package app.chat.main.attachment;

import java.util.List;

import app.chat.main.model.QaItem;

/** A question card with the answers to pick from. */
public class QuestionAttachment extends CustomAttachment {
    public String question;
    public List<QaItem> answers;

    public QuestionAttachment() {
        super(CustomAttachParser.QUESTION);
    }
}

package com.nd.ele.android.exp.wq.model;

/**
 * A note the note component saved for a wrong question: the data the question passed along
 * (other_data), the note's id and its content.
 */
public class NoteReturn {

    private final String mOtherData;
    private final String mId;
    private final String mContent;

    public NoteReturn(String otherData, String id, String content) {
        mOtherData = otherData;
        mId = id;
        mContent = content;
    }

    public String getOtherData() {
        return mOtherData;
    }

    public String getId() {
        return mId;
    }

    public String getContent() {
        return mContent;
    }
}

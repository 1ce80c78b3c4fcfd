/*
 * Maps one page of a question's replies from the server's JSON with Jackson. total counts every
 * reply of the question, and items holds only this page's replies, each a nested ReplyItem that
 * carries its author as a UcUserInfo. JSON fields not named in the annotations are ignored, so
 * extra server fields do not fail parsing. A field missing from the JSON keeps its Java default
 * (0, false or null).
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of a question's replies, with the number of all its replies.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionReplyList {

    /**
     * Can be larger than getReplyList().size(), since the list holds one page while this counts
     * all replies of the question.
     */
    @JsonProperty("total")
    private int total;
    /**
     * Stays null when the JSON has no items key, so callers must handle null as well as an empty
     * list.
     */
    @JsonProperty("items")
    private List<ReplyItem> replyList;

    public int getTotal() {
        return total;
    }

    public List<ReplyItem> getReplyList() {
        return replyList;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ReplyItem {

        @JsonProperty("reply_id")
        private String replyId;
        @JsonProperty("question_id")
        private String questionId;
        @JsonProperty("uid")
        private long uid;
        @JsonProperty("user_info")
        private UcUserInfo userInfo;
        @JsonProperty("content")
        private String content;
        @JsonProperty("create_time")
        private String createTime;
        @JsonProperty("answer_accepted")
        private boolean answerAccepted;

        public String getReplyId() {
            return replyId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public long getUid() {
            return uid;
        }

        public UcUserInfo getUserInfo() {
            return userInfo;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isAnswerAccepted() {
            return answerAccepted;
        }
    }
}

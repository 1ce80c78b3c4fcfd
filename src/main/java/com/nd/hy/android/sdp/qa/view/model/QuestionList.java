/*
 * Holds the question model that Jackson fills from the Q&A server's JSON, ignoring keys it does
 * not name. QuestionItem is Serializable, so one item can travel in an Intent or Bundle.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Questions of the Q&A server.
 */
public class QuestionList {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class QuestionItem implements Serializable {

        @JsonProperty("question_id")
        private String questionId;
        /**
         * A missing uid reads as 0; user_info is parsed as a UcUserInfo object.
         */
        @JsonProperty("uid")
        private long uid;
        @JsonProperty("user_info")
        private UcUserInfo userInfo;
        @JsonProperty("title")
        private String title;
        @JsonProperty("content")
        private String content;
        @JsonProperty("target_name")
        private String targetName;
        @JsonProperty("create_time")
        private String createTime;
        /**
         * The reply count and accepted answer id are the only fields with setters, so they alone
         * can change after reading; the rest hold the server's values.
         */
        @JsonProperty("reply_count")
        private int replyCount;
        /**
         * Null when the JSON has no accepted_answer_id.
         */
        @JsonProperty("accepted_answer_id")
        private String acceptedAnswerId;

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

        public String getTargetName() {
            return targetName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getAcceptedAnswerId() {
            return acceptedAnswerId;
        }

        public void setAcceptedAnswerId(String acceptedAnswerId) {
            this.acceptedAnswerId = acceptedAnswerId;
        }
    }
}

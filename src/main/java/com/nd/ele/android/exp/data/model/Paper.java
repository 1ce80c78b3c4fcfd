/*
 * Models a paper read from JSON through the Jackson names on its fields. The paper holds an id, a
 * title and an ordered list of parts, each a title with its question ids.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A paper: its parts, each a titled list of question ids.
 */
public class Paper implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    /**
     * Returned as held, not copied, so changes to the list through getParts show up in this paper.
     */
    @JsonProperty("parts")
    private List<Part> parts;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Part> getParts() {
        return parts;
    }

    /**
     * Must itself be Serializable, since it sits inside the serialized parts list.
     */
    public static class Part implements Serializable {

        @JsonProperty("title")
        private String title;

        @JsonProperty("question_ids")
        private List<String> questionIds;

        /**
         * The empty constructor lets Jackson create a Part before filling its fields from JSON.
         */
        public Part() {
        }

        public Part(String title, List<String> questionIds) {
            this.title = title;
            this.questionIds = questionIds;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getQuestionIds() {
            return questionIds;
        }
    }
}

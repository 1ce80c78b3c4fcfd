package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How a new session's paper is chosen: the paper id, or a random one of the exam's papers.
 */
public class ExamPaperStrategy {

    @JsonProperty("paper_id")
    private String paperId;

    public ExamPaperStrategy() {
    }

    public ExamPaperStrategy(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperId() {
        return paperId;
    }
}

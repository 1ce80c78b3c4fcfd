/*
 * Jackson fills it from the JSON that WqService.getWrongQuestions returns. Parcelable lets it go
 * into an Android Bundle or Intent; writeToParcel and the Parcel constructor must handle the same
 * fields in the same order.
 */
package com.nd.ele.android.exp.data.model.wq;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A question in the user's wrong-question book.
 */
public class WrongQuestion implements Parcelable {

    @JsonProperty("wrong_question_id")
    private String wrongQuestionId;

    @JsonProperty("question_id")
    private String questionId;

    public WrongQuestion() {
    }

    /**
     * Reads in the order writeToParcel writes, wrongQuestionId first; a different order would swap
     * the two ids.
     */
    protected WrongQuestion(Parcel in) {
        wrongQuestionId = in.readString();
        questionId = in.readString();
    }

    public String getWrongQuestionId() {
        return wrongQuestionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wrongQuestionId);
        dest.writeString(questionId);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild instances and
     * arrays.
     */
    public static final Creator<WrongQuestion> CREATOR = new Creator<WrongQuestion>() {
        @Override
        public WrongQuestion createFromParcel(Parcel in) {
            return new WrongQuestion(in);
        }

        @Override
        public WrongQuestion[] newArray(int size) {
            return new WrongQuestion[size];
        }
    };
}

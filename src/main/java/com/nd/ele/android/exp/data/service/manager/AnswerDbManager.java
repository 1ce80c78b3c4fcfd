/*
 * Keeps the signed-in user's per-question answers and marks in the local DBFlow database, so they
 * can be read back per exam and session. Every method wraps its work in Observable.defer, so no
 * query runs until subscription, and the user id is read from UcManagerUtil at that moment. Rows
 * are keyed by user, exam, session and question, and both save methods delete the row with the
 * same key before saving, so a save replaces the earlier row rather than adding another. Delete
 * errors in the save paths and in deleteUserAnswerBody are printed and swallowed, so those
 * Observables still emit true.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo_Table;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerBody_Table;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class AnswerDbManager implements DataLayer.AnswerDbService {
    @Override
    public Observable<Boolean> saveUserAnswerBody(final UserAnswerBody userAnswerBody) {
        // Deferring makes the database work run on the subscribing thread, each time someone
        // subscribes.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // A null body is treated as done: true is emitted and the database is not touched.
                if (userAnswerBody == null) {
                    return Observable.just(true);
                }
                // The user id is stamped before the delete because the delete's where clause reads
                // it from this object.
                userAnswerBody.setUserId(UcManagerUtil.getUserId());
                // Drop the previously stored answer for this question before saving the new one
                try {
                    SQLite.delete(UserAnswerBody.class)
                            .where(UserAnswerBody_Table.user_id.is(userAnswerBody.getUserId()))
                            .and(UserAnswerBody_Table.exam_id.is(userAnswerBody.getExamId()))
                            .and(UserAnswerBody_Table.session_id.is(userAnswerBody.getSessionId()))
                            .and(UserAnswerBody_Table.question_id.is(userAnswerBody.getQuestionId()))
                            .query();
                } catch (Exception e) {
                    // The error is only printed, so save still runs; if the delete failed, an
                    // older row for the same question may remain beside the new one.
                    e.printStackTrace();
                }
                // Runs after the delete so the stored row is the latest answer for the question.
                userAnswerBody.save();
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<List<UserAnswerBody>> getUserAnswerBodyList(final String examId, final String sessionId) {
        return Observable.defer(new Func0<Observable<List<UserAnswerBody>>>() {
            @Override
            public Observable<List<UserAnswerBody>> call() {
                // Only the current user's rows for this exam and session come back; rows from
                // other sessions of the same exam are left out.
                List<UserAnswerBody> answerInfos = SQLite.select()
                        .from(UserAnswerBody.class)
                        .where(UserAnswerBody_Table.user_id.is(UcManagerUtil.getUserId()))
                        .and(UserAnswerBody_Table.exam_id.is(examId))
                        .and(UserAnswerBody_Table.session_id.is(sessionId))
                        .queryList();
                return Observable.just(answerInfos);
            }
        });
    }

    @Override
    public Observable<Boolean> deleteUserAnswerBody(final String examId, final String sessionId, final List<String> questionIds) {
        // Removes the listed questions' answers for this user, exam and session, for example after
        // those answers have been handled; other questions' rows stay.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    SQLite.delete(UserAnswerBody.class)
                            .where(UserAnswerBody_Table.user_id.is(UcManagerUtil.getUserId()))
                            .and(UserAnswerBody_Table.exam_id.is(examId))
                            .and(UserAnswerBody_Table.session_id.is(sessionId))
                            .and(UserAnswerBody_Table.question_id.in(questionIds))
                            .query();
                } catch (Exception e) {
                    // Failures are printed and the Observable still emits true, so a subscriber
                    // cannot tell a failed delete from a successful one.
                    e.printStackTrace();
                }
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<Boolean> saveUserMark(final AnswerMarkInfo markInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // A null mark is treated as done without touching the database, like
                // saveUserAnswerBody.
                if (markInfo == null) {
                    return Observable.just(true);
                }
                // The mark belongs to the signed-in user, as the delete below and getUserMarkList read it.
                markInfo.setUserId(UcManagerUtil.getUserId());
                // Drop the previously stored mark for this question before saving the new one
                try {
                    // The user id comes from UcManagerUtil again here, the same value just set on
                    // markInfo.
                    SQLite.delete(AnswerMarkInfo.class)
                            .where(AnswerMarkInfo_Table.user_id.is(UcManagerUtil.getUserId()))
                            .and(AnswerMarkInfo_Table.exam_id.is(markInfo.getExamId()))
                            .and(AnswerMarkInfo_Table.session_id.is(markInfo.getSessionId()))
                            .and(AnswerMarkInfo_Table.question_id.is(markInfo.getQuestionId()))
                            .query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saved even if the delete above threw, since that error is only printed.
                markInfo.save();
                return Observable.just(true);
            }
        });
    }

    /**
     * Clears the user's marks for the exam across all sessions, since no session filter is
     * applied.
     */
    @Override
    public Observable<Boolean> deleteUserMark(final String examId) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // Unlike the other deletes this one has no try/catch, so a database error reaches
                // the subscriber's onError instead of emitting true.
                SQLite.delete(AnswerMarkInfo.class)
                        .where(AnswerMarkInfo_Table.exam_id.is(examId))
                        .and(AnswerMarkInfo_Table.user_id.is(UcManagerUtil.getUserId()))
                        .query();
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<List<AnswerMarkInfo>> getUserMarkList(final String examId, final String sessionId) {
        return Observable.defer(new Func0<Observable<List<AnswerMarkInfo>>>() {
            @Override
            public Observable<List<AnswerMarkInfo>> call() {
                // Filters on session as well as exam and user, so marks made in other sessions of
                // the same exam are not returned.
                List<AnswerMarkInfo> markInfoList = SQLite.select()
                        .from(AnswerMarkInfo.class)
                        .where(AnswerMarkInfo_Table.exam_id.is(examId))
                        .and(AnswerMarkInfo_Table.user_id.is(UcManagerUtil.getUserId()))
                        .and(AnswerMarkInfo_Table.session_id.is(sessionId))
                        .queryList();
                return Observable.just(markInfoList);
            }
        });
    }
}

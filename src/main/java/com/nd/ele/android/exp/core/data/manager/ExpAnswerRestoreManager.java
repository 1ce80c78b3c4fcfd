/*
 * Moves answers between ProblemContext and the answer server. toBody turns an Answer into a
 * UserAnswerBody. The body is saved as a local draft in AnswerDbService, then upload sends it to
 * putUserAnswers together with an MD5 of the bodies' JSON. After the server replies, upload
 * deletes the drafts for those question ids. Each Answer is flagged saveLocal once its draft is
 * saved and submitted once the upload succeeds. restoreUserAnswerJson rebuilds the context's JSON
 * from the server's subs.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.smartcan.commons.util.security.MD5;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Moves answers between the paper context, the local draft store and the answer server. A QTI
 * answer (a JSON object, one entry per item) is uploaded as one sub per item: the item key and
 * its answer JSON. Each upload is saved locally first and its draft deleted once the server has it.
 */
public final class ExpAnswerRestoreManager {

    private ExpAnswerRestoreManager() {
    }

    /**
     * The QTI answer JSON of the subs a server gave back; "" when there are none.
     */
    public static String restoreUserAnswerJson(List<UserAnswerInfo.Sub> subs) {
        // Null or empty subs give "", the same value returned on a parse failure.
        if (subs == null || subs.isEmpty()) {
            return "";
        }
        // A LinkedHashMap keeps the subs' order in the output JSON.
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            for (UserAnswerInfo.Sub sub : subs) {
                // Each sub's answer is JSON text, so it is parsed into a tree and nests as JSON
                // instead of a quoted string; a null answer becomes JSON null. Example: subs
                // ("1","[\"A\"]") and ("2","\"x\"") give {"1":["A"],"2":"x"}.
                answer.put(sub.getId(), sub.getAnswer() == null ? null
                        : ObjectMapperUtils.getMapperInstance().readValue(sub.getAnswer(), Object.class));
            }
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(answer);
        } catch (IOException e) {
            // One sub that fails to parse makes the whole result "".
            return "";
        }
    }

    private static List<UserAnswerInfo.Sub> toSubs(String answerJson) {
        List<UserAnswerInfo.Sub> subs = new ArrayList<>();
        // Null or empty content gives an empty sub list.
        if (TextUtils.isEmpty(answerJson)) {
            return subs;
        }
        try {
            Map<?, ?> map = ObjectMapperUtils.getMapperInstance().readValue(answerJson, Map.class);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // The inverse of restoreUserAnswerJson: each top-level key becomes a sub id and
                // its value is written back to JSON text. Example: {"1":["A"]} gives
                // Sub("1","[\"A\"]").
                subs.add(new UserAnswerInfo.Sub(String.valueOf(entry.getKey()),
                        ObjectMapperUtils.getMapperInstance().writeValueAsString(entry.getValue())));
            }
        } catch (IOException e) {
            // Content that cannot be read as a JSON object, such as plain text or an array, is
            // sent whole as a single sub with id "0".
            subs.add(new UserAnswerInfo.Sub("0", answerJson));
        }
        return subs;
    }

    private static UserAnswerBody toBody(ExpCoreConfig config, int index, Answer answer) {
        UserAnswerBody body = new UserAnswerBody();
        body.setExamId(config.getResourceId());
        body.setSessionId(config.getSessionId());
        // The question id is looked up by the answer's position in the paper.
        body.setQuestionId(ExpPaperManager.findQuizIdByIndex(index));
        body.setSubs(toSubs(answer.getContent()));
        body.setCostSeconds(answer.getCostSecond());
        return body;
    }

    private static String macBody(List<UserAnswerBody> bodies) {
        try {
            // The hash covers the JSON of the whole list, so any change in a field or in order
            // changes it. Both callers call upload inside a flatMap, so the IllegalStateException
            // reaches subscribers as onError.
            return MD5.getMD5(ObjectMapperUtils.getMapperInstance().writeValueAsString(bodies));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Observable<List<UserAnswerInfo>> upload(final ExpCoreConfig config, final List<UserAnswerBody> bodies) {
        final DataLayer.AnswerDbService db = ExpDataLayerHelper.INSTANCE.getAnswerDbService();
        // The ids are collected before the request so that exactly the uploaded questions' drafts
        // are deleted afterwards.
        final List<String> ids = new ArrayList<>();
        for (UserAnswerBody body : bodies) {
            ids.add(body.getQuestionId());
        }
        return ExpDataLayerHelper.INSTANCE.getAnswerService()
                .putUserAnswers(config.getUserPaperAnswerId(), macBody(bodies), bodies)
                .flatMap(new Func1<List<UserAnswerInfo>, Observable<List<UserAnswerInfo>>>() {
                    @Override
                    public Observable<List<UserAnswerInfo>> call(final List<UserAnswerInfo> infos) {
                        // Drafts are deleted only after the server replies; if the upload fails
                        // this step is skipped, and the drafts stay for a later submitAnswerInAll
                        // to send again.
                        return db.deleteUserAnswerBody(config.getResourceId(), config.getSessionId(), ids)
                                .map(new Func1<Boolean, List<UserAnswerInfo>>() {
                                    @Override
                                    public List<UserAnswerInfo> call(Boolean deleted) {
                                        // The deletion's Boolean is ignored; the server's infos
                                        // are passed on.
                                        return infos;
                                    }
                                });
                    }
                });
    }

    /**
     * Uploads the answer at the position (saved locally first); emits what the server stored, or
     * null when the quiz has no answer.
     */
    public static Observable<UserAnswerInfo> submitAnswerInPosition(final ProblemContext context, final ExpCoreConfig config,
                                                                    final int position) {
        final Answer answer = context.getUserAnswer(position);
        if (answer == null) {
            // In RxJava 1 this emits a single null item and completes.
            return Observable.just(null);
        }
        // The body is built at call time, so it captures the answer's content now, not at
        // subscription.
        final UserAnswerBody body = toBody(config, position, answer);
        return ExpDataLayerHelper.INSTANCE.getAnswerDbService().saveUserAnswerBody(body)
                .flatMap(new Func1<Boolean, Observable<List<UserAnswerInfo>>>() {
                    @Override
                    public Observable<List<UserAnswerInfo>> call(Boolean saved) {
                        // The draft is saved before the upload so the answer survives a failed
                        // request; the flag is set whatever Boolean the save emits.
                        answer.setSaveLocal(true);
                        return upload(config, Collections.singletonList(body));
                    }
                })
                .map(new Func1<List<UserAnswerInfo>, UserAnswerInfo>() {
                    @Override
                    public UserAnswerInfo call(List<UserAnswerInfo> infos) {
                        // Submitted is set only once the upload and draft deletion both succeed;
                        // only one body was sent, so the first info is its result.
                        answer.setSubmitted(true);
                        return infos == null || infos.isEmpty() ? null : infos.get(0);
                    }
                });
    }

    /**
     * Saves locally every answer not submitted yet (every answer given, when all is true), then
     * uploads all local drafts of the session. Emits true; nothing to upload is true at once.
     */
    public static Observable<Boolean> submitAnswerInAll(final ProblemContext context, final ExpCoreConfig config,
                                                        final boolean all) {
        // defer postpones the scan to subscription time, so each subscription reads the context's
        // current answers.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                final List<Answer> answers = new ArrayList<>();
                List<UserAnswerBody> bodies = new ArrayList<>();
                for (int i = 0; i < context.getQuizTotalCount(); i++) {
                    Answer answer = context.getUserAnswer(i);
                    // Skips null or empty answers; without all it also skips submitted ones.
                    // Example: answers "A" (submitted), "B" (not submitted) and one empty:
                    // all=false saves only "B", all=true saves "A" and "B".
                    if (answer != null && !TextUtils.isEmpty(answer.getContent()) && (all || !answer.isSubmitted())) {
                        answers.add(answer);
                        bodies.add(toBody(config, i, answer));
                    }
                }
                final DataLayer.AnswerDbService db = ExpDataLayerHelper.INSTANCE.getAnswerDbService();
                // concatMap saves the drafts one at a time, in order, and toList waits for all of
                // them; with no bodies it emits an empty list, so the drafts are still read.
                return Observable.from(bodies)
                        .concatMap(new Func1<UserAnswerBody, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(UserAnswerBody body) {
                                return db.saveUserAnswerBody(body);
                            }
                        })
                        .toList()
                        .flatMap(new Func1<List<Boolean>, Observable<List<UserAnswerBody>>>() {
                            @Override
                            public Observable<List<UserAnswerBody>> call(List<Boolean> saved) {
                                for (Answer answer : answers) {
                                    answer.setSaveLocal(true);
                                }
                                // The drafts are read back from the store, so they include ones
                                // left by earlier failed uploads, not only those saved just now.
                                return db.getUserAnswerBodyList(config.getResourceId(), config.getSessionId());
                            }
                        })
                        .flatMap(new Func1<List<UserAnswerBody>, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(List<UserAnswerBody> drafts) {
                                if (drafts == null || drafts.isEmpty()) {
                                    // With no drafts, this emits true without calling the server.
                                    return Observable.just(true);
                                }
                                return upload(config, drafts).map(new Func1<List<UserAnswerInfo>, Boolean>() {
                                    @Override
                                    public Boolean call(List<UserAnswerInfo> infos) {
                                        // Only the answers gathered in this call are marked
                                        // submitted, even though the upload may have carried older
                                        // drafts too.
                                        for (Answer answer : answers) {
                                            answer.setSubmitted(true);
                                        }
                                        return true;
                                    }
                                });
                            }
                        });
            }
        });
    }
}

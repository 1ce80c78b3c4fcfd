/*
 * Turns server answer records into client state. The two paper-start methods fetch or start an
 * online paper and store its end time, answer time and starting quiz in the shared ExpCacheManager
 * as StartAnswerInfo. updateUserAnswer rebuilds one quiz's answer from stored sub-answers: it
 * parses the restored JSON into a Map, and updateUserAnswerResult scores that Map per sub-question
 * and overall. Results use 0 for not done, 1 for right and 16 for done but not passed; in problem
 * type 3 the code rewrites 16 to 1 or 2 by quiz type.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.data.quiztype.QtiUnknownQuizType;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

public class ExpAnswerResponseManager {

    public ExpAnswerResponseManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 查询在线考试用户当前试卷的历史答案信息
     *
     * @param examId    用户考试的 examId
     * @param quizIndex 开始作答的题目位置
     */
    public static Observable<Boolean> getUserPaperAnswer(String examId, int quizIndex) {
        return ExpDataLayerHelper.INSTANCE.getAnswerService().getUserPaperAnswer(examId)
                .flatMap(new Func1<UserPaperAnswer, Observable<UserPaperAnswer>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<UserPaperAnswer> call(UserPaperAnswer userPaperAnswer) {
                        // A null record passes through unchanged, and the map step below then
                        // skips writing any start info.
                        if (userPaperAnswer == null) {
                            return Observable.just(userPaperAnswer);
                        } else if (userPaperAnswer.getStatus() == 0) { // 标识线上开始考试计时
                            return ExpDataLayerHelper.INSTANCE.getAnswerService().startPaper(userPaperAnswer.getId());
                        } else {
                            // Papers whose status is not 0 are used as fetched, with no start
                            // request.
                            return Observable.just(userPaperAnswer);
                        }
                    }
                })
                .map(new Func1<UserPaperAnswer, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Boolean call(UserPaperAnswer userPaperAnswer) {
                        // Without a record no StartAnswerInfo is cached, yet true is still emitted
                        // so the caller's flow continues.
                        if (userPaperAnswer == null) {
                            return true;
                        }

                        long submitTimeMs = TimeUtils.formatLong(userPaperAnswer.getEndTime());
                        // answerTime 单位为秒
                        int totalSeconds = userPaperAnswer.getAnswerTime();

                        // Positive seconds become milliseconds, so 90 gives 90000, while 0 or
                        // negatives such as -1 pass through as is; the product is computed in int,
                        // so values above 2147483 seconds wrap before widening to long.
                        long answerTimeMs = totalSeconds <= 0 ? totalSeconds : totalSeconds * 1000;

                        StartAnswerInfo startAnswerInfo = new StartAnswerInfo(submitTimeMs, answerTimeMs, quizIndex);
                        // Stored in the same ExpCacheManager singleton that BaseDramaDirector
                        // saves, restores and clears.
                        ExpCacheManager.getInstance().setStartAnswerInfo(startAnswerInfo);
                        return true;
                    }
                });
    }

    /**
     * 将线下试卷 在线化
     *
     * @param userPaperAnswerId 标示此张试卷在线记录的中间态Id
     * @param quizIndex         开始作答的题目位置
     */
    public static Observable<Boolean> startPaper(String userPaperAnswerId, int quizIndex) {
        // Unlike getUserPaperAnswer, this starts the paper at once without checking its status;
        // the map step that follows repeats the same null handling and time conversion.
        return ExpDataLayerHelper.INSTANCE.getAnswerService().startPaper(userPaperAnswerId)
                .map(new Func1<UserPaperAnswer, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Boolean call(UserPaperAnswer userPaperAnswer) {
                        if (userPaperAnswer == null) {
                            return true;
                        }

                        long submitTimeMs = TimeUtils.formatLong(userPaperAnswer.getEndTime());
                        // answerTime 单位为秒
                        int totalSeconds = userPaperAnswer.getAnswerTime();

                        long answerTimeMs = totalSeconds <= 0 ? totalSeconds : totalSeconds * 1000;

                        StartAnswerInfo startAnswerInfo = new StartAnswerInfo(submitTimeMs, answerTimeMs, quizIndex);
                        ExpCacheManager.getInstance().setStartAnswerInfo(startAnswerInfo);
                        return true;
                    }
                });
    }

    /**
     * 根据用户答案，获取第一个没有完成的小题
     */
    public static int getFirstResponsePosition(ProblemContext context) {
        int quizIndex = 0;
        // Returns the first index whose answer is missing or not done; when all are done the last
        // index is kept, so answers done, done, missing give 2, and done, done, done also give 2.
        for (int i = 0; i < context.getQuizTotalCount(); i++) {
            Answer userAnswer = context.getUserAnswer(i);
            if (userAnswer == null) {
                quizIndex = i;
                break;
            } else if (!userAnswer.isDone()) {
                quizIndex = i;
                break;
            } else {
                quizIndex = i;
            }
        }
        // The loop never leaves quizIndex at or above the count, so this only applies when the
        // count is 0, where it turns 0 into -1.
        quizIndex = (quizIndex >= context.getQuizTotalCount()) ? context.getQuizTotalCount() - 1 : quizIndex;
        return quizIndex;
    }

    /**
     * 将从QTI获取的结果，转换成用户答案结果
     *
     * @param userAnswer
     * @param qtiAnswerMap
     */
    public static void updateUserAnswerResult(ProblemContext problemContext, Answer userAnswer, Map qtiAnswerMap,
                                              int quizPosition) {
        // Early return leaves the answer's result untouched.
        if (qtiAnswerMap == null || qtiAnswerMap.isEmpty() || userAnswer == null) {
            return;
        }

        int subDoneCount = 0;
        int subRightCount = 0;

        int subPosition = 0;
        Set keys = qtiAnswerMap.keySet();
        Object itemObj;
        Object stateObj;
        Object valueObjs;
        // Sub-positions follow the map's key iteration order; entries whose value is not a Map are
        // skipped without advancing subPosition, so the nth Map-valued entry scores sub-answer n.
        for (Object key : keys) {
            itemObj = qtiAnswerMap.get(key);
            if (itemObj == null
                    || !(itemObj instanceof Map)) {
                continue;
            }

            int subUserAnswerResult = 0;

            Answer subUserAnswer = userAnswer.getSubAnswer(subPosition);
            // A missing sub-answer is created from the matching sub-question's type and added; if
            // the quiz or sub-question is absent it stays null and its score is not stored.
            if (subUserAnswer == null) {
                Ln.d("subUserAnswer is null.");
                Quiz quiz = problemContext.getQuiz(quizPosition);
                if (quiz != null) {
                    Quiz subQ = quiz.getSubQuestion(subPosition);
                    if (subQ != null) {
                        subUserAnswer = new Answer(subQ.getQuizType());
                        userAnswer.addSubAnswer(subPosition, subUserAnswer);
                    }
                }
            }

            Map map = (Map) itemObj;
            // 如果 state == "PASSED", 则表示答案正确，如果 state == "FAILED"，则表示答案错误或没做
            // 为了进一步识别 wrong 与 no answer ，需要识别是否做答
            stateObj = map.get("state");
            if (stateObj != null
                    && stateObj instanceof String
                    && "PASSED".equals(stateObj)) {
                subRightCount++;
                subDoneCount++;
                subUserAnswerResult = 1;
            } else {
                // state==FAILED 有两种情况：回答错误或未做答
                valueObjs = map.get("value");
                // A non-passed entry counts as done on its first non-empty String value and scores
                // 16; with no such value it stays 0, meaning unanswered.
                if (valueObjs != null && valueObjs instanceof ArrayList) {
                    ArrayList values = (ArrayList) valueObjs;
                    for (Object value : values) {
                        if (value != null && value instanceof String) {
                            String valueStr = (String) value;
                            if (valueStr.length() > 0) {
                                subDoneCount++;
                                subUserAnswerResult = 16;
                                // In problem type 3 the 16 is rewritten by sub-quiz type, so a
                                // blank sub-question with any text becomes 1 and counts as right.
                                if (problemContext.getProblemType() == 3) {
                                    // 单题解析，需要客户端判断
                                    if (subUserAnswer != null) {
                                        subUserAnswerResult = transferSingleAnalyseAnswerResult(subUserAnswer.getQuizType
                                                (), subUserAnswerResult);
                                        if (subUserAnswerResult == 1) {
                                            subRightCount++;
                                        }
                                    }
                                }
                                // Stops at the first non-empty value, so each sub-question is
                                // counted done at most once.
                                break;
                            }
                        }
                    }
                }
            }

            if (subUserAnswer != null) {
                subUserAnswer.setResult(subUserAnswerResult);
            }

            subPosition += 1;
        }

        int result = 0;

        // Totals are compared with the full map size, including skipped non-Map entries: with 3
        // entries, 3 passed gives 1, 2 passed plus 1 answered gives 16, and any unanswered entry
        // gives 0.
        if (subRightCount == qtiAnswerMap.size()) {
            result = 1;
        } else if (subDoneCount == qtiAnswerMap.size()) {
            result = 16;
        }

        if (problemContext.getProblemType() == 3) {
            // 单题解析，需要客户端判断
            result = transferSingleAnalyseAnswerResult(userAnswer.getQuizType(), result);
        }

        userAnswer.setResult(result);
    }

    /**
     * 单题解析，需要做答结果转换
     *
     * @param quizType
     * @param userAnswerResult
     * @return
     */
    private static int transferSingleAnalyseAnswerResult(QuizType quizType, int userAnswerResult) {
        // Only 16 is rewritten: blank and brief types become 1 and other known types become 2,
        // while a null type, an unknown key or any other result stays as given.
        int result = userAnswerResult;
        if (quizType != null) {
            QuizTypeKey typeKey = quizType.getTypeKey();
            if (typeKey != QuizTypeKey.UNKNOWN) {
                if (result == 16) {
                    if (typeKey == QuizTypeKey.BLANK || typeKey == QuizTypeKey.BRIEF) {
                        result = 1;
                    } else {
                        result = 2;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 更新用户答案
     * 1：更新content, 2:更新result 3:更新各个子问题的result
     *
     * @param context
     * @param quizId
     * @param userAnswerInfo
     */
    public static void updateUserAnswer(ProblemContext context, String quizId, UserAnswerInfo userAnswerInfo) {
        if (userAnswerInfo != null) {
            // The quiz id is turned into the position that both scoring and the context update
            // use.
            int quizPosition = ExpPaperManager.findQuizIndexById(quizId);
            String userAnswerJson = ExpAnswerRestoreManager.restoreUserAnswerJson(userAnswerInfo.getSubs());
            // An empty restored JSON means nothing is written to the context for this quiz.
            if (!TextUtils.isEmpty(userAnswerJson)) {
                // 确定用户作答结果
                // convert to Map
                Answer userAnswer = new Answer(new QtiUnknownQuizType());
                userAnswer.setContent(userAnswerJson);
                // If parsing fails, the answer is still stored with its content, submitted flag
                // and cost, but its result is left as the new Answer has it.
                try {
                    Map rstMap = ObjectMapperUtils.getMapperInstance().readValue(userAnswerJson, Map.class);
                    updateUserAnswerResult(context, userAnswer, rstMap, quizPosition);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                userAnswer.setSubmitted(true);
                userAnswer.setCostSecond(userAnswerInfo.getCostSeconds());
                // The new answer replaces whatever the context held at that position.
                context.updateAnswerByIndex(quizPosition, userAnswer);
            }
        }
    }
}

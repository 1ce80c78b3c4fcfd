/*
 * Bundles nine service interfaces behind getters: AnswerDbService for the local answer and mark
 * store, plus eight other service groups. All nine are set once in the constructor and stay final.
 * Every method returns an rx Observable except AnswerService.getServerTime, which returns a long
 * at once, so callers get the other results by subscribing. Whoever builds DataLayer supplies the
 * implementations, and nothing here checks them for null.
 */
package com.nd.ele.android.exp.data.service;

import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.QtiRefPath;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicContinuePrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicPrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicResult;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;

import java.util.List;

import rx.Observable;

/**
 * The exam player's services, one per server (and the local store), as the screens use them.
 */
public class DataLayer {

    private final AnswerService mAnswerService;
    private final AnswerDbService mAnswerDbService;
    private final ExamService mExamService;
    private final PeriodGatewayService mPeriodGatewayService;
    private final ResourceGatewayService mResourceGatewayService;
    private final MarkService mMarkService;
    private final PkService mPkService;
    private final PkGatewayService mPkGatewayService;
    private final WqService mWqService;

    /**
     * Takes all nine implementations at once; there are no setters, so swapping one means building
     * a new DataLayer.
     */
    public DataLayer(AnswerService answerService, AnswerDbService answerDbService, ExamService examService,
                     PeriodGatewayService periodGatewayService, ResourceGatewayService resourceGatewayService,
                     MarkService markService, PkService pkService, PkGatewayService pkGatewayService,
                     WqService wqService) {
        mAnswerService = answerService;
        mAnswerDbService = answerDbService;
        mExamService = examService;
        mPeriodGatewayService = periodGatewayService;
        mResourceGatewayService = resourceGatewayService;
        mMarkService = markService;
        mPkService = pkService;
        mPkGatewayService = pkGatewayService;
        mWqService = wqService;
    }

    public AnswerService getAnswerService() {
        return mAnswerService;
    }

    public AnswerDbService getAnswerDbService() {
        return mAnswerDbService;
    }

    public ExamService getExamService() {
        return mExamService;
    }

    public PeriodGatewayService getPeriodGatewayService() {
        return mPeriodGatewayService;
    }

    public ResourceGatewayService getResourceGatewayService() {
        return mResourceGatewayService;
    }

    public MarkService getMarkService() {
        return mMarkService;
    }

    public PkService getPkService() {
        return mPkService;
    }

    public PkGatewayService getPkGatewayService() {
        return mPkGatewayService;
    }

    public WqService getWqService() {
        return mWqService;
    }

    /**
     * Works with a paper answer: starting it, uploading answers, submitting it and reading it
     * back.
     */
    public interface AnswerService {
        Observable<UserPaperAnswer> startPaper(String userPaperAnswerId);

        /**
         * The bodies serialize only question_id, subs and cost_seconds, since their local ids are
         * JsonIgnore'd. The result is a list of stored UserAnswerInfo.
         */
        Observable<List<UserAnswerInfo>> putUserAnswers(String userPaperAnswerId, String macBody, List<UserAnswerBody> userAnswerBody);

        Observable<UserPaperAnswer> submitPaper(String userPaperAnswerId);

        /**
         * The only synchronous method here; it returns a long rather than the ISO string that
         * ServerTime carries.
         */
        long getServerTime();

        /**
         * Looked up by session id, while the other methods take the paper answer id.
         */
        Observable<UserPaperAnswer> getUserPaperAnswer(String sessionId);
    }

    /**
     * Local drafts and marks. Drafts are keyed by exam and session, matching the exam_id and
     * session_id columns of the UserAnswerBody table.
     */
    public interface AnswerDbService {
        Observable<Boolean> saveUserAnswerBody(UserAnswerBody userAnswerBody);

        Observable<List<UserAnswerBody>> getUserAnswerBodyList(String examId, String sessionId);

        /**
         * Removes only the drafts whose question ids are listed, within one exam and session.
         */
        Observable<Boolean> deleteUserAnswerBody(String examId, String sessionId, List<String> questionIds);

        Observable<Boolean> saveUserMark(AnswerMarkInfo markInfo);

        /**
         * Takes only an exam id, unlike getUserMarkList, which also takes a session id.
         */
        Observable<Boolean> deleteUserMark(String examId);

        Observable<List<AnswerMarkInfo>> getUserMarkList(String examId, String sessionId);
    }

    public interface ExamService {
        /**
         * Pages by offset and limit; each item carries a score, since it is a
         * ResultUserExamSession.
         */
        Observable<PagerContainer<ResultUserExamSession>> getUserExamSessionList(String filter, int offset, int limit, String order);

        Observable<UserExamSession> getUserExamSession(String userExamSessionId, long examineTime);

        Observable<UserExamSession> createUserExamSession(String examId, ExamPaperStrategy examPaperStrategy);
    }

    public interface PeriodGatewayService {
        /**
         * Takes the exam id and an action string; PkService gets its ActionRules from a body
         * object instead.
         */
        Observable<ActionRules> actionRules(String periodicExamId, String action);

        Observable<PeriodicExamDetail> getPeriodicExamDetail(String periodicExamId);

        Observable<PeriodicContinuePrepare> getContinuePrepare(String periodicExamId);

        Observable<PeriodicPrepare> getPeriodicExamPrepare(String periodicExamId);

        /**
         * examineTime is a boxed Long here, so it can be null, unlike the primitive long in
         * getUserExamSession.
         */
        Observable<PeriodicResult> getResult(String periodicExamSessionId, Long examineTime);

        Observable<UserExamSessionAnswerKey> getUserExamSessionAnswerKeys(String periodicExamSessionId);

        /**
         * Fetches answer key items for the given questions of one session; the full
         * UserExamSessionAnswerKey holds only the first items.
         */
        Observable<List<UserQuestionAnswerKeyItem>> getUserExamSessionAnswerKeyItems(String periodicExamSessionId, List<String> questionIds);
    }

    public interface ResourceGatewayService {
        /**
         * Base path that QTI content refers to for images and media.
         */
        Observable<QtiRefPath> getRefPath();

        /**
         * One request for a batch of question ids.
         */
        Observable<List<Question>> getQuestions(List<String> questionIds);

        Observable<Paper> getPaper(String paperId);

        Observable<List<Paper>> getPapers(List<String> paperIds);
    }

    public interface MarkService {
        /**
         * updateTime is a long here, while UserAnswerInfo carries update_time as a String.
         */
        Observable<UserQuestionMark> getUserQuestionMark(String sessionId, String questionId, long updateTime);
    }

    public interface PkService {
        Observable<ActionRules> actionRules(ActionRuleBody actionRuleBody);
    }

    public interface PkGatewayService {
        /**
         * Returns the PK exam together with the rival the user last met, if any.
         */
        Observable<PkDetailV2> getPkDetailsV2(String pkId);
    }

    public interface WqService {
        /**
         * Filtered by a type string.
         */
        Observable<List<WrongQuestion>> getWrongQuestions(String type);
    }
}

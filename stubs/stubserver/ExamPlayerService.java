package stubserver;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.security.MD5;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the exam player's servers (answer, mark, resource gateway, periodic exam gateway,
 * exam, PK, wrong-question APIs), paths as the app's Retrofit interfaces give them, per signed-in
 * user (X-Stub-Uid). Questions carry a key per QTI item: an uploaded answer is marked against it
 * (item right 2 / wrong 3 / undone 0, done 1 when the item has no key; question right 2, partly
 * right 4, wrong 3). Preparing a periodic exam opens a session and its paper answer (status 0
 * not started, 1 answering, 3 finished); answers are taken while it is open (mac_body must be
 * the MD5 of the body); submitting finishes it and scores it; its answer keys are then readable.
 */
public class ExamPlayerService implements StubService {

    public static final int FIRST_QUESTIONS = 10;
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Pattern P_SESSION_ANSWER = Pattern.compile("/v1/user_paper_answers/sessions/([^/]+)");
    private static final Pattern P_PAPER_ACTION = Pattern.compile("/v1/user_paper_answers/([^/]+)/actions/(start|submit)");
    private static final Pattern P_MARK = Pattern.compile("/v1/user_question_marks/sessions/([^/]+)/questions/([^/]+)");
    private static final Pattern P_PAPER = Pattern.compile("/v1/papers/([^/]+)");
    private static final Pattern P_EXAM = Pattern.compile("/v1/periodic_exams/([^/]+)(/action_rules|/actions/continue_prepare|/actions/prepare)?");
    private static final Pattern P_EXAM_SESSION = Pattern.compile("/v1/periodic_exam_sessions/([^/]+)/(result|answer_keys|answer_keys/actions/batch_get)");
    private static final Pattern P_PK = Pattern.compile("/v2/pks/([^/]+)/details");
    private static final Pattern P_USER_EXAM_SESSION = Pattern.compile("/v1/user_exam_sessions/([^/]+)");
    private static final Pattern P_CREATE_EXAM_SESSION = Pattern.compile("/v1/exams/([^/]+)/user_exam_sessions");

    private final Map<String, Map<String, Object>> mQuestions = new LinkedHashMap<>();
    private final Map<String, Map<String, List<String>>> mKeys = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> mPapers = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> mExams = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> mRules = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> mSessions = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> mPaperAnswers = new LinkedHashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> mAnswers = new LinkedHashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> mMarks = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> mPks = new LinkedHashMap<>();
    private final List<Map<String, Object>> mWrongQuestions = new ArrayList<>();
    private final Map<String, Map<String, Object>> mExamSessions = new LinkedHashMap<>();
    private final List<String> mRequests = new ArrayList<>();
    private String mRefPath;
    private int mSeq;

    // ---- seeding and reading, for tests and the start command

    /**
     * A question: QTI type code, content (its "items" list gives each item's "type"), and the
     * right values of each item key (null: no key).
     */
    public synchronized void putQuestion(String id, int type, Map<String, Object> content, Map<String, List<String>> key) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("id", id);
        q.put("type", type);
        q.put("content", content);
        mQuestions.put(id, q);
        mKeys.put(id, key);
    }

    public synchronized void putPaper(String id, String title, Map<String, List<String>> partQuestionIds) {
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Map.Entry<String, List<String>> part : partQuestionIds.entrySet()) {
            parts.add(map("title", part.getKey(), "question_ids", part.getValue()));
        }
        mPapers.put(id, map("id", id, "title", title, "parts", parts));
    }

    public synchronized void putPeriodicExam(String id, String title, String description, String paperId,
                                             int answerTimeSeconds, float passScore) {
        mExams.put(id, map("id", id, "title", title, "description", description, "paper_id", paperId,
                "answer_time", answerTimeSeconds, "pass_score", passScore, "pass_model", 1));
    }

    /**
     * Refuses the action on the object: code "prompt" (message) or "redirect" (cmp link).
     */
    public synchronized void refuseAction(String action, String objectId, String code, String message, String cmpLink) {
        mRules.put(action + ":" + objectId, map("result", false,
                "action", map("code", code, "message", message, "params", map("cmp_link", cmpLink))));
    }

    public synchronized void putPk(String id, String name, String startTime, String endTime, Long rivalUid, String rivalName) {
        mPks.put(id, map("pk_vo", map("id", id, "name", name, "start_time", startTime, "end_time", endTime),
                "rival", rivalUid == null ? null : map("user_id", rivalUid, "name", rivalName)));
    }

    public synchronized void addWrongQuestion(long uid, String type, String wrongQuestionId, String questionId) {
        mWrongQuestions.add(map("uid", uid, "type", type, "wrong_question_id", wrongQuestionId, "question_id", questionId));
    }

    public synchronized void setRefPath(String refPath) {
        mRefPath = refPath;
    }

    public synchronized List<Map<String, Object>> sessions(String examId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : mSessions.values()) {
            if (examId.equals(s.get("exam_id"))) {
                list.add(new LinkedHashMap<>(s));
            }
        }
        return list;
    }

    public synchronized Map<String, Object> paperAnswer(String userPaperAnswerId) {
        return mPaperAnswers.get(userPaperAnswerId);
    }

    /**
     * The stored answers of a paper answer, by question id.
     */
    public synchronized Map<String, Map<String, Object>> answers(String userPaperAnswerId) {
        Map<String, Map<String, Object>> answers = mAnswers.get(userPaperAnswerId);
        return answers == null ? new LinkedHashMap<String, Map<String, Object>>() : new LinkedHashMap<>(answers);
    }

    /**
     * "METHOD path" of each request this service answered, in order.
     */
    public synchronized List<String> requests() {
        return new ArrayList<>(mRequests);
    }

    @Override
    public synchronized void reset() {
        mQuestions.clear();
        mKeys.clear();
        mPapers.clear();
        mExams.clear();
        mRules.clear();
        mSessions.clear();
        mPaperAnswers.clear();
        mAnswers.clear();
        mMarks.clear();
        mPks.clear();
        mWrongQuestions.clear();
        mExamSessions.clear();
        mRequests.clear();
        mRefPath = null;
        mSeq = 0;
    }

    // ---- requests

    @Override
    public boolean handle(StubExchange ex) throws IOException {
        Object result;
        synchronized (this) {
            int before = mRequests.size();
            mRequests.add(ex.method() + " " + ex.path());
            try {
                result = answer(ex, uid(ex));
            } catch (Refused r) {
                ex.error(r.status, r.code, r.getMessage());
                return true;
            }
            if (result == NOT_MINE) {
                mRequests.remove(before);
                return false;
            }
        }
        ex.json(200, MAPPER.writeValueAsString(result));
        return true;
    }

    private static final Object NOT_MINE = new Object();

    private static final class Refused extends RuntimeException {
        final int status;
        final String code;

        Refused(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static long uid(StubExchange ex) {
        String uid = ex.header("X-Stub-Uid");
        return uid == null ? 0 : Long.parseLong(uid);
    }

    private Object answer(StubExchange ex, long uid) throws IOException {
        String m = ex.method();
        String path = ex.path();
        Matcher mt;
        if ("GET".equals(m) && "/v1/server_time".equals(path)) {
            return map("time", time(System.currentTimeMillis()));
        }
        if ("GET".equals(m) && (mt = P_SESSION_ANSWER.matcher(path)).matches()) {
            return paperAnswerOf(ownSession(mt.group(1), uid));
        }
        if ("POST".equals(m) && (mt = P_PAPER_ACTION.matcher(path)).matches()) {
            Map<String, Object> upa = ownPaperAnswer(mt.group(1), uid);
            return "start".equals(mt.group(2)) ? start(upa) : submit(upa);
        }
        if ("PUT".equals(m) && "/v1/user_question_answers".equals(path)) {
            return putAnswers(ownPaperAnswer(ex.query("user_paper_answer_id"), uid), ex.query("mac_body"), ex.body());
        }
        if ("GET".equals(m) && (mt = P_MARK.matcher(path)).matches()) {
            Map<String, Object> session = ownSession(mt.group(1), uid);
            Map<String, Object> mark = marksOf(session).get(mt.group(2));
            String after = ex.query("update_time");
            if (mark == null || (after != null && (Long) mark.get("_ms") < Long.parseLong(after))) {
                throw new Refused(404, "MARK/NOT_FOUND", "no mark yet for " + mt.group(2));
            }
            return publicMark(mark);
        }
        if ("GET".equals(m) && "/v1/qti/ref_path".equals(path)) {
            return map("ref_path", mRefPath);
        }
        if ("POST".equals(m) && "/v1/questions/actions/batch_get".equals(path)) {
            List<Object> list = new ArrayList<>();
            for (String id : ids(ex.body())) {
                if (mQuestions.containsKey(id)) {
                    list.add(mQuestions.get(id));
                }
            }
            return list;
        }
        if ("POST".equals(m) && "/v1/papers/actions/batch_get".equals(path)) {
            List<Object> list = new ArrayList<>();
            for (String id : ids(ex.body())) {
                if (mPapers.containsKey(id)) {
                    list.add(mPapers.get(id));
                }
            }
            return list;
        }
        if ("GET".equals(m) && (mt = P_PAPER.matcher(path)).matches()) {
            return found(mPapers.get(mt.group(1)), "RESOURCE/PAPER_NOT_FOUND");
        }
        if ((mt = P_EXAM.matcher(path)).matches()) {
            return periodicExam(m, found(mExams.get(mt.group(1)), "PERIODIC/EXAM_NOT_FOUND"), mt.group(2), ex, uid);
        }
        if ((mt = P_EXAM_SESSION.matcher(path)).matches()) {
            return periodicSession(ownSession(mt.group(1), uid), mt.group(2), ex);
        }
        if ("POST".equals(m) && "/v1/action_rules".equals(path)) {
            Map<String, Object> body = MAPPER.readValue(ex.body(), new TypeReference<Map<String, Object>>() {
            });
            return rules(body.get("action") + ":" + body.get("id"));
        }
        if ("GET".equals(m) && (mt = P_PK.matcher(path)).matches()) {
            return found(mPks.get(mt.group(1)), "PK/NOT_FOUND");
        }
        if ("GET".equals(m) && "/v1/wrong_questions".equals(path)) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> wq : mWrongQuestions) {
                if ((Long) wq.get("uid") == uid && wq.get("type").equals(ex.query("type"))) {
                    list.add(map("wrong_question_id", wq.get("wrong_question_id"), "question_id", wq.get("question_id")));
                }
            }
            return list;
        }
        return examApi(m, path, ex, uid);
    }

    private Object examApi(String m, String path, StubExchange ex, long uid) throws IOException {
        Matcher mt;
        if ("GET".equals(m) && "/v1/user_exam_sessions".equals(path)) {
            String filter = ex.query("$filter");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> s : mExamSessions.values()) {
                if ((Long) s.get("_uid") == uid && (filter == null || filter.equals("exam_id eq " + s.get("exam_id")))) {
                    items.add(s);
                }
            }
            int offset = Integer.parseInt(ex.query("$offset"));
            int end = Math.min(items.size(), offset + Integer.parseInt(ex.query("$limit")));
            return map("items", offset >= end ? new ArrayList<>() : items.subList(offset, end), "count", items.size());
        }
        if ("GET".equals(m) && (mt = P_USER_EXAM_SESSION.matcher(path)).matches()) {
            Map<String, Object> s = found(mExamSessions.get(mt.group(1)), "EXAM/SESSION_NOT_FOUND");
            if ((Long) s.get("_uid") != uid) {
                throw new Refused(403, "EXAM/FORBIDDEN", "not your session");
            }
            return s;
        }
        if ("POST".equals(m) && (mt = P_CREATE_EXAM_SESSION.matcher(path)).matches()) {
            Map<String, Object> body = MAPPER.readValue(ex.body(), new TypeReference<Map<String, Object>>() {
            });
            Map<String, Object> paper = found(mPapers.get(String.valueOf(body.get("paper_id"))), "RESOURCE/PAPER_NOT_FOUND");
            String id = "es" + (++mSeq);
            Map<String, Object> upa = newPaperAnswer(id, (String) paper.get("id"), uid, 0);
            Map<String, Object> s = map("id", id, "exam_id", mt.group(1), "user_paper_answer_id", upa.get("id"),
                    "status", 0, "score", 0, "_uid", uid);
            mExamSessions.put(id, s);
            return s;
        }
        return NOT_MINE;
    }

    private Object periodicExam(String m, Map<String, Object> exam, String action, StubExchange ex, long uid) {
        String examId = (String) exam.get("id");
        Map<String, Object> open = openSession(examId, uid);
        if (action == null && "GET".equals(m)) {
            Map<String, Object> detail = new LinkedHashMap<>(exam);
            detail.remove("paper_id");
            int questionCount = questionIds(mPapers.get(exam.get("paper_id"))).size();
            detail.put("question_count", questionCount);
            detail.put("total_score", (float) questionCount);
            detail.put("unfinished_session_id", open == null ? null : open.get("id"));
            return detail;
        }
        if ("/action_rules".equals(action) && "GET".equals(m)) {
            return rules(ex.query("action") + ":" + examId);
        }
        if ("/actions/prepare".equals(action) && "POST".equals(m)) {
            if (open != null) {
                throw new Refused(409, "PERIODIC/SESSION_UNFINISHED", "an unfinished session exists");
            }
            Map<String, Object> paper = mPapers.get(exam.get("paper_id"));
            String sid = "ps" + (++mSeq);
            Map<String, Object> upa = newPaperAnswer(sid, (String) paper.get("id"), uid, (Integer) exam.get("answer_time"));
            mSessions.put(sid, map("id", sid, "exam_id", examId, "user_id", uid, "user_paper_answer_id", upa.get("id")));
            List<Object> questions = new ArrayList<>();
            for (String qid : questionIds(paper)) {
                if (questions.size() < FIRST_QUESTIONS && mQuestions.containsKey(qid)) {
                    questions.add(mQuestions.get(qid));
                }
            }
            return map("session_id", sid, "user_paper_answer_id", upa.get("id"), "paper", paper, "question", questions);
        }
        if ("/actions/continue_prepare".equals(action) && "GET".equals(m)) {
            if (open == null) {
                throw new Refused(404, "PERIODIC/NO_UNFINISHED_SESSION", "no unfinished session");
            }
            Map<String, Object> paper = mPapers.get(exam.get("paper_id"));
            Map<String, Map<String, Object>> answers = mAnswers.get(open.get("user_paper_answer_id"));
            List<Object> items = new ArrayList<>();
            for (String qid : questionIds(paper)) {
                if (items.size() < FIRST_QUESTIONS) {
                    items.add(map("question_id", qid, "question", mQuestions.get(qid),
                            "user_question_answer", answers == null ? null : answers.get(qid)));
                }
            }
            return map("session_id", open.get("id"), "user_paper_answer_id", open.get("user_paper_answer_id"),
                    "paper", paper, "user_question_answer_and_questions", items);
        }
        return NOT_MINE;
    }

    private Object periodicSession(Map<String, Object> session, String what, StubExchange ex) throws IOException {
        Map<String, Object> upa = paperAnswerOf(session);
        if (!Integer.valueOf(3).equals(upa.get("status"))) {
            throw new Refused(403, "PERIODIC/SESSION_NOT_FINISHED", "the session is not submitted");
        }
        if ("result".equals(what)) {
            Map<String, Object> exam = mExams.get(session.get("exam_id"));
            float score = ((Number) upa.get("score")).floatValue();
            return map("session_id", session.get("id"), "score", score,
                    "passed", score >= ((Number) exam.get("pass_score")).floatValue());
        }
        Map<String, Object> paper = mPapers.get(upa.get("paper_id"));
        List<String> ids = "answer_keys".equals(what) ? questionIds(paper) : ids(ex.body());
        List<Object> items = new ArrayList<>();
        Map<String, Map<String, Object>> answers = mAnswers.get(upa.get("id"));
        for (String qid : ids) {
            if (mQuestions.containsKey(qid) && !("answer_keys".equals(what) && items.size() >= FIRST_QUESTIONS)) {
                Map<String, Object> mark = marksOf(session).get(qid);
                items.add(map("question", mQuestions.get(qid), "user_question_answer", answers == null ? null : answers.get(qid),
                        "user_question_mark", mark == null ? null : publicMark(mark)));
            }
        }
        return "answer_keys".equals(what) ? map("paper", paper, "user_question_answer_keys", items) : items;
    }

    // ---- rules of the answer server

    private Map<String, Object> newPaperAnswer(String sessionId, String paperId, long uid, int answerTime) {
        String id = "upa" + (++mSeq);
        Map<String, Object> upa = map("id", id, "session_id", sessionId, "paper_id", paperId, "user_id", uid,
                "status", 0, "answer_time", answerTime, "done_count", 0, "score", 0f,
                "create_time", time(System.currentTimeMillis()));
        mPaperAnswers.put(id, upa);
        return upa;
    }

    private Map<String, Object> start(Map<String, Object> upa) {
        if (Integer.valueOf(0).equals(upa.get("status"))) {
            long now = System.currentTimeMillis();
            upa.put("status", 1);
            upa.put("start_time", time(now));
            int answerTime = (Integer) upa.get("answer_time");
            upa.put("end_time", answerTime > 0 ? time(now + answerTime * 1000L) : null);
        }
        return upa;
    }

    private Map<String, Object> submit(Map<String, Object> upa) {
        if (!Integer.valueOf(1).equals(upa.get("status"))) {
            throw new Refused(400, "ANSWER/NOT_ANSWERING", "the paper is not being answered");
        }
        float score = 0;
        for (Map<String, Object> mark : marksOf(mSessions.get(upa.get("session_id"))).values()) {
            score += ((Number) mark.get("score")).floatValue();
        }
        upa.put("status", 3);
        upa.put("score", score);
        upa.put("submit_time", time(System.currentTimeMillis()));
        return upa;
    }

    private Object putAnswers(Map<String, Object> upa, String macBody, String body) throws IOException {
        if (macBody == null || !macBody.equals(MD5.getMD5(body))) {
            throw new Refused(400, "ANSWER/INVALID_MAC", "mac_body does not match the body");
        }
        if (!Integer.valueOf(1).equals(upa.get("status"))) {
            throw new Refused(400, "ANSWER/NOT_ANSWERING", "the paper is not being answered");
        }
        List<Map<String, Object>> bodies = MAPPER.readValue(body, new TypeReference<List<Map<String, Object>>>() {
        });
        Map<String, Map<String, Object>> answers = mAnswers.get(upa.get("id"));
        if (answers == null) {
            answers = new LinkedHashMap<>();
            mAnswers.put((String) upa.get("id"), answers);
        }
        Map<String, Map<String, Object>> marks = marksOf(mSessions.get(upa.get("session_id")));
        long now = System.currentTimeMillis();
        List<Object> stored = new ArrayList<>();
        for (Map<String, Object> b : bodies) {
            String qid = (String) b.get("question_id");
            Map<String, Object> info = map("question_id", qid, "subs", b.get("subs"),
                    "cost_seconds", b.get("cost_seconds"), "update_time", time(now));
            answers.put(qid, info);
            marks.put(qid, mark(qid, castList(b.get("subs")), now));
            stored.add(info);
        }
        upa.put("done_count", answers.size());
        upa.put("latest_answer_time", time(now));
        return stored;
    }

    private Map<String, Object> mark(String qid, List<Map<String, Object>> subs, long now) throws IOException {
        Map<String, List<String>> key = mKeys.get(qid);
        List<Object> subMarks = new ArrayList<>();
        int right = 0;
        int wrong = 0;
        int answered = 0;
        int count = subs == null ? 0 : subs.size();
        for (int i = 0; i < count; i++) {
            Map<String, Object> sub = subs.get(i);
            Object answer = sub.get("answer") == null ? null : MAPPER.readValue((String) sub.get("answer"), Object.class);
            Object value = answer instanceof Map ? ((Map<?, ?>) answer).get("value") : null;
            List<?> values = value instanceof List ? (List<?>) value : new ArrayList<>();
            List<String> expected = key == null ? null : key.get(String.valueOf(sub.get("id")));
            int status = values.isEmpty() || "".equals(values.get(0)) ? 0
                    : expected == null ? 1 : new HashSet<Object>(values).equals(new HashSet<Object>(expected)) ? 2 : 3;
            right += status == 2 ? 1 : 0;
            wrong += status == 3 ? 1 : 0;
            answered += status == 1 ? 1 : 0;
            subMarks.add(map("status", status, "score", status == 2 ? 1f / count : 0f));
        }
        int status = count == 0 || right + wrong + answered == 0 ? 0 : right == count ? 2 : right > 0 ? 4
                : wrong > 0 ? 3 : 1;
        return map("question_id", qid, "status", status, "score", count == 0 ? 0f : (float) right / count,
                "subs", subMarks, "_ms", now);
    }

    // ---- helpers

    private Map<String, Object> rules(String key) {
        Map<String, Object> rules = mRules.get(key);
        return rules != null ? rules : map("result", true);
    }

    private Map<String, Object> ownSession(String sessionId, long uid) {
        Map<String, Object> session = found(mSessions.get(sessionId), "ANSWER/SESSION_NOT_FOUND");
        if ((Long) session.get("user_id") != uid) {
            throw new Refused(403, "ANSWER/FORBIDDEN", "not your session");
        }
        return session;
    }

    private Map<String, Object> ownPaperAnswer(String id, long uid) {
        Map<String, Object> upa = found(id == null ? null : mPaperAnswers.get(id), "ANSWER/PAPER_ANSWER_NOT_FOUND");
        if ((Long) upa.get("user_id") != uid) {
            throw new Refused(403, "ANSWER/FORBIDDEN", "not your paper answer");
        }
        return upa;
    }

    private Map<String, Object> paperAnswerOf(Map<String, Object> session) {
        return mPaperAnswers.get(session.get("user_paper_answer_id"));
    }

    private Map<String, Object> openSession(String examId, long uid) {
        for (Map<String, Object> s : mSessions.values()) {
            if (examId.equals(s.get("exam_id")) && (Long) s.get("user_id") == uid
                    && !Integer.valueOf(3).equals(paperAnswerOf(s).get("status"))) {
                return s;
            }
        }
        return null;
    }

    private Map<String, Map<String, Object>> marksOf(Map<String, Object> session) {
        String sid = (String) session.get("id");
        if (!mMarks.containsKey(sid)) {
            mMarks.put(sid, new LinkedHashMap<String, Map<String, Object>>());
        }
        return mMarks.get(sid);
    }

    private static Map<String, Object> publicMark(Map<String, Object> mark) {
        Map<String, Object> copy = new LinkedHashMap<>(mark);
        copy.remove("_ms");
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static List<String> questionIds(Map<String, Object> paper) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> part : (List<Map<String, Object>>) paper.get("parts")) {
            ids.addAll((List<String>) part.get("question_ids"));
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> castList(Object list) {
        return (List<Map<String, Object>>) list;
    }

    private static List<String> ids(String body) throws IOException {
        return MAPPER.readValue(body, new TypeReference<List<String>>() {
        });
    }

    private static Map<String, Object> found(Map<String, Object> value, String code) {
        if (value == null) {
            throw new Refused(404, code, "not found: " + code);
        }
        return value;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(ms));
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static List<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}

package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the e-learning Q&A server (eqa_host, host041.example, root /v1): questions and
 * their replies. POST /questions {title, content, target_name} asks; GET /questions/{id} gives a
 * question with its reply count and accepted answer; GET /questions/{id}/replies?page=&size=
 * gives a page of its replies (oldest first) and their total; POST /questions/{id}/replies
 * {content} replies; PUT /replies/{id} {content} edits and DELETE /replies/{id} deletes the
 * caller's own reply unless it is accepted; PUT /replies/{id}/accept?accept=true|false lets the
 * asker accept one reply as the answer. The caller is the X-Stub-Uid user; names come from the
 * user service.
 */
public class QaService implements StubService {

    public static final String HOST = "host041.example";

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Pattern QUESTION = Pattern.compile("/v1/questions/([^/]+)(/replies)?");
    private static final Pattern REPLY = Pattern.compile("/v1/replies/([^/]+)(/accept)?");
    private static final int CONTENT_MAX = 2000;

    private static final class Question {
        String id;
        long uid;
        String title;
        String content;
        String targetName;
        long createTime;
        String acceptedReplyId;
    }

    private static final class Reply {
        String id;
        String questionId;
        long uid;
        String content;
        long createTime;
    }

    private final Map<String, Question> mQuestions = new LinkedHashMap<>();
    private final Map<String, Reply> mReplies = new LinkedHashMap<>();
    private int mNextId = 1;
    private volatile UserService mUsers;

    /**
     * Test seeding: a question asked by the user; gives its id.
     */
    public synchronized String addQuestion(long uid, String title, String content, String targetName) {
        Question question = new Question();
        question.id = "q" + mNextId++;
        question.uid = uid;
        question.title = title;
        question.content = content;
        question.targetName = targetName;
        question.createTime = System.currentTimeMillis();
        mQuestions.put(question.id, question);
        return question.id;
    }

    /**
     * Test seeding: a reply of the user to the question; gives its id.
     */
    public synchronized String addReply(String questionId, long uid, String content) {
        Reply reply = new Reply();
        reply.id = "r" + mNextId++;
        reply.questionId = questionId;
        reply.uid = uid;
        reply.content = content;
        reply.createTime = System.currentTimeMillis();
        mReplies.put(reply.id, reply);
        return reply.id;
    }

    /**
     * The questions as the server shows them, oldest first.
     */
    public synchronized List<Map<String, Object>> questions() {
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Question question : mQuestions.values()) {
            Map<String, Object> json = json(question);
            json.put("title", question.title);
            questions.add(json);
        }
        return questions;
    }

    /**
     * The contents of the question's replies, oldest first.
     */
    public synchronized List<String> replyContents(String questionId) {
        List<String> contents = new ArrayList<>();
        for (Reply reply : replies(questionId)) {
            contents.add(reply.content);
        }
        return contents;
    }

    public synchronized String acceptedReplyId(String questionId) {
        return mQuestions.get(questionId).acceptedReplyId;
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        if (!HOST.equals(exchange.host()) || !exchange.path().startsWith("/v1/")) {
            return false;
        }
        if (mUsers == null) {
            mUsers = StubServer.get().service(UserService.class);
        }
        String uidText = exchange.header("X-Stub-Uid");
        long uid = uidText == null ? 0 : Long.parseLong(uidText);
        String method = exchange.method();
        Matcher question = QUESTION.matcher(exchange.path());
        Matcher reply = REPLY.matcher(exchange.path());
        if ("/v1/questions".equals(exchange.path()) && "POST".equals(method)) {
            ask(exchange, uid);
        } else if (question.matches()) {
            Question q;
            synchronized (this) {
                q = mQuestions.get(question.group(1));
            }
            if (q == null) {
                exchange.error(404, "QA/QUESTION_NOT_FOUND", "no question " + question.group(1));
            } else if (question.group(2) == null && "GET".equals(method)) {
                exchange.json(200, write(answerOf(q)));
            } else if (question.group(2) != null && "GET".equals(method)) {
                replyPage(exchange, q);
            } else if (question.group(2) != null && "POST".equals(method)) {
                String content = (String) body(exchange).get("content");
                if (content == null || content.trim().isEmpty()) {
                    exchange.error(400, "QA/INVALID_ARGUMENT", "a reply needs content");
                    return true;
                }
                String id = addReply(q.id, uid, content);
                exchange.json(201, write(answerOf(id)));
            } else {
                return false;
            }
        } else if (reply.matches()) {
            changeReply(exchange, uid, reply.group(1), reply.group(2) != null);
        } else {
            return false;
        }
        return true;
    }

    private void ask(StubExchange exchange, long uid) throws IOException {
        Map<String, Object> body = body(exchange);
        String title = (String) body.get("title");
        String content = (String) body.get("content");
        if (title == null || title.trim().isEmpty()) {
            exchange.error(400, "QA/INVALID_ARGUMENT", "a question needs a title");
        } else if (content != null && content.length() > CONTENT_MAX) {
            exchange.error(400, "QA/CONTENT_TOO_LONG", "the content is longer than " + CONTENT_MAX);
        } else {
            String id = addQuestion(uid, title, content, (String) body.get("target_name"));
            Question question;
            synchronized (this) {
                question = mQuestions.get(id);
            }
            exchange.json(201, write(answerOf(question)));
        }
    }

    private void replyPage(StubExchange exchange, Question question) throws IOException {
        int page = Integer.parseInt(exchange.query("page") == null ? "0" : exchange.query("page"));
        int size = Integer.parseInt(exchange.query("size") == null ? "10" : exchange.query("size"));
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (this) {
            List<Reply> replies = replies(question.id);
            for (int i = page * size; i < Math.min(replies.size(), (page + 1) * size); i++) {
                items.add(json(replies.get(i)));
            }
            answer.put("total", replies.size());
        }
        answer.put("items", items);
        exchange.json(200, write(answer));
    }

    private void changeReply(StubExchange exchange, long uid, String replyId, boolean accept) throws IOException {
        String method = exchange.method();
        synchronized (this) {
            Reply reply = mReplies.get(replyId);
            if (reply == null) {
                exchange.error(404, "QA/REPLY_NOT_FOUND", "no reply " + replyId);
                return;
            }
            Question question = mQuestions.get(reply.questionId);
            if (accept && "PUT".equals(method)) {
                boolean accepting = !"false".equals(exchange.query("accept"));
                if (question.uid != uid) {
                    exchange.error(403, "QA/FORBIDDEN", "only the asker accepts an answer");
                } else if (accepting && question.acceptedReplyId != null && !question.acceptedReplyId.equals(replyId)) {
                    exchange.error(409, "QA/ANSWER_ALREADY_ACCEPTED", "the question has an accepted answer");
                } else {
                    question.acceptedReplyId = accepting ? replyId : (replyId.equals(question.acceptedReplyId) ? null : question.acceptedReplyId);
                    exchange.json(200, write(json(reply)));
                }
                return;
            }
            if (accept || !("PUT".equals(method) || "DELETE".equals(method))) {
                exchange.error(405, "QA/METHOD_NOT_ALLOWED", method + " " + exchange.path());
            } else if (reply.uid != uid) {
                exchange.error(403, "QA/FORBIDDEN", "only the author changes a reply");
            } else if (replyId.equals(question.acceptedReplyId)) {
                exchange.error(409, "QA/REPLY_ACCEPTED", "an accepted answer cannot be changed");
            } else if ("DELETE".equals(method)) {
                mReplies.remove(replyId);
                exchange.json(200, "{}");
            } else {
                String content = (String) body(exchange).get("content");
                if (content == null || content.trim().isEmpty()) {
                    exchange.error(400, "QA/INVALID_ARGUMENT", "a reply needs content");
                    return;
                }
                reply.content = content;
                exchange.json(200, write(json(reply)));
            }
        }
    }

    private synchronized Map<String, Object> answerOf(Question question) {
        return json(question);
    }

    private synchronized Map<String, Object> answerOf(String replyId) {
        return json(mReplies.get(replyId));
    }

    private List<Reply> replies(String questionId) {
        List<Reply> replies = new ArrayList<>();
        for (Reply reply : mReplies.values()) {
            if (reply.questionId.equals(questionId)) {
                replies.add(reply);
            }
        }
        return replies;
    }

    private Map<String, Object> json(Question question) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("question_id", question.id);
        json.put("uid", question.uid);
        json.put("user_info", userInfo(question.uid));
        json.put("title", question.title);
        json.put("content", question.content);
        json.put("target_name", question.targetName);
        json.put("create_time", time(question.createTime));
        json.put("reply_count", replies(question.id).size());
        json.put("accepted_answer_id", question.acceptedReplyId);
        return json;
    }

    private Map<String, Object> json(Reply reply) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("reply_id", reply.id);
        json.put("question_id", reply.questionId);
        json.put("uid", reply.uid);
        json.put("user_info", userInfo(reply.uid));
        json.put("content", reply.content);
        json.put("create_time", time(reply.createTime));
        json.put("answer_accepted", reply.id.equals(mQuestions.get(reply.questionId).acceptedReplyId));
        return json;
    }

    private Map<String, Object> userInfo(long uid) {
        String name = mUsers == null ? null : mUsers.nickName(uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uc_name", name != null ? name : String.valueOf(uid));
        return info;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(millis));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(StubExchange exchange) throws IOException {
        String body = exchange.body();
        return body == null || body.isEmpty() ? new LinkedHashMap<String, Object>() : MAPPER.readValue(body, Map.class);
    }

    private static String write(Object value) throws IOException {
        return MAPPER.writeValueAsString(value);
    }

    @Override
    public synchronized void reset() {
        mQuestions.clear();
        mReplies.clear();
        mNextId = 1;
    }
}

package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the vote service (ndvote_service_host): GET /v0.1/votes lists the votes, newest
 * first, each with its result for the calling user; POST /v0.1/votes/{id}/actions/vote
 * {"item_ids": [...]} casts the caller's vote and answers the result. Refusals:
 * VOTE/VOTEINFO_NOT_FOUND (404), VOTE/VOTE_ENDED, VOTE/ALREADY_VOTED, VOTE/INVALID_ITEMS.
 */
public class VoteService implements StubService {

    public static final String HOST = "host078.example";
    private static final Pattern VOTE = Pattern.compile("/v0\\.1/votes/([^/]+)/actions/vote");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, Vote> mVotes = new LinkedHashMap<>();
    private long mNextItemId = 1;

    private static class Vote {
        String id;
        long uid;
        String title;
        String content;
        long createTime;
        boolean ended;
        boolean multi;
        final Map<Long, String> items = new LinkedHashMap<>();
        /** voter uid -> chosen item ids */
        final Map<Long, List<Long>> ballots = new LinkedHashMap<>();
    }

    /**
     * Adds a vote by the user with the options (ids given in order from a shared counter); returns
     * the option ids.
     */
    public synchronized List<Long> addVote(String id, long uid, String title, String content, boolean multi,
                                           boolean ended, String... options) {
        Vote vote = new Vote();
        vote.id = id;
        vote.uid = uid;
        vote.title = title;
        vote.content = content;
        vote.multi = multi;
        vote.ended = ended;
        vote.createTime = System.currentTimeMillis();
        for (String option : options) {
            vote.items.put(mNextItemId++, option);
        }
        mVotes.put(id, vote);
        return new ArrayList<>(vote.items.keySet());
    }

    public synchronized void removeVote(String id) {
        mVotes.remove(id);
    }

    /**
     * The options the user chose in the vote, or null when the user did not vote.
     */
    public synchronized List<Long> ballot(String voteId, long uid) {
        Vote vote = mVotes.get(voteId);
        return vote == null ? null : vote.ballots.get(uid);
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        if (!HOST.equals(exchange.host())) {
            return false;
        }
        long uid = Long.parseLong(exchange.header("X-Stub-Uid"));
        if ("/v0.1/votes".equals(exchange.path()) && "GET".equals(exchange.method())) {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (Vote vote : mVotes.values()) {
                    list.add(0, json(vote, uid));
                }
            }
            exchange.json(200, MAPPER.writeValueAsString(list));
            return true;
        }
        Matcher matcher = VOTE.matcher(exchange.path());
        if (!matcher.matches() || !"POST".equals(exchange.method())) {
            return false;
        }
        List<Long> chosen = new ArrayList<>();
        for (Object id : (List<?>) MAPPER.readValue(exchange.body(), Map.class).get("item_ids")) {
            chosen.add(((Number) id).longValue());
        }
        synchronized (this) {
            Vote vote = mVotes.get(matcher.group(1));
            if (vote == null) {
                exchange.error(404, "VOTE/VOTEINFO_NOT_FOUND", "投票不存在");
            } else if (vote.ended) {
                exchange.error(400, "VOTE/VOTE_ENDED", "投票已结束");
            } else if (vote.ballots.containsKey(uid)) {
                exchange.error(400, "VOTE/ALREADY_VOTED", "已经投过票");
            } else if (chosen.isEmpty() || (!vote.multi && chosen.size() > 1)
                    || !vote.items.keySet().containsAll(chosen) || new LinkedHashSet<>(chosen).size() < chosen.size()) {
                exchange.error(400, "VOTE/INVALID_ITEMS", "投票选项无效");
            } else {
                vote.ballots.put(uid, chosen);
                exchange.json(200, MAPPER.writeValueAsString(result(vote, uid)));
            }
        }
        return true;
    }

    private static Map<String, Object> json(Vote vote, long uid) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", vote.id);
        json.put("uid", vote.uid);
        json.put("title", vote.title);
        json.put("content", vote.content);
        json.put("create_time", vote.createTime);
        json.put("ended", vote.ended);
        json.put("multi_select", vote.multi);
        json.put("join_num", vote.ballots.size());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Long, String> item : vote.items.entrySet()) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("item_id", item.getKey());
            one.put("content", item.getValue());
            items.add(one);
        }
        json.put("items", items);
        if (vote.ballots.containsKey(uid)) {
            json.put("result", result(vote, uid));
        }
        return json;
    }

    private static Map<String, Object> result(Vote vote, long uid) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("join_num", vote.ballots.size());
        List<Map<String, Object>> counts = new ArrayList<>();
        for (Long itemId : vote.items.keySet()) {
            int count = 0;
            for (List<Long> ballot : vote.ballots.values()) {
                count += ballot.contains(itemId) ? 1 : 0;
            }
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("item_id", itemId);
            one.put("count", count);
            counts.add(one);
        }
        result.put("items", counts);
        Set<Long> mine = new LinkedHashSet<>();
        List<Long> ballot = vote.ballots.get(uid);
        if (ballot != null) {
            mine.addAll(ballot);
        }
        result.put("my_items", mine);
        return result;
    }

    @Override
    public synchronized void reset() {
        mVotes.clear();
        mNextItemId = 1;
    }
}

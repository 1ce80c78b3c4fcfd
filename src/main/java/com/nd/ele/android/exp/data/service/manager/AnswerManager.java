/*
 * Serves the answering flow by forwarding to the AnswerApi that BaseManager holds; the Observable
 * methods pass arguments and results through unchanged, so each request runs when subscribed.
 * getServerTime is the one blocking call and the only one that checks its result.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.R;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ServerTime;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

import rx.Observable;

public class AnswerManager extends BaseManager implements DataLayer.AnswerService {

    @Override
    public Observable<UserPaperAnswer> startPaper(String userPaperAnswerId) {
        return getAnswerApi().startPaper(userPaperAnswerId);
    }

    @Override
    public Observable<List<UserAnswerInfo>> putUserAnswers(String userPaperAnswerId, String macBody, List<UserAnswerBody> userAnswerBody) {
        // The parameter named userAnswerBody is the whole answer list and goes to submitAnswers as
        // the request body.
        return getAnswerApi().submitAnswers(userPaperAnswerId, macBody, userAnswerBody);
    }

    @Override
    public Observable<UserPaperAnswer> submitPaper(String userPaperAnswerId) {
        return getAnswerApi().submitPaper(userPaperAnswerId);
    }

    @Override
    public long getServerTime() {
        // Blocks the calling thread on the HTTP request, so it belongs on a background thread.
        ServerTime serverTime = getAnswerApi().getServerTime();
        // A missing body becomes an ExpBizException with a localized message instead of a
        // NullPointerException in the conversion below.
        if (serverTime == null) {
            throw new ExpBizException(AppContextUtil.getString(R.string.ele_exp_server_time_error));
        }
        // The server's time value passes through TimeUtils.formatLong to become the returned long.
        return TimeUtils.formatLong(serverTime.getTime());
    }

    @Override
    public Observable<UserPaperAnswer> getUserPaperAnswer(String sessionId) {
        return getAnswerApi().getUserPaperAnswer(sessionId);
    }

}

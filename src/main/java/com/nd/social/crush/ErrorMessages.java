package com.nd.social.crush;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.crush.utils.ResourceUtils;

/**
 * The message shown for a failed request: the server's own message when it gave one, the
 * no-network text when the request never reached it, otherwise a general failure text.
 */
public class ErrorMessages {

    public static String getErrorMessage(Exception e) {
        if (e instanceof DaoException && ((DaoException) e).getExtraErrorInfo() != null
                && ((DaoException) e).getExtraErrorInfo().getMessage() != null) {
            return ((DaoException) e).getExtraErrorInfo().getMessage();
        }
        if (e instanceof DaoException && ((DaoException) e).getStatus() == 0 && e.getCause() instanceof ResourceException) {
            return ResourceUtils.getString(R.string.CRUSH_NO_NETWORK);
        }
        return ResourceUtils.getString(R.string.crush_request_fail);
    }

    public static String getMessage(Exception e) {
        return getErrorMessage(e);
    }
}

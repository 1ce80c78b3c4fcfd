/*
 * Turns Retrofit request failures into the exam module's own exception types with localized
 * messages. On creation it also tries to register a process-wide RxJava error handler that prints
 * stack traces. Retrofit calls handleError for a failed request and throws whatever it returns.
 */
package com.nd.ele.android.exp.data.common;

import com.nd.ele.android.exp.data.R;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.exception.NetworkException;
import com.nd.ele.android.exp.data.exception.ServerBizException;
import com.nd.ele.android.exp.data.exception.SysException;
import com.nd.ele.android.exp.data.service.api.ErrorEntry;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class BasicErrorHandler implements ErrorHandler {

    {
        // This instance initializer runs for every handler created. RxJava accepts a single
        // registration and refuses later ones, so only the first one takes.
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    e.printStackTrace();
                }
            });
        } catch (IllegalStateException alreadyRegistered) {
        }
    }

    @Override
    public Throwable handleError(RetrofitError e) {
        ExpLog.w("BasicErrorHandler#handleError()", "kind=" + e.getKind()
                + "; msg=" + e.getMessage());
        Exception exception;
        // NETWORK becomes NetworkException, CONVERSION becomes a data-error SysException, and any
        // kind not listed gets an unknown-error SysException.
        switch (e.getKind()) {
            case NETWORK:
                exception = new NetworkException(AppContextUtil.getString(R.string.ele_exp_network_error));
                break;
            case HTTP:
                Response response = e.getResponse();
                if (response != null) {
                    // The error body is parsed here; when it yields an ErrorEntry, the server's
                    // error details are carried in ServerBizException.
                    ErrorEntry error = (ErrorEntry) e.getBodyAs(ErrorEntry.class);
                    if (error != null) {
                        exception = new ServerBizException(error);
                        // This leaves the switch so the generic fallback below only applies when
                        // there is no response or no parsed body.
                        break;
                    }
                
                }
                // This is the fallback for HTTP errors, and it keeps Retrofit's own message.
                exception = new ExpBizException(e.getMessage());
                break;
            case CONVERSION:
                exception = new SysException(AppContextUtil.getString(R.string.ele_exp_data_error));
                break;
            default:
                exception = new SysException(AppContextUtil.getString(R.string.ele_exp_unknown_error));
                break;
        }
        return exception;
    }

}

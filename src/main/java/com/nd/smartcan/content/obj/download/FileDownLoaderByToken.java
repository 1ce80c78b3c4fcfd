package com.nd.smartcan.content.obj.download;

import android.net.Uri;

import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * Downloads a content-service url with a token the caller gets for this file (by path or by dentry
 * id) and these parameters.
 */
public class FileDownLoaderByToken extends FileDownLoader {

    private final IGetToken mGetToken;
    private final String mPath;
    private final String mDentryId;
    private final String mParams;

    public FileDownLoaderByToken(IGetToken getToken, String path, String dentryId, String params) {
        mGetToken = getToken;
        mPath = path;
        mDentryId = dentryId;
        mParams = params;
    }

    @Override
    protected String authorize(String url) {
        return url + "&token=" + Uri.encode(mGetToken.getToken(mPath, mDentryId, mParams));
    }
}

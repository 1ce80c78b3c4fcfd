/*
 * Adds the caller's session to every download url; the session is asked for afresh each time a
 * stream is opened.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.content.base.authorize.IGetSession;

/**
 * Downloads a content-service url with the caller's session.
 */
public class FileDownLoaderBySession extends FileDownLoader {

    private final IGetSession mGetSession;

    public FileDownLoaderBySession(IGetSession getSession) {
        mGetSession = getSession;
    }

    @Override
    protected String authorize(String url) {
        // The session is appended after "&" without encoding, so the url is expected to carry a
        // query already.
        return url + "&session=" + mGetSession.getSession();
    }
}

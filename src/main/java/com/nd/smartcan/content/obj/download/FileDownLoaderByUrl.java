package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.util.Map;

/**
 * Downloads a full url as it is given.
 */
public class FileDownLoaderByUrl extends FileDownLoader {

    @Override
    public ContentLengthInputStream getStream(String url, Object extra, Map<String, Object> requestProperties) throws Exception {
        return open(url, requestProperties);
    }
}

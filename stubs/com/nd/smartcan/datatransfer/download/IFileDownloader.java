package com.nd.smartcan.datatransfer.download;

import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.util.Map;

/**
 * Stand-in for the maker's data-transfer SDK: opens the stream of a remote url; the map holds
 * request headers (for example "Range").
 */
public interface IFileDownloader {

    ContentLengthInputStream getStream(String url, Object extra, Map<String, Object> requestProperties) throws Exception;
}

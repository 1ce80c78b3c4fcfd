package com.nd.smartcan.datatransfer.assist.keying;

/**
 * Stand-in for the maker's data-transfer SDK: a download's id is "remote||local", an upload's
 * "local||remote".
 */
public class DefaultKeyGenerator implements IKeyGenerator {

    @Override
    public String generate(String remoteKey, String localPath, boolean download) {
        return download ? remoteKey + "||" + localPath : localPath + "||" + remoteKey;
    }
}

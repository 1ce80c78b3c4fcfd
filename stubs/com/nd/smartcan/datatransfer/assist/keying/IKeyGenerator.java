package com.nd.smartcan.datatransfer.assist.keying;

/**
 * Stand-in for the maker's data-transfer SDK: the task id of a transfer between a remote key and a
 * local path.
 */
public interface IKeyGenerator {

    String generate(String remoteKey, String localPath, boolean download);
}

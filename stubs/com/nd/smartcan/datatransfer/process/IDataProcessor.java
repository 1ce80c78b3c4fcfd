package com.nd.smartcan.datatransfer.process;

import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.util.Map;

/**
 * Stand-in for the maker's data-transfer SDK: the work of one transfer task, run by DataTransfer
 * on its worker thread (onPreExecute, processData, onPostExecute).
 */
public interface IDataProcessor {

    Object onPreExecute();

    Object processData(String remoteKey, String localPath, IDataProcessListenerForAdapter listener, Object obj,
                       Map<String, Object> requestProperties, Object lastDealWith) throws Exception;

    Object onPostExecute(Object result);
}

package com.nd.smartcan.datatransfer;

import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

/**
 * Stand-in for the maker's data-transfer SDK: how one task is processed (its processor) and where
 * its data comes from (its downloader).
 */
public class DataProcessOptions {

    private final IDataProcessor mDataProcessor;
    private final IFileDownloader mFileDownloader;

    private DataProcessOptions(Builder builder) {
        mDataProcessor = builder.mDataProcessor;
        mFileDownloader = builder.mFileDownloader;
    }

    public IDataProcessor getDataProcessor() {
        return mDataProcessor;
    }

    public IFileDownloader getFileDownloader() {
        return mFileDownloader;
    }

    public static class Builder {
        private IDataProcessor mDataProcessor;
        private IFileDownloader mFileDownloader;

        public Builder dataProcessor(IDataProcessor dataProcessor) {
            mDataProcessor = dataProcessor;
            return this;
        }

        public Builder fileDownloader(IFileDownloader fileDownloader) {
            mFileDownloader = fileDownloader;
            return this;
        }

        public DataProcessOptions build() {
            return new DataProcessOptions(this);
        }
    }
}

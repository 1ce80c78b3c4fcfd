package com.nd.module_emotionmall.cs.download;

/**
 * One run of a download: what is fetched, where it goes and how far it got.
 */
public class DownloadTask2 {

    private final String downloadUrl;
    private final String filePath;
    private final String fileName;
    volatile long currentSize;
    volatile long totalSize;

    DownloadTask2(String downloadUrl, String filePath, String fileName) {
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public int getId() {
        return downloadUrl.hashCode();
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The part done, from 0 to 1; 0 while the size is not known.
     */
    public float getProgress() {
        return totalSize <= 0 ? 0f : currentSize * 1f / totalSize;
    }
}

package com.nd.smartcan.datatransfer.assist;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the maker's data-transfer SDK: a stream that knows the length of its content.
 */
public class ContentLengthInputStream extends InputStream {

    private final InputStream mStream;
    private final long mLength;

    public ContentLengthInputStream(InputStream stream, long length) {
        mStream = stream;
        mLength = length;
    }

    public long availableLong() {
        return mLength;
    }

    @Override
    public int available() {
        return (int) Math.min(Integer.MAX_VALUE, mLength);
    }

    @Override
    public int read() throws IOException {
        return mStream.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return mStream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        mStream.close();
    }
}

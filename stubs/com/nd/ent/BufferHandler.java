package com.nd.ent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ent library's buffering handler: the objects of the messages sent with what
 * R.id.entbuffer_add_request are gathered, and delayMillis after the first of a batch the gathered
 * list is handed to the listener on the handler's looper.
 */
public class BufferHandler<T> extends Handler {

    public interface OnBufferListener<T> {
        void onBuffer(List<T> bufferList);
    }

    private static final int FLUSH = 1;

    private final int mDelayMillis;
    private final OnBufferListener<T> mListener;
    private final List<T> mBuffer = new ArrayList<>();

    public BufferHandler(Looper looper, int delayMillis, OnBufferListener<T> listener) {
        super(looper);
        mDelayMillis = delayMillis;
        mListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what == R.id.entbuffer_add_request) {
            if (mBuffer.isEmpty()) {
                sendEmptyMessageDelayed(FLUSH, mDelayMillis);
            }
            mBuffer.add((T) msg.obj);
        } else if (msg.what == FLUSH) {
            List<T> batch = new ArrayList<>(mBuffer);
            mBuffer.clear();
            mListener.onBuffer(batch);
        }
    }
}

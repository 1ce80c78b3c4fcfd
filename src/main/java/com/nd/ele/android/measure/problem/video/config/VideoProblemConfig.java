package com.nd.ele.android.measure.problem.video.config;

import java.io.Serializable;

/**
 * Settings of a video measure: the video it plays.
 */
public class VideoProblemConfig implements Serializable {

    private final String mVideoId;

    public VideoProblemConfig(String videoId) {
        mVideoId = videoId;
    }

    public String getVideoId() {
        return mVideoId;
    }
}

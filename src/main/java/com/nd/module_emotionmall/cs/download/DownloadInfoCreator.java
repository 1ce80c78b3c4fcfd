/*
 * Rebuilds DownloadInfo objects for Android's Parcelable mechanism by delegating to the Parcel
 * constructor, and supplies typed arrays; DownloadInfo exposes it as CREATOR.
 */
package com.nd.module_emotionmall.cs.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.Hack;

final class DownloadInfoCreator implements Parcelable.Creator<DownloadInfo> {
    DownloadInfoCreator() {
        // Boolean.FALSE unboxes to false, so this body never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public DownloadInfo createFromParcel(Parcel source) {
        return createInfo(source);
    }

    public DownloadInfo createInfo(Parcel source) {
        return new DownloadInfo(source);
    }

    @Override
    public DownloadInfo[] newArray(int size) {
        return createInfoArray(size);
    }

    public DownloadInfo[] createInfoArray(int size) {
        return new DownloadInfo[size];
    }
}

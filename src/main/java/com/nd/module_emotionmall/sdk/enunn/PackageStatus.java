/*
 * Enum of four states named for a package's buy and download progress, each carrying an int code
 * from 0 to 3; fromInt turns a stored code back into a constant.
 */
package com.nd.module_emotionmall.sdk.enunn;

import com.nd.sdp.imapp.fix.Hack;

public enum PackageStatus {

    StatusBuy(0),
    StatusUnDownload(1),
    StatusDownloading(2),
    StatusDownloaded(3);

    private int pValue;

    private PackageStatus(int pValue) {
        this.pValue = pValue;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue() {
        return pValue;
    }

    public void setValue(int value) {
        this.pValue = value;
    }

    /**
     * Matches the literal codes, not getValue, so a code changed through setValue doesn't affect
     * lookup; any code outside 0 to 3, such as 7 or -1, yields StatusUnDownload.
     */
    public static PackageStatus fromInt(int value) {
        PackageStatus type = PackageStatus.StatusUnDownload;
        switch (value) {
            case 0:
                type = PackageStatus.StatusBuy;
                break;
            case 1:
                type = PackageStatus.StatusUnDownload;
                break;
            case 2:
                type = PackageStatus.StatusDownloading;
                break;
            case 3:
                type = PackageStatus.StatusDownloaded;
                break;
            default:
                type = PackageStatus.StatusUnDownload;
        }
        return type;

    }


}

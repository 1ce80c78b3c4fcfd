package com.nd.ele.android.exp.pk.common.helper;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

/**
 * Where the server's now lies against a PK exam's open time (an empty end never ends).
 */
public final class PkTimeZoneTypeHelper {

    private PkTimeZoneTypeHelper() {
    }

    public static PkTimeZoneType getExamTimeZoneType(String startTime, String endTime) {
        long now = ServerTimeUtils.getServerTime();
        long start = TimeUtils.formatLong(startTime);
        long end = TimeUtils.formatLong(endTime);
        if (start > 0 && now < start) {
            return PkTimeZoneType.NOT_START;
        }
        if (end > 0 && now > end) {
            return PkTimeZoneType.ENDED;
        }
        return PkTimeZoneType.IN_PROGRESS;
    }
}

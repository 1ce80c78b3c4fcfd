package com.nd.ele.android.exp.data.model.type;

/**
 * Where now lies against a PK exam's open time.
 */
public enum PkTimeZoneType {
    NOT_START, IN_PROGRESS, ENDED
}

/*
 * Keeps shared red-envelope state in memory: one current RedEnvelope and a set of gather ids
 * already handled. getInstance creates and caches a shared instance on its first call.
 */
package com.nd.module_redenvelope.sdk.session;

import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashSet;
import java.util.Set;

/**
 * 会话保留状态
 */

public final class RedEnvelopeSession {
    private RedEnvelope currentEnvelope;
    private Set<String> handledIds;

    private static volatile RedEnvelopeSession instance;

    /**
     * The constructor is public, so an instance built directly has its own state, separate from
     * the one getInstance returns.
     */
    public RedEnvelopeSession() {
        handledIds = new HashSet<>();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static RedEnvelopeSession getInstance() {
        if (instance == null) {
            instance = new RedEnvelopeSession();
        }

        return instance;
    }

    public synchronized RedEnvelope getCurrentEnvelope() {
        return currentEnvelope;
    }

    public synchronized void setCurrentEnvelope(RedEnvelope currentEnvelope) {
        this.currentEnvelope = currentEnvelope;
    }

    /**
     * Adding the same id twice leaves one entry, and clearHandled empties the set.
     */
    public void addHandledId(String gatherId) {
        handledIds.add(gatherId);
    }

    public boolean isHandled(String key) {
        return handledIds.contains(key);
    }

    public void clearHandled(){
        handledIds.clear();
    }
}

package com.nd.hy.android.elearning.mystudy.util.policy;

/**
 * Gives the facade of the modules that my study opens.
 */
public final class ModuleCallFactory {

    private static final MyStudyFacade FACADE = new MyStudyFacade();

    private ModuleCallFactory() {
    }

    public static MyStudyFacade getMyStudyFacade() {
        return FACADE;
    }
}

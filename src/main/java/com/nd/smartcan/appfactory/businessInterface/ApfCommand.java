package com.nd.smartcan.appfactory.businessInterface;

/**
 * A step run later, for example the page request replayed after sign-in.
 */
public abstract class ApfCommand {

    public abstract Boolean execute() throws Exception;
}

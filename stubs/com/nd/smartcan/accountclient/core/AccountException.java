package com.nd.smartcan.accountclient.core;

/**
 * Stand-in for the account SDK's failure to give the user's account data.
 */
public class AccountException extends Exception {

    public AccountException(String message) {
        super(message);
    }
}

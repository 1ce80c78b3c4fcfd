package com.nd.sdp.imapp.fix;

/**
 * Stand-in for the hot-fix SDK's marker class: the app's classes only name Hack.class so that they
 * stay in their own dex; it has no members.
 */
public class Hack {
}

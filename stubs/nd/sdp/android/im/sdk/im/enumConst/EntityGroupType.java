package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Stand-in for the IM SDK's kinds of chat partner.
 */
public enum EntityGroupType {
    P2P, GROUP
}

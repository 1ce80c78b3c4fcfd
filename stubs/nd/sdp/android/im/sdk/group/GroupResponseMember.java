package nd.sdp.android.im.sdk.group;

/**
 * Stand-in for the IM SDK's group member as the server gives it.
 */
public class GroupResponseMember {
}

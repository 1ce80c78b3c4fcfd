package nd.sdp.android.im.sdk.group.roles;

import android.content.Context;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;

/**
 * Stand-in for the IM SDK's group roles: a group's roles come with the group.
 */
public enum GroupRoleManager {
    INSTANCE;

    /**
     * Emits the group's role of the id, or null when the group or the role is unknown.
     */
    public Observable<UserRole> getRoleByIdObservable(Context context, final String gid, final int roleId) {
        return Observable.fromCallable(new Callable<UserRole>() {
            @Override
            public UserRole call() {
                Group group = _IMManager.instance.findGroup(Long.parseLong(gid));
                return group == null ? null : group.getRole(roleId);
            }
        });
    }
}

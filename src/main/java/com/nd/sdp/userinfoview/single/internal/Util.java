/*
 * Util groups user-info items and supports their layout: it converts an item's icon size to
 * pixels, measures the shortest text an item can shrink to, groups and orders items, and joins
 * view ids. sortAndQueue first sorts the whole list by component key, uid and extra-params string.
 * It then puts each item into the first existing group whose head item matches it, or into a new
 * group. Finally it orders the items inside each group by their order value.
 */
package com.nd.sdp.userinfoview.single.internal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;

import com.nd.ent.EntStringUtil;
import com.nd.ent.EntUiUtil;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.UserInfoView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Util {
    private Util() {
    }

    public static int getIconSize(Context context, DBUserInfo im) {
        // The stored icon size is halved with integer division before the dip-to-pixel conversion,
        // so 48 and 49 both become 24 dip.
        return EntUiUtil.dip2px(context, im.getIconSize() / 2);
    }

    public static float getTextMinWidth(TextPaint tPaint, DBUserInfo im) {
        // The minimum width is the measured width of the first character followed by "...", so
        // "Alice" is measured as "A...". A null item or empty text gives 0.
        return im == null || TextUtils.isEmpty(im.getText()) ? 0 : tPaint.measureText(im.getText().
                substring(0, 1) + "...");
    }

    /**
     * 分组, 排序
     */
    @NonNull
    public static List<List<DBUserInfo>> sortAndQueue(List<DBUserInfo> iMList) {
        // Null or empty input returns a new empty list, never null, as @NonNull promises.
        List<List<DBUserInfo>> group = new ArrayList<>();

        if (iMList == null || iMList.isEmpty()) {
            return group;
        }

        sort(iMList);

        for (DBUserInfo IM : iMList) {
            List<DBUserInfo> matchGroup = null;

            // Comparing with a group's first item is enough because every member of a group
            // matched that item when it was added.
            for (List<DBUserInfo> IM2 : group) {
                DBUserInfo IM3 = IM2.get(0);

                if (same(IM, IM3)) {
                    matchGroup = IM2;
                    break;
                }
            }

            if (matchGroup == null) {
                matchGroup = new ArrayList<>();
                group.add(matchGroup);
            }

            matchGroup.add(IM);
        }

        // Group order comes from the first sort; this step only reorders items within each group.
        sortByOrder(group);
        return group;
    }

    /**
     * 用于组件分组排序
     */
    private static void sort(List<DBUserInfo> IMList) {
        // Orders by component key, then by ascending uid, then by the extra-params string, which
        // are the same three keys same() checks. Matching items therefore end up next to each
        // other.
        Collections.sort(IMList, new Comparator<DBUserInfo>() {
            @Override
            public int compare(DBUserInfo IM, DBUserInfo IM2) {
                int result;
                final String cmp = IM.getComponentKey();
                final String cmp2 = IM2.getComponentKey();

                if (EntStringUtil.equal(cmp, cmp2)) {
                    final long uid = IM.getUid();
                    final long uid2 = IM2.getUid();

                    if (uid == uid2) {
                        String ext = IM.getExtParamsString();
                        String ext2 = IM2.getExtParamsString();
                        result = ext.compareTo(ext2);
                    } else {
                        // The uids are compared rather than subtracted, so a large difference
                        // between two longs cannot overflow an int result.
                        result = uid > uid2 ? 1 : -1;
                    }
                } else {
                    result = cmp.compareTo(cmp2);
                }

                return result;
            }
        });
    }

    /**
     * 套组排序，基于order
     */
    private static void sortByOrder(List<List<DBUserInfo>> group) {
        for (List<DBUserInfo> IMList: group) {
            Collections.sort(IMList, new Comparator<DBUserInfo>() {
                @Override
                public int compare(DBUserInfo IM, DBUserInfo IM2) {
                    // Sorts ascending by order: orders 3 and 1 give 2, so the item with order 1
                    // comes first.
                    return IM.getOrder() - IM2.getOrder();
                }
            });
        }

    }

    /**
     * The component keys and ext strings are compared with EntStringUtil.equal instead of calling
     * equals on the first value.
     */
    private static boolean same(DBUserInfo o, DBUserInfo i) {
        return EntStringUtil.equal(o.getComponentKey(), i.getComponentKey())
                && o.getUid() == i.getUid()
                && EntStringUtil.equal(o.getExtParamsString(), i.getExtParamsString());
    }

    /**
     * Joins the ids with commas and no trailing comma, so ids 5 and 7 give "5,7". A null or empty
     * collection gives "".
     */
    public static String getViewIdString(Collection<? extends UserInfoView> views) {
        String idString = "";
        if (views != null) {
            Iterator<? extends UserInfoView> iterator = views.iterator();
            while (iterator.hasNext()) {
                UserInfoView view = iterator.next();
                idString += view.getView().getId();
                if (iterator.hasNext()) {
                    idString += ",";
                }
            }
        }

        return idString;
    }
}

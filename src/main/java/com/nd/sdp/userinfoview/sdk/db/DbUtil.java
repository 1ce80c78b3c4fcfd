/*
 * Ties the SQLite cache to its Const.Db layout: the current table name, and the mapping of one
 * cursor row to a DBUserInfo.
 */
package com.nd.sdp.userinfoview.sdk.db;

import android.database.Cursor;

import com.nd.sdp.userinfoview.sdk.Const;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;

import java.util.Locale;

final class DbUtil {

    private DbUtil() {
    }

    /**
     * The table of the current language and user, as Const.Db.Sql.CREATE_TABLE_USER_INFO names it.
     */
    static String getCurrentTableName() {
        // The uid comes through Dagger.getSDKCmp, which builds the SDK component if needed.
        // Locale.US keeps %d in ASCII digits whatever the device locale, so language "en" and uid
        // 42 give user_info_en_42.
        return String.format(Locale.US, Const.Db.Table.NAME, UIVSUtil.getLanguage(),
                Dagger.instance.getSDKCmp().getCurrentUid());
    }

    /**
     * A row read in the order of Const.Db.Table.PROJECTION.
     */
    static DBUserInfo getDBUserInfo(String component, long uid, Cursor cursor) {
        // component and uid come from the arguments, not the cursor. mono and auto (indexes 11 and
        // 12) read as true when non-zero, and the indexes must follow PROJECTION.
        return new DBUserInfo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), component, uid,
                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                cursor.getInt(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                cursor.getInt(11) != 0, cursor.getInt(12) != 0, cursor.getLong(13), cursor.getString(14));
    }
}

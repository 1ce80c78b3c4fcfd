/*
 * Names and SQL for the SQLite cache of user info rows, one table per language and current user.
 */
package com.nd.sdp.userinfoview.sdk;

public final class Const {

    private Const() {
    }

    public static final class Db {
        public static final class Table {
            /**
             * Name template: language, then the current user's id.
             */
            public static final String NAME = "user_info_%s_%d";
            /**
             * The columns DbUtil.getDBUserInfo reads, in this order.
             */
            public static final String[] PROJECTION = {"mango_id", "error_code", "_order", "type",
                    "_text", "dentry_id", "font_size", "icon_size", "fg_color", "bg_color", "mask",
                    "mono", "auto", "update_time", "ext_params"};
        }

        public static final class Sql {
            /**
             * Still holds the %s and %d of Table.NAME, so it must be formatted with the same
             * language and uid as DbUtil.getCurrentTableName before use; for example, "en" and uid
             * 42 give user_info_en_42. The component and uid columns are stored but left out of
             * PROJECTION, because DbUtil.getDBUserInfo takes them from its caller.
             */
            public static final String CREATE_TABLE_USER_INFO = "CREATE TABLE IF NOT EXISTS "
                    + Table.NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, component TEXT,"
                    + " uid INTEGER, type TEXT, mango_id TEXT, error_code INTEGER, _order INTEGER,"
                    + " _text TEXT, dentry_id TEXT, font_size TEXT, icon_size INTEGER,"
                    + " fg_color TEXT, bg_color TEXT, mask TEXT, mono INTEGER, auto INTEGER,"
                    + " update_time INTEGER, ext_params TEXT)";
        }
    }
}

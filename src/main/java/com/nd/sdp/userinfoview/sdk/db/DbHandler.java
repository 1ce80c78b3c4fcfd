/*
 * Runs the user info SQLite reads and writes on the looper thread it is built with, one message at
 * a time. An uivs_update message replaces each row group named in its list, and an uivs_query
 * message reads matching rows and passes them to the payload's callback. Both first run the table
 * statement, formatted with the current language and user id. Messages without a PayLoad, or with
 * another what value, are ignored.
 */
package com.nd.sdp.userinfoview.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.ent.Triplet;
import com.nd.sdp.userinfoview.sdk.Const;
import com.nd.sdp.userinfoview.sdk.R;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public final class DbHandler extends Handler {

    private static final String TAG = "DbHandler";
    @Inject
    DbHelper mDbHelper;

    @Inject
    ILog mILog;

    private final SQLiteDatabase mWritableDatabase;

    DbHandler(Looper looper) {
        super(looper);
        // Injection must come before the next line, which needs mDbHelper. The database is opened
        // on the thread that constructs this handler, not on the looper thread.
        Dagger.instance.getSDKCmp().inject(this);
        mWritableDatabase = mDbHelper.getWritableDatabase();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof PayLoad) {
            PayLoad payLoad = (PayLoad) msg.obj;
            if (msg.what == R.id.uivs_update) {
                update(payLoad.getDBUserInfos());
            } else if (msg.what == R.id.uivs_query) {
                String component = payLoad.getComponent();
                long uid = payLoad.getUid();
                long invalidTime = payLoad.getInvalidTime();
                Map<String, String> extraParams = payLoad.getExtraParams();
                List<DBUserInfo> dbUserInfos = query(component, uid, invalidTime, extraParams);
                // The result reaches the waiting caller only through this callback, which runs on
                // the db thread.
                payLoad.getListAction1().call(dbUserInfos);
            }
        }
    }

    private void update(List<DBUserInfo> dbUserInfoList) {

        createTableIfNotExit(mWritableDatabase);

        final String table = DbUtil.getCurrentTableName();

        ContentValues contentValues = new ContentValues();

        // Groups the incoming rows by component, uid and flattened extra parameters, so that each
        // group can be cleared as a whole.
        Set<Triplet<String, Long, String>> set = new HashSet<>();
        for (DBUserInfo dbUserInfo : dbUserInfoList) {
            set.add(new Triplet<>(dbUserInfo.getComponentKey(), dbUserInfo.getUid(), dbUserInfo.getExtParamsString()));
        }

        // All deletes finish before the first insert, so no row added from this batch is removed
        // by a later delete in the same batch. For example, three items for (c, 5, "") and one for
        // (c, 6, "") give two deletes and four inserts.
        for (Triplet<String, Long, String> triplet : set) {
            final String componentKey = triplet.first;
            final Long uid = triplet.second;
            final String extParamsString = triplet.third;

            mWritableDatabase.delete(table, "component = ? AND uid = ? AND ext_params = ?", new String[]{componentKey, String.valueOf(uid), extParamsString});
        }

        // One ContentValues is reused and cleared at the top of each pass, so no value from the
        // previous item carries over.
        for (DBUserInfo dbUserInfo : dbUserInfoList) {
//            删除后直接插入有无效率问题？
            contentValues.clear();
            contentValues.put("component", dbUserInfo.getComponentKey());
            contentValues.put("uid", dbUserInfo.getUid());
            contentValues.put("type", dbUserInfo.getType());

            contentValues.put("mango_id", dbUserInfo.getMangoId());
            contentValues.put("error_code", dbUserInfo.getErrorCode());
            contentValues.put("_order", dbUserInfo.getOrder());
            contentValues.put("_text", dbUserInfo.getText());
            contentValues.put("dentry_id", dbUserInfo.getDentryId());
            contentValues.put("font_size", dbUserInfo.getFontSize());
            contentValues.put("icon_size", dbUserInfo.getIconSize());
            contentValues.put("fg_color", dbUserInfo.getFgColor());
            contentValues.put("bg_color", dbUserInfo.getBgColor());
            contentValues.put("mask", dbUserInfo.getMask());
            contentValues.put("mono", dbUserInfo.isMono());
            contentValues.put("auto", dbUserInfo.isAuto());
            contentValues.put("update_time", dbUserInfo.getUpdatedTime());
            // The delete above and the query below both match this exact text, so a row is found
            // again only when UIVSUtil.flat(extraParams) yields the same string.
            contentValues.put("ext_params", dbUserInfo.getExtParamsString());

            mWritableDatabase.insert(table, null, contentValues);
        }
    }

    @NonNull
    private List<DBUserInfo> query(String component, long uid, long invalidTime, Map<String, String> extraParams) {

        createTableIfNotExit(mWritableDatabase);

        List<DBUserInfo> dbUserInfos = new ArrayList<DBUserInfo>();
        // update_time must be strictly greater than invalidTime, so a row stamped exactly at
        // invalidTime is left out, and rows come back sorted by _order.
        final String[] selectionArgs = {component, String.valueOf(uid), UIVSUtil.flat(extraParams), String.valueOf(invalidTime)};

        Cursor cursor = null;
        try {
            cursor = mWritableDatabase.query(DbUtil.getCurrentTableName(), Const.Db.Table.PROJECTION,
                    "component = ? AND uid = ? AND ext_params = ? AND update_time > ?", selectionArgs, null, null, "_order");
            while (cursor.moveToNext()) {
                DBUserInfo dbUserInfo = DbUtil.getDBUserInfo(component, uid, cursor);
                dbUserInfos.add(dbUserInfo);
            }
        } catch (Exception e) {
            // Any failure is logged and the rows read so far are returned, so the caller always
            // gets a list and never an exception. The cursor is closed on both paths.
            mILog.w(TAG, EntLog.getMessage(e), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dbUserInfos;
    }

    private void createTableIfNotExit(SQLiteDatabase db) {
        // The statement is rebuilt on each call, so a change of language or current user id takes
        // effect on the next update or query.
        String createTableUserInfo = String.format(Locale.US, Const.Db.Sql.CREATE_TABLE_USER_INFO,
                UIVSUtil.getLanguage(), Dagger.instance.getSDKCmp().getCurrentUid());

        db.execSQL(createTableUserInfo);
    }
}

/*
 * Keeps transfer task records in one SQLite table whose key is the pair (task_id, task_type), with
 * one column per TaskRecord field. Every public method goes through db(), which builds the open
 * helper for the current application context and returns a writable database. Reads go through
 * query(where, args), which turns rows into new TaskRecord objects in COLUMNS order, newest
 * last_modify first. Writes go through values(), which builds the matching column map. Lookups
 * that return one record take the first match, which is the newest.
 */
package com.nd.smartcan.content.obj.ormlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The content service's task store: one row per transfer task (task id and type), in the app's
 * database "cs_task.db".
 */
public final class TaskOrmDao {

    private static final String TABLE = "task_record";
    /**
     * The order here is the index order that query(where, args) reads by: index 0 is task_id and
     * index 16 is last_modify. A new column has to be added here, in values() and in onCreate,
     * keeping the same positions.
     */
    private static final String[] COLUMNS = {"task_id", "task_type", "service_name", "dentry_id", "remote_path",
            "local_file_path", "local_tmp_file_path", "sign_type", "sign", "total_length", "processed_length",
            "thumb_size", "tag", "status", "auth_type", "error_info", "last_modify"};

    /**
     * One helper shared by all calls. It is read and replaced only inside the synchronized db(),
     * and is rebuilt when the application context changes.
     */
    private static Helper sHelper;

    private TaskOrmDao() {
    }

    public static void createOrUpdate(TaskRecord record) {
        // CONFLICT_REPLACE drops any row with the same (task_id, task_type) and inserts this one,
        // so every column takes the record's values. last_modify is written as the record holds
        // it; it is not restamped here.
        db().insertWithOnConflict(TABLE, null, values(record), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Saves the record's changes, stamping it with the time of the change.
     */
    public static void updateData(TaskRecord record) {
        // The stamp is set on the record before values() reads it, so the row and the caller's
        // object carry the same time. Queries ordered by last_modify then list this task first.
        record.setLastModify(System.currentTimeMillis());
        // Only an existing row with this key is changed. If none matches, nothing is written and
        // the returned row count is ignored.
        db().update(TABLE, values(record), "task_id = ? AND task_type = ?",
                new String[]{record.getTaskId(), String.valueOf(record.getTaskType())});
    }

    public static TaskRecord queryByTaskId(String taskId, int taskType) {
        // The key pair is the primary key, so at most one row matches.
        List<TaskRecord> records = query("task_id = ? AND task_type = ?", new String[]{taskId, String.valueOf(taskType)});
        return records.isEmpty() ? null : records.get(0);
    }

    public static TaskRecord queryByTaskId(String taskId) {
        // Without the type, an id used by both an upload and a download matches two rows; the one
        // modified most recently is returned.
        List<TaskRecord> records = query("task_id = ?", new String[]{taskId});
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * The latest finished task whose file had this MD5 (its sign), or null.
     */
    public static TaskRecord queryByMd5(String md5) {
        // Status 2 is the finished state. When several finished tasks share the sign, the newest
        // is returned.
        List<TaskRecord> records = query("status = 2 AND sign = ?", new String[]{String.valueOf(md5)});
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * The tasks with this tag, status and type, latest first; an empty tag, status 0 or type -1
     * leaves that condition out.
     */
    public static List<TaskRecord> query(String tag, int status, int taskType) {
        // "1 = 1" lets each filter be appended with " AND" and matches every row when no filter
        // applies. Example: tag "a", status 0, taskType 2 gives "1 = 1 AND tag = ? AND task_type =
        // ?" with args ["a", "2"].
        StringBuilder where = new StringBuilder("1 = 1");
        List<String> args = new ArrayList<>();
        if (!TextUtils.isEmpty(tag)) {
            where.append(" AND tag = ?");
            args.add(tag);
        }
        if (status != 0) {
            where.append(" AND status = ?");
            args.add(String.valueOf(status));
        }
        if (taskType != -1) {
            where.append(" AND task_type = ?");
            args.add(String.valueOf(taskType));
        }
        return query(where.toString(), args.toArray(new String[0]));
    }

    private static List<TaskRecord> query(String where, String[] args) {
        List<TaskRecord> records = new ArrayList<>();
        // The newest-first order is what the single-record lookups rely on when they take element
        // 0.
        Cursor cursor = db().query(TABLE, COLUMNS, where, args, null, null, "last_modify DESC");
        // The finally block closes the cursor even when a read throws partway through the rows.
        try {
            while (cursor.moveToNext()) {
                TaskRecord record = new TaskRecord();
                record.setTaskId(cursor.getString(0));
                record.setTaskType(cursor.getInt(1));
                record.setServiceName(cursor.getString(2));
                record.setDentryId(cursor.getString(3));
                record.setRemotePath(cursor.getString(4));
                record.setLocalFilePath(cursor.getString(5));
                record.setLocalTmpFilePath(cursor.getString(6));
                record.setSignType(cursor.getString(7));
                record.setSign(cursor.getString(8));
                record.setTotalLength(cursor.getLong(9));
                record.setProcessedLength(cursor.getLong(10));
                record.setThumbSize(cursor.getInt(11));
                record.setTag(cursor.getString(12));
                record.setStatus(cursor.getInt(13));
                record.setAuthType(cursor.getInt(14));
                record.setErrorInfo(cursor.getString(15));
                record.setLastModify(cursor.getLong(16));
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * The keys must match the column names in COLUMNS and in onCreate, or the insert and update
     * fail on an unknown column.
     */
    private static ContentValues values(TaskRecord record) {
        ContentValues values = new ContentValues();
        values.put("task_id", record.getTaskId());
        values.put("task_type", record.getTaskType());
        values.put("service_name", record.getServiceName());
        values.put("dentry_id", record.getDentryId());
        values.put("remote_path", record.getRemotePath());
        values.put("local_file_path", record.getLocalFilePath());
        values.put("local_tmp_file_path", record.getLocalTmpFilePath());
        values.put("sign_type", record.getSignType());
        values.put("sign", record.getSign());
        values.put("total_length", record.getTotalLength());
        values.put("processed_length", record.getProcessedLength());
        values.put("thumb_size", record.getThumbSize());
        values.put("tag", record.getTag());
        values.put("status", record.getStatus());
        values.put("auth_type", record.getAuthType());
        values.put("error_info", record.getErrorInfo());
        values.put("last_modify", record.getLastModify());
        return values;
    }

    /**
     * The database of the running app (a restarted app gets its own).
     */
    private static synchronized SQLiteDatabase db() {
        // The context is compared by identity with the one the helper was built for, so a
        // different application context gets a new helper. The same context reuses the helper's
        // open database. The synchronized modifier keeps two threads from building two helpers at
        // once.
        Context context = AppFactory.instance().getApplicationContext();
        if (sHelper == null || sHelper.mContext != context) {
            sHelper = new Helper(context);
        }
        return sHelper.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        private final Context mContext;

        Helper(Context context) {
            // Version 1: onCreate runs only when the database file does not exist yet.
            super(context, "cs_task.db", null, 1);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite primary key makes (task_id, task_type) unique, which the replace in
            // createOrUpdate and the two-argument lookup depend on.
            db.execSQL("CREATE TABLE " + TABLE + " (task_id TEXT NOT NULL, task_type INTEGER NOT NULL, service_name TEXT,"
                    + " dentry_id TEXT, remote_path TEXT, local_file_path TEXT, local_tmp_file_path TEXT, sign_type TEXT,"
                    + " sign TEXT, total_length INTEGER, processed_length INTEGER, thumb_size INTEGER, tag TEXT,"
                    + " status INTEGER, auth_type INTEGER, error_info TEXT, last_modify INTEGER,"
                    + " PRIMARY KEY (task_id, task_type))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

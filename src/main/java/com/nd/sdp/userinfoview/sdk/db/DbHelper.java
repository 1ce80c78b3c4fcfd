/*
 * Opens the SQLite file user-info-view.db at schema version 1 through the application context.
 * onCreate creates nothing, so the tables come from statements run elsewhere, and onUpgrade
 * deletes the whole database file.
 */
package com.nd.sdp.userinfoview.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.di.AppContext;
import com.nd.sdp.userinfoview.sdk.di.Dagger;

import java.io.File;

import javax.inject.Inject;

final class DbHelper extends SQLiteOpenHelper {

    @Inject
    DbHelper(@AppContext Context context) {
        super(context.getApplicationContext(), "user-info-view.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        deleteDb();
    }

    private void deleteDb() {
        final File file = Dagger.instance.getSDKCmp().getAppContext().getDatabasePath("user-info-view.db");
        if (file.exists()) {
            final boolean delete = file.delete();
            if (!delete) {
                // A file that exists but cannot be deleted raises UIVException, while a missing
                // file counts as already deleted.
                throw new UIVException("Delete db failed!!!");
            }
        }
    }
}

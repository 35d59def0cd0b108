/*
 * Sends the wrapped Context's database files to the path prefix given at construction. Missing
 * parent folders are created before SQLite opens or creates the file there.
 */
package com.umeng.analytics.pro;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import java.io.File;

public class e extends ContextWrapper {

    /**
     * This prefix is joined to each database name with no separator added, so "/data/x/" plus
     * "a.db" gives "/data/x/a.db".
     */
    private String a;

    public e(Context context, String str) {
        super(context);
        this.a = str;
    }

    public File getDatabasePath(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.a);
        sb.append(str);
        File file = new File(sb.toString());
        if (!file.getParentFile().exists() && !file.getParentFile().isDirectory()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String str, int i, CursorFactory cursorFactory) {
        // The mode argument i is not used. The file is opened at the prefixed path from
        // getDatabasePath.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(str).getAbsolutePath(), cursorFactory);
    }
}

/*
 * Creates and upgrades the SQLite file "analysis.db" at version 4 with four tables: analysis, apm,
 * crash and basic. The analysis and apm tables share the same record columns, apm and basic add a
 * priority column, and crash stores device info and crash text instead.
 */
package com.fenvolin.lib.analysis.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AnalysisDatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files, so a new table needs
     * both a create in onCreate and a version-gated create in onUpgrade.
     */
    public static final int DATABASE_VERSION = 4;

    public AnalysisDatabaseOpenHelper(Context context) {
        super(context, "analysis.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table analysis(" +
                "_id integer primary key," +
                "data_content text," +
                "report_policy integer," +
                "report_status integer," +
                "enent_id text," +
                "date integer)");

        db.execSQL("create table apm(" +
                "_id integer primary key," +
                "data_content text," +
                "report_policy integer," +
                "report_status integer," +
                "enent_id text," +
                "date integer," +
                "priority integer)");

        db.execSQL("create table crash(" +
                "_id integer primary key," +
                "device_info text," +
                "date integer," +
                "report_status integer," +
                "crash text)");

        db.execSQL("create table basic(" +
                "_id integer primary key," +
                "content text," +
                "report_policy integer," +
                "report_status integer," +
                "date integer," +
                "log_type integer,"+
                "priority integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The two checks are not else-if: upgrading from version 2 runs this block and the next,
        // creating crash, apm and basic, while upgrading from version 3 creates only basic.
        if(oldVersion < 3) {
            db.execSQL("create table crash(" +
                    "_id integer primary key," +
                    "device_info text," +
                    "date integer," +
                    "report_status integer," +
                    "crash text)");

            db.execSQL("create table apm(" +
                    "_id integer primary key," +
                    "data_content text," +
                    "report_policy integer," +
                    "report_status integer," +
                    "enent_id text," +
                    "date integer," +
                    "priority integer)");
        }

        if(oldVersion <=3 ) {
            db.execSQL("create table basic(" +
                    "_id integer primary key," +
                    "content text," +
                    "report_policy integer," +
                    "report_status integer," +
                    "date integer," +
                    "log_type integer,"+
                    "priority integer)");
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The base implementation throws, so opening a file that has a higher version than this
        // helper fails.
        super.onDowngrade(db, oldVersion, newVersion);
    }

}

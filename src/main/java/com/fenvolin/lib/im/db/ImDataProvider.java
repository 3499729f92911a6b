/*
 * Serves content-resolver calls against per-user SQLite databases: the first path segment of a uri
 * picks the database file and the second names the table. database() opens one helper per uid on
 * first use and keeps it in a map shared by all calls, so every query, insert, update and delete
 * passes through the same synchronized lookup before reaching SQLite. The schema in TABLES is
 * created the first time a user's file is opened.
 */
package com.fenvolin.lib.im.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The per-user IM store behind ChatDatabase: one SQLite database per logged-in uid, its tables
 * addressed as content://&lt;package&gt;.im.provider/&lt;uid&gt;/&lt;table&gt; (UriHelper). Selections and their
 * arguments are passed to SQLite as the callers give them.
 */
public class ImDataProvider extends ContentProvider {

    /**
     * Column definitions appended to CREATE TABLE IF NOT EXISTS, one string per table; the UNIQUE
     * columns are what make insert's replace-on-conflict overwrite an existing contact, group,
     * official contact or config key instead of adding a row.
     */
    static final String[] TABLES = {
            "chat (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, server_msg_id INTEGER, second_key TEXT,"
                    + " participant INTEGER, group_id INTEGER, official_id INTEGER, msg_dir INTEGER, msg_type INTEGER,"
                    + " msg_media_type INTEGER, msg_status INTEGER, msg_time INTEGER, msg_body TEXT, msg_detail TEXT,"
                    + " msg_attribute TEXT, inner_uid INTEGER, is_acked INTEGER, is_deliveryed INTEGER,"
                    + " is_history_msg INTEGER, all_flag INTEGER)",
            "contact (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER UNIQUE, user_id TEXT, user_name TEXT,"
                    + " head_url TEXT, memo TEXT, config TEXT, unread_count INTEGER, message_source TEXT, enabled INTEGER)",
            "chatgroup (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id INTEGER UNIQUE, group_name TEXT, group_head TEXT,"
                    + " group_description TEXT, owner INTEGER, member_type INTEGER, join_type INTEGER, max_number INTEGER,"
                    + " nick_name TEXT, config TEXT, unread_count INTEGER, at_enable INTEGER)",
            "group_member (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id INTEGER, uid INTEGER, member_type INTEGER,"
                    + " nick_names TEXT)",
            "officalcontact (_id INTEGER PRIMARY KEY AUTOINCREMENT, offical_id INTEGER UNIQUE, offical_name TEXT,"
                    + " offical_head_url TEXT, offical_memo TEXT, offical_unread_count INTEGER, official_info_url TEXT)",
            "im_config (_id INTEGER PRIMARY KEY AUTOINCREMENT, config_key TEXT UNIQUE, config_value TEXT)",
            "shortcut_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, message_id INTEGER, message TEXT,"
                    + " message_is_default INTEGER)",
            "msg_roaming_point (_id INTEGER PRIMARY KEY AUTOINCREMENT, conversation_id INTEGER, msg_point INTEGER)",
    };

    /**
     * Helpers keyed by the uid path segment, added on first use and never removed, so each user's
     * database stays open for the provider's lifetime.
     */
    private final Map<String, SQLiteOpenHelper> databases = new HashMap<String, SQLiteOpenHelper>();

    @Override
    public boolean onCreate() {
        // Nothing is opened here; each uid's database opens on the first call that names it.
        return true;
    }

    /**
     * Synchronized so that two threads asking for a new uid at once cannot create two helpers for
     * the same file.
     */
    private synchronized SQLiteDatabase database(Uri uri) {
        List<String> path = uri.getPathSegments();
        // Only <uid>/<table> is accepted; a uri with an appended row id, such as the one insert
        // returns, has three segments and is rejected.
        if (path.size() != 2) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        String uid = path.get(0);
        SQLiteOpenHelper helper = databases.get(uid);
        if (helper == null) {
            // For example, uid 1001 gives the file im_1001.db in the app's database directory.
            helper = new UserDatabase(getContext(), "im_" + uid + ".db");
            databases.put(uid, helper);
        }
        // getWritableDatabase runs UserDatabase.onCreate when the file is new.
        return helper.getWritableDatabase();
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        return builder.query(database(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // CONFLICT_REPLACE deletes a row that clashes on a UNIQUE column and inserts the new
        // values, giving that row a new _id; -1 means the insert failed, and null is returned.
        long id = database(uri).insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database(uri).delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database(uri).update(table(uri), values, selection, selectionArgs);
    }

    private static final class UserDatabase extends SQLiteOpenHelper {
        UserDatabase(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : TABLES) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

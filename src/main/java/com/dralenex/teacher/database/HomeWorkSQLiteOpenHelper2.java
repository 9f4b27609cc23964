/*
 * Stores the teacher's checked homework items in the homeworklistNew table of homeworksystem.db,
 * each row tagged with the current user_id and role. It reads them back as lists, ids, a
 * membership check, a point total or a count. getInstance reloads user_id and the newrole
 * preference from the application context on every call, then returns the single helper. Every
 * later query is therefore scoped to the account read most recently. Writes go straight in through
 * REPLACE or DELETE without a prior existence check, and getInfo turns rows back into
 * CheckedHomeWorkDataBean.
 */
package com.dralenex.teacher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.module_banjixing.bean.CheckedHomeWorkDataBean;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeWorkSQLiteOpenHelper2 extends SQLiteOpenHelper {
    private static final String TAG = "HomeWorkSQLiteOpenHelper2";
    private static HomeWorkSQLiteOpenHelper2 sqLiteHelper;

    private static final String DATABASENAME = "homeworksystem.db";
    /**
     * Version 8 is above the 7 that HomeWorkSQLiteOpenHelper uses for the same file, so opening
     * this helper on a version-7 database runs onUpgrade.
     */
    private static final int VERSION = 8;
    private static String user_id;
    private static String role;

    public static HomeWorkSQLiteOpenHelper2 getInstance() {
        user_id = Tools.getValueInSharedPreference(JBYApplication.getContext(), "user_data", "userid");
        // role here is the stored newrole value as it is, with no default or offset.
        role = Tools.getValueInSharedPreference(JBYApplication.getContext(), "user_data", "newrole");
        if (sqLiteHelper == null) {
            synchronized (HomeWorkSQLiteOpenHelper2.class) {
                if (sqLiteHelper == null) {
                    sqLiteHelper = new HomeWorkSQLiteOpenHelper2(JBYApplication.getContext(), DATABASENAME, null, VERSION);
                }
            }
        }
        return sqLiteHelper;
    }

    /**
     * Private constructor, so instances come only from getInstance.
     */
    private HomeWorkSQLiteOpenHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // point and category are text columns; id is a plain primary key without AUTOINCREMENT,
        // taken from the bean on insert.
        String homework_info = "CREATE TABLE IF NOT EXISTS homeworklistNew (" +
                "id integer PRIMARY KEY," +
                "is_media varchar (20)," +
                "point varchar (20)," +
                "version_id varchar (20)," +
                "course_id varchar (20)," +
                "category varchar (20)," +
                "user_id varchar (20)," +
                "role varchar (20))\n";
        sqLiteDatabase.execSQL(homework_info);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // From any version below 8, the old homeworklist table and its rows are dropped and
        // homeworklistNew is created if absent; upgrades from 8 onward change nothing.
        if (oldVersion < 8) {
            String sql = "drop table if exists homeworklist";
            sqLiteDatabase.execSQL(sql);
            onCreate(sqLiteDatabase);
        }
    }

    public ArrayList<CheckedHomeWorkDataBean> getAllSelectedHomeWorkByType(String category) {
        SQLiteDatabase database = getWritableDatabase();
        // sqlEscapeString wraps the category in single quotes and doubles any inner quote, so "1"
        // becomes '1' and compares as text with the varchar column; a null category becomes the
        // string 'null'.
        return getInfo(database, "select * from homeworklistNew where user_id=? AND role=? AND category =" + DatabaseUtils.sqlEscapeString(String.valueOf(category)));
    }

    //查询全部数据
    public ArrayList<CheckedHomeWorkDataBean> getAllSelectedHomeWork() {
        SQLiteDatabase database = getWritableDatabase();
        return getInfo(database, "select * from homeworklistNew where user_id=? AND role=?");
    }

    /**
     * Expects exactly two placeholders, user_id then role, since these are the only values bound;
     * each row becomes a bean with id as an int and the other columns as strings.
     */
    private ArrayList<CheckedHomeWorkDataBean> getInfo(SQLiteDatabase database, String sql) {
        ArrayList<CheckedHomeWorkDataBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, new String[]{user_id, role});
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String is_meida = cursor.getString(cursor.getColumnIndex("is_media"));
                String point = cursor.getString(cursor.getColumnIndex("point"));
                String versionId = cursor.getString(cursor.getColumnIndex("version_id"));
                String courseId = cursor.getString(cursor.getColumnIndex("course_id"));
                String cateory = cursor.getString(cursor.getColumnIndex("category"));
                CheckedHomeWorkDataBean bean = new CheckedHomeWorkDataBean(id, is_meida, point, versionId, courseId, cateory);
                list.add(bean);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Ids are read as integers and returned as strings; for example, 42 becomes "42".
     */
    public ArrayList<String> getAllSelectedHomeWorkID() {
        SQLiteDatabase database = getWritableDatabase();
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from homeworklistNew where user_id=? AND role=? ", new String[]{user_id, role});
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                list.add(String.valueOf(id));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    //插入数据
    public void insert(CheckedHomeWorkDataBean bean) {
        try {
            // Parsing only tests whether point is a whole number, and the parsed value is
            // discarded.
            Integer.valueOf(bean.getPoint());
        } catch (NumberFormatException e) {
            // When point is not a number, its first run of digits is kept; for example, "10分"
            // becomes "10". If there is no digit, the original text is stored unchanged.
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(bean.getPoint());
            if (m.find()) {
                LogUtils.e("匹配的分数:" + m.group());
                bean.setPoint(m.group());
            }
        }


        SQLiteDatabase database = getWritableDatabase();
        // REPLACE is keyed on id alone: inserting an id that is already present replaces that row,
        // including its user_id and role.
        database.execSQL("replace into homeworklistNew(id,is_media,point,version_id,course_id,category,user_id,role) VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{bean.getId(), bean.getIs_media(), bean.getPoint(), bean.getVersion_id(),
                        bean.getCourse_id(), bean.getCategory(), user_id, role});
    }

    public void delete(int id) {

        SQLiteDatabase database = getWritableDatabase();
        // Runs without checking first; deleting an id that is absent, or that belongs to another
        // user or role, removes nothing.
        database.execSQL("delete from homeworklistNew where id=? AND user_id=? AND role=?", new Object[]{id, user_id, role});

    }

    //查询单条数据
    public boolean isAdd(String paper_id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = null;
        boolean result = false;
        try {
            // paper_id is compared against the integer id column, and the item counts as present
            // only when exactly one row matches.
            cursor = sqLiteDatabase.rawQuery("select id  from homeworklistNew where id=? AND user_id=? AND role=? ", new String[]{paper_id, user_id, role});
            if (cursor.getCount() == 1) {
                result = true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    //查询全部数据（总分数）
    public int getTotalScore() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = null;
        int result = 0;
        try {
            // SQLite treats numeric-looking text in point as numbers while summing, and insert
            // keeps only the digits, so a point of "10分" is stored as "10" and adds 10.
            cursor = sqLiteDatabase.rawQuery("SELECT sum(point) as point from homeworklistNew  where user_id=? AND role=? ", new String[]{user_id, role});
            while (cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndex("point"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    //获取已经选定的作业数
    public int getExercisesNum() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        int result = 0;
        try {
            // count(*) always yields one row, so the loop reads it once; any exception is printed
            // and 0 is returned.
            cursor = db.rawQuery("SELECT count(*) as sum FROM homeworklistNew  where user_id=? AND role=?", new String[]{user_id, role});
            while (cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndex("sum"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    //删除所有数据
    public void deleteAllInfo() {
        SQLiteDatabase database = getWritableDatabase();
        // Removes only the rows of the current user and role; rows of other accounts stay.
        database.execSQL("delete from homeworklistNew where user_id=? AND role=?", new Object[]{user_id, role});
    }
}

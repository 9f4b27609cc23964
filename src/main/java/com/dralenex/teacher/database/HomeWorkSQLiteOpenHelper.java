/*
 * Keeps a per-user, per-role list of chosen homework items in the homeworklist table of
 * homeworksystem.db, and answers membership, count, score-total and grouped-list queries over it.
 * getInstance must be called first: on each call it reloads the static user_id and role from
 * shared preferences and lazily creates the single helper. Every later query filters, and every
 * write stamps, rows with those two values. Single and bulk writes go through isAdd, so an item is
 * inserted only when absent and deleted only when present. Reads funnel through getInfo, which
 * maps rows back to SubjectDetails.DataBean.
 */
package com.dralenex.teacher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dralenex.teacher.module_banjixing.bean.SelectedHomeWork;
import com.dralenex.teacher.module_banjixing.bean.SubjectDetails;
import com.dralenex.teacher.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkSQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Single shared helper, created once by getInstance from the application context.
     */
    private static HomeWorkSQLiteOpenHelper sqLiteHelper;

    private static final String DATABASENAME = "homeworksystem.db";
    private static final int VERSION = 7;
    /**
     * Current user and role, overwritten on every getInstance call; all queries bind these two
     * values, so results follow whichever account was read last.
     */
    private static String user_id;
    private static String role;


    public static HomeWorkSQLiteOpenHelper getInstance(Context context) {
        user_id = Tools.getValueInSharedPreference(context, "user_data", "userid");
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        if (TextUtils.isEmpty(userrole)) {
            userrole = "3";
        }
        // The stored role is the preference value plus two: for example userrole "1" gives "3",
        // and a missing value defaults to "3", which gives "5". A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        role = String.valueOf((Integer.valueOf(userrole) + 2));
        // Double-checked lock: the outer check skips locking once the helper exists, and the inner
        // one stops two threads that both saw null from each creating a helper.
        if (sqLiteHelper == null) {
            synchronized (HomeWorkSQLiteOpenHelper.class) {
                if (sqLiteHelper == null) {
                    sqLiteHelper = new HomeWorkSQLiteOpenHelper(context.getApplicationContext(), DATABASENAME, null, VERSION);
                }
            }
        }
        return sqLiteHelper;
    }

    public HomeWorkSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Creates homeworklist only if it is absent; insert supplies id from the bean rather than
     * letting it be generated, and user_id and role scope every row.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //作业表
        String homework_info = "CREATE TABLE IF NOT EXISTS homeworklist (" +
                "id integer PRIMARY KEY AUTOINCREMENT," +
                "name varchar (100)," +
                "translation varchar (100)," +
                "url varchar (100)," +
                "point integer (40)," +
                "knowledge_code varchar (40)," +
                "category int," +
                "user_id varchar (20)," +
                "role varchar (20))\n";
        sqLiteDatabase.execSQL(homework_info);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrading drops only downloadlist and then reruns onCreate, whose IF NOT EXISTS leaves
        // an existing homeworklist and its rows in place.
        String sql = "drop table if exists downloadlist";
        sqLiteDatabase.execSQL(sql);
        onCreate(sqLiteDatabase);
    }

    //插入数据
    public void insert(SubjectDetails.DataBean bean) {
        // Skips the write when this id already exists for the current user and role, so repeated
        // calls with one bean add a single row.
        if (!isAdd(bean)) {
            SQLiteDatabase database = getWritableDatabase();
            // Because id alone is the primary key, REPLACE overwrites any row with this id, even
            // one stamped with another user_id or role.
            database.execSQL("replace into homeworklist(id,name,translation,url,point,knowledge_code,category,user_id,role) VALUES (?,?,?,?,?,?,?,?,?)",
                    new Object[]{bean.getId(), bean.getName(), bean.getTranslation(), bean.getUrl(),
                            bean.getPoint(), bean.getKnowledge_code(), bean.getCategory(), user_id, role});
        }
    }

    //删除数据
    public void delete(SubjectDetails.DataBean bean) {
        // Deletion runs only when isAdd finds the row, and the WHERE clause also limits it to the
        // current user and role.
        if (isAdd(bean)) {
            SQLiteDatabase database = getWritableDatabase();
            database.execSQL("delete from homeworklist where id=? AND user_id=? AND role=?", new Object[]{bean.getId(), user_id, role});
        }
    }

    //删除所有数据
    public void deleteAllInfo() {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("delete from homeworklist where user_id=? AND role=?", new Object[]{user_id, role});
    }

    //查询单条数据
    public boolean isAdd(SubjectDetails.DataBean bean) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = null;
        boolean result = false;
        try {
            cursor = sqLiteDatabase.rawQuery("select id  from homeworklist where id=? AND user_id=? AND role=?", new String[]{String.valueOf(bean.getId()), user_id, role});
            // Exactly one matching row means present; zero rows gives false.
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

    //查询全部数据（是不是都添加了）
    public boolean isAddAll(List<SubjectDetails.DataBean> list) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = null;
        // Returns false at the first item without a matching row, so later items are not queried;
        // an empty list returns true.
        for (int i = 0; i < list.size(); i++) {
            try {
                cursor = sqLiteDatabase.rawQuery("select id  from homeworklist where id=? AND user_id=? AND role=?", new String[]{String.valueOf(list.get(i).getId()), user_id, role});
                if (cursor.getCount() != 1) {   //如果没有数据
                    if (cursor != null) {
                        cursor.close();
                    }
                    return false;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return true;
    }

    //插入全部数据
    public void addAll(List<SubjectDetails.DataBean> list) {
        // Each item goes through insert, which checks isAdd first, so items already stored are
        // skipped rather than duplicated.
        for (int i = 0; i < list.size(); i++) {
            insert(list.get(i));
        }
    }

    //删除全部数据
    public void removeAll(List<SubjectDetails.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            delete(list.get(i));
        }
    }

    //查询全部数据（总数）
    public int getTotal() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = null;
        int result;
        try {
            // Counts rows by fetching their ids and reading the cursor size; the result is zero
            // when the user has none.
            cursor = sqLiteDatabase.rawQuery("select id  from homeworklist where user_id=? AND role=?", new String[]{user_id, role});
            result = cursor.getCount();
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
            // SUM returns a single row whose value is NULL when nothing matches; for example,
            // points 10 and 15 give 25.
            cursor = sqLiteDatabase.rawQuery("SELECT sum(point) as point from homeworklist  where user_id=? AND role=?", new String[]{user_id, role});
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

    //查询全部数据byCategory
    public ArrayList<SelectedHomeWork> getAllSelectedHomeWorkGroup() {
        SQLiteDatabase database = getWritableDatabase();
        ArrayList<SelectedHomeWork> list = new ArrayList<>();

        //跟读-词汇
        ArrayList<SubjectDetails.DataBean> list1 = getInfo(database, "select * from homeworklist where user_id=? AND role=? AND category =" + 1);
        // Groups are added in a fixed order, vocabulary then text, and a group with no rows is
        // left out, so the result holds zero, one or two entries.
        SelectedHomeWork word_part = new SelectedHomeWork("跟读-词汇", list1);
        if (word_part.getData().size() > 0) {
            list.add(word_part);
        }

        //跟读-课文
        ArrayList<SubjectDetails.DataBean> list2 = getInfo(database, "select * from homeworklist where user_id=? AND role=? AND category =" + 2);
        SelectedHomeWork data_part = new SelectedHomeWork("跟读-课文", list2);
        if (data_part.getData().size() > 0) {
            list.add(data_part);
        }

        return list;
    }

    //查询全部数据
    public ArrayList<SubjectDetails.DataBean> getAllSelectedHomeWork() {
        SQLiteDatabase database = getWritableDatabase();
        String sql = "select * from homeworklist where user_id=? AND role=?";
        return getInfo(database, sql);
    }

    /**
     * Any sql passed here must contain exactly two placeholders, for user_id and role in that
     * order, since those are the only arguments bound.
     */
    private ArrayList<SubjectDetails.DataBean> getInfo(SQLiteDatabase database, String sql) {
        ArrayList<SubjectDetails.DataBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, new String[]{user_id, role});
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String translation = cursor.getString(cursor.getColumnIndex("translation"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                int point = cursor.getInt(cursor.getColumnIndex("point"));
                String knowledgeCode = cursor.getString(cursor.getColumnIndex("knowledge_code"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                // point and category are read as integers and turned back into strings for the
                // bean; the final argument is always false.
                SubjectDetails.DataBean bean = new SubjectDetails.DataBean(id, name, translation,
                        url, String.valueOf(point), knowledgeCode, String.valueOf(category), false);
                list.add(bean);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


}

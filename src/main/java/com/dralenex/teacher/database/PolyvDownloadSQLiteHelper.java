/*
 * Stores the download list in one SQLite table and scopes every read and write to the user id and
 * role taken from shared preferences. getInstance refreshes those two static values on each call
 * and lazily builds one shared helper; the constructor is private, so that helper is the only
 * instance. Rows enter through insert with status 3, pauseAllDownload and startAllDownload switch
 * rows between 3 and 2, and updateStatus can write any value. getAllDownloading returns rows with
 * status 2 or 3, while getAllFinished and getChildRes return rows with status 1. Each query closes
 * its cursor in a finally block.
 */
package com.dralenex.teacher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralenex.teacher.utils.Tools;

import java.util.LinkedList;

public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
	private static final String DATABASENAME = "downloadlist.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which drops
	 * and recreates the table.
	 */
	private static final int VERSION = 7;
	private static PolyvDownloadSQLiteHelper sqLiteHelper = null;
	/**
	 * Shared by all methods and overwritten on every getInstance call, even when the helper
	 * already exists, so the scope follows whoever called getInstance last.
	 */
	private static String user_id=null;
	private static String role=null;
	/**
	 * Reads "userid" and "newrole" from the "user_data" preferences before the null check, so a
	 * call after the signed-in user changes re-scopes all later queries without building a new
	 * helper.
	 */
	public static PolyvDownloadSQLiteHelper getInstance(Context context) {
		user_id = Tools.getValueInSharedPreference(context,
				"user_data",
				"userid");
		role = Tools.getValueInSharedPreference(context,
				"user_data",
				"newrole");
		// Double-checked locking: the outer check skips the lock once the helper exists, and the
		// inner check stops two threads that both saw null from each building a helper.
		if (sqLiteHelper == null) {
			synchronized (PolyvDownloadSQLiteHelper.class) {
				if (sqLiteHelper == null) {
					// Using the application context keeps the long-lived static helper from
					// holding on to the caller's activity.
					sqLiteHelper = new PolyvDownloadSQLiteHelper(
							context.getApplicationContext(),
							DATABASENAME, null, VERSION);
				}
			}
		}
		return sqLiteHelper;
	}

	private PolyvDownloadSQLiteHelper(Context context, String name,
			     SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the only key and no other column is unique, so the same vid and level can exist as
		// several rows.
		db.execSQL("create table if not exists downloadlist (id integer PRIMARY KEY AUTOINCREMENT,"
				+
				"vid varchar(40),"+
				"title varchar(100),"+
				"desc varchar(100),"+
				"seed int default 0,"+
				"piclink varchar(100),"+
				"duration varchar(20),"+
				"filesize bigint,"+
				"level int,"+
				"percent int default 0,"+
				"total int default 0,"+
				"status int," +
				"resoure_id int,"+"resoure_img varchar(100),"+"resoure_name varchar(100),"+
				"resoure_des varchar(100),"+
				"user_id varchar(20),"+"role varchar(20))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored row is lost on any upgrade, because the table is recreated empty.
		db.execSQL("drop table if exists downloadlist");
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	//插入一条记录
	public void insert(PolyvDownloadInfo info){
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		// id is left out and status is fixed at 3, so each call adds a row marked 3. resoure_des
		// is filled from getDesc(), and desc, seed and total keep their null or 0 defaults.
		db.execSQL("replace into downloadlist(vid,title,piclink,duration,filesize,level,percent,status,resoure_id,resoure_img,resoure_name,resoure_des,user_id,role) VALUES (?,?,?,?,?,?,?,3,?,?,?,?,?,?)", new Object[]{
			info.getVid(),
			info.getTitle(),
			info.getPiclink(),
			info.getDuration(),
			info.getFilesize(),
			info.getLevel(),
			info.getPercent(),
			info.getResoure_id(),
			info.getResoure_img(),
			info.getResoure_name(),
			info.getDesc(),
			user_id,
			role
		});
	}
	
	
	//删除一条记录
	public void delete(PolyvDownloadInfo info){
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		
		// Removes only the rows whose vid and level both match, limited to the current user and
		// role.
		db.execSQL("delete from downloadlist where vid=? AND level=? AND user_id=? AND role=?",
				new Object[] { info.getVid(), info.getLevel(),user_id,role });
	}
	
	// 更新一条记录
	public void update(PolyvDownloadInfo info,long percent, long total) {
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
				// level is not in the where clause, so every row with this vid for the current
				// user and role gets the same percent, total and status.
				db.execSQL(
						"update downloadlist set percent=? ,total=? ,status=? where vid=? AND user_id=? AND role=?",
						new Object[] { percent, total,info.getStatus(), info.getVid(),user_id,role });
	}

	// 判断是否存在
	public boolean isAdd(PolyvDownloadInfo info) {
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		Cursor cursor = null;
		try{
			// rawQuery takes only string arguments, so the int level is turned into a string;
			// SQLite still compares it with the int column.
			cursor = db
				.rawQuery(
						"select vid ,duration,filesize,level from downloadlist where vid=? and level=? AND user_id=? AND role=?",
						new String[] { info.getVid(), "" + info.getLevel(),user_id,role });
				int count = cursor.getCount();
		                		// Gives true only when exactly one row matches; zero rows or
		                		// duplicate rows both give false.
		                		return count == 1;
		
	}finally{
			if(cursor != null){
				cursor.close();
			}
		}
}
	
	// 判断是否存在
	public int isAdd(String vid,int q) {
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		Cursor cursor = null;
		try{
			cursor = db
				.rawQuery(
						"select vid ,duration,filesize,level,status from downloadlist where vid=? and level=? AND user_id=? AND role=?",
						new String[] { vid, String.valueOf(q) ,user_id,role});
				// Gives the stored status of the first matching row as an int, or 0 when nothing
				// matches. For example, a row just written by insert gives 3.
				if(cursor.getCount()>0){
					cursor.moveToNext();
					return Integer.parseInt(cursor.getString(cursor.getColumnIndex("status")));
				}else{
					return 0;
				}
		
	}finally{
			if(cursor != null){
				cursor.close();
			}
		}
}
	
	//查询所有用户添加的下载
	public LinkedList<PolyvDownloadInfo> getAllDownloading() {
		LinkedList<PolyvDownloadInfo> downloadList = new LinkedList<PolyvDownloadInfo>();
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		Cursor cursor = null;
		try{
			 cursor = db.rawQuery(
		     		"select * from downloadlist where user_id=? AND role=? AND (status=2 OR status= 3)",new String[]{user_id,role});
			while (cursor.moveToNext()) {
				String vid = cursor.getString(cursor.getColumnIndex("vid"));
				String duration = cursor.getString(cursor.getColumnIndex("duration"));
				String piclink=cursor.getString(cursor.getColumnIndex("piclink"));
				long filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
				int level = cursor.getInt(cursor.getColumnIndex("level"));
				String title=cursor.getString(cursor.getColumnIndex("title"));
				String desc=cursor.getString(cursor.getColumnIndex("desc"));
				int seed=cursor.getInt(cursor.getColumnIndex("seed"));
				String status=cursor.getString(cursor.getColumnIndex("status"));
				String resoure_id=cursor.getString(cursor.getColumnIndex("resoure_id"));
				String resoure_img=cursor.getString(cursor.getColumnIndex("resoure_img"));
				String resoure_name=cursor.getString(cursor.getColumnIndex("resoure_name"));
				String resoure_des=cursor.getString(cursor.getColumnIndex("resoure_des"));
				String u_id=cursor.getString(cursor.getColumnIndex("user_id"));
				String r=cursor.getString(cursor.getColumnIndex("role"));
				long percent = cursor.getInt(cursor.getColumnIndex("percent"));
				long total = cursor.getInt(cursor.getColumnIndex("total"));
				
				// The argument order must match the PolyvDownloadInfo constructor; status is
				// passed as the column's string form, which pauseAllDownload and startAllDownload
				// compare with "2" and "3".
				PolyvDownloadInfo info = new PolyvDownloadInfo(vid,duration,piclink, filesize,level,title,desc,seed,status,resoure_id,resoure_img,resoure_name,resoure_des,u_id,r,percent,total);
				downloadList.addLast(info);
			}
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return downloadList;
	}
	
	//查询所有用户完成的下载
	public  LinkedList<PolyvDownloadInfo> getAllFinished(){
		LinkedList<PolyvDownloadInfo> downloadfinishedList = new LinkedList<PolyvDownloadInfo>();
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		Cursor cursor = null;
			try {
				cursor = db.rawQuery(
						"SELECT * FROM downloadlist WHERE  status='1' AND user_id=? AND role=?   GROUP BY resoure_id  ORDER BY id desc",new String[]{user_id,role});
				while (cursor.moveToNext()) {
					String vid = cursor.getString(cursor.getColumnIndex("vid"));
					String duration = cursor.getString(cursor.getColumnIndex("duration"));
					String piclink=cursor.getString(cursor.getColumnIndex("piclink"));
					long filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
					int level = cursor.getInt(cursor.getColumnIndex("level"));
					String title=cursor.getString(cursor.getColumnIndex("title"));
					String desc=cursor.getString(cursor.getColumnIndex("desc"));
					int seed=cursor.getInt(cursor.getColumnIndex("seed"));
					String status=cursor.getString(cursor.getColumnIndex("status"));
					String resoure_id=cursor.getString(cursor.getColumnIndex("resoure_id"));
					String resoure_img=cursor.getString(cursor.getColumnIndex("resoure_img"));
					String resoure_name=cursor.getString(cursor.getColumnIndex("resoure_name"));
					String resoure_des=cursor.getString(cursor.getColumnIndex("resoure_des"));
					String u_id=cursor.getString(cursor.getColumnIndex("user_id"));
					String r=cursor.getString(cursor.getColumnIndex("role"));
					long percent = cursor.getInt(cursor.getColumnIndex("percent"));
					long total = cursor.getInt(cursor.getColumnIndex("total"));
					PolyvDownloadInfo info = new PolyvDownloadInfo(vid,duration, piclink,filesize,level,title,desc,seed,status,resoure_id,resoure_img,resoure_name,resoure_des,u_id,r,percent,total);
					downloadfinishedList.addLast(info);
				}
			}finally{
				if(cursor != null){
					cursor.close();
				}
			}
		return downloadfinishedList;
	}
    
    
    //根据resoure_id查询相同课程的子资源
    public  LinkedList<PolyvDownloadInfo> getChildRes(String id){
    	LinkedList<PolyvDownloadInfo> downloadfinishedList = new LinkedList<PolyvDownloadInfo>();
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		Cursor cursor = null;
			try {
				cursor = db.rawQuery(
						"SELECT * FROM downloadlist WHERE  status='1' AND user_id=? AND role=? AND resoure_id=?  ORDER BY title",new String[]{user_id,role,id});
				while (cursor.moveToNext()) {
					String vid = cursor.getString(cursor.getColumnIndex("vid"));
					String duration = cursor.getString(cursor.getColumnIndex("duration"));
					String piclink=cursor.getString(cursor.getColumnIndex("piclink"));
					long filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
					int level = cursor.getInt(cursor.getColumnIndex("level"));
					String title=cursor.getString(cursor.getColumnIndex("title"));
					String desc=cursor.getString(cursor.getColumnIndex("desc"));
					int seed=cursor.getInt(cursor.getColumnIndex("seed"));
					String status=cursor.getString(cursor.getColumnIndex("status"));
					String resoure_id=cursor.getString(cursor.getColumnIndex("resoure_id"));
					String resoure_img=cursor.getString(cursor.getColumnIndex("resoure_img"));
					String resoure_name=cursor.getString(cursor.getColumnIndex("resoure_name"));
					String resoure_des=cursor.getString(cursor.getColumnIndex("resoure_des"));
					String u_id=cursor.getString(cursor.getColumnIndex("user_id"));
					String r=cursor.getString(cursor.getColumnIndex("role"));
					long percent = cursor.getInt(cursor.getColumnIndex("percent"));
					long total = cursor.getInt(cursor.getColumnIndex("total"));
					PolyvDownloadInfo info = new PolyvDownloadInfo(vid,duration, piclink,filesize,level,title,desc,seed,status,resoure_id,resoure_img,resoure_name,resoure_des,u_id,r,percent,total);
					downloadfinishedList.addLast(info);
				}
			}finally{
				if(cursor != null){
					cursor.close();
				}
			}
   return downloadfinishedList;
}
    
    //更新状态
    public void updateStatus(PolyvDownloadInfo info,String s){
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		// Matches on vid and level within the current scope; s is stored as given, so the callers
		// below pass "2" or "3".
		db.execSQL("update downloadlist set status=? where vid=? and level =? AND user_id=? AND role=?" , new Object[]{s, info.getVid(),info.getLevel(),user_id,role} );
	}
    //暂停所有正在下载的课程
    public void pauseAllDownload(){
		// Reads a snapshot first and then updates row by row. For example, rows with status 3, 2
		// and 3 end as 2, 2 and 2.
		LinkedList<PolyvDownloadInfo> list = getAllDownloading();
		for (int i = 0; i < list.size(); i++) {
			PolyvDownloadInfo info = list.get(i);
			if (info.getStatus().equals("3")) {
				                updateStatus(info, "2");
			}
		}
	}
 
    //重新开始所有下载
    public void startAllDownload() {
		// Mirrors pauseAllDownload: for example, rows with status 2, 3 and 2 end as 3, 3 and 3.
		LinkedList<PolyvDownloadInfo> list = getAllDownloading();
		for (int i = 0; i < list.size(); i++) {
			PolyvDownloadInfo info = list.get(i);
			if (info.getStatus().equals("2")) {
				updateStatus(info, "3");
			}
		}

	}


}

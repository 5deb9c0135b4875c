/*
 * Creates and upgrades the app's SQLite database at schema version 5: onCreate builds four tables
 * and one index, and onUpgrade drops, rebuilds or adds tables depending on the stored old version.
 * Most table and column names are read from string resources through the holder's context. The
 * read and write accessors are synchronized on the helper, and close() does nothing, so an opened
 * database stays open for every later caller.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static String tag = "SqlLiteHelper";
	/**
	 * Supplies the context whose string resources name the tables and columns, so it must be
	 * usable before the database is first opened.
	 */
	private final DbHelper holder;
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored number as oldVersion on
	 * the next open; new installs go straight to onCreate.
	 */
	private static final int version = 5;

	public DatabaseHelper(DbHelper holder, Context context) {
		super(context, "QMC", null, version);
		this.holder = holder;
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		return super.getReadableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}

	/**
	 * Empty body: close() leaves the database open, and later get calls reuse that open instance.
	 */
	@Override
	public synchronized void close() {

	}

	/**
	 * Runs only when no database file exists yet, so renaming a string resource changes the schema
	 * of new installs only; existing databases keep their old names unless onUpgrade rebuilds that
	 * table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Built first but executed last; keyed on the message id column alone.
		String sql = "CREATE TABLE " + holder.context.getString(R.string.PushMessageTable)
				+ "(mainId integer ,"
				+ holder.context.getString(R.string.date)
				+ " nvarchar(50) , "
				+ holder.context.getString(R.string.PushMessageTitle)
				+ " nvarchar(50) , "
				+ holder.context.getString(R.string.PushMessageType)
				+ " nvarchar(50) , "
				+ holder.context.getString(R.string.MSG_ID)
				+ " nvarchar(50) , "
				+ holder.context.getString(R.string.PushMessageContent)
				+ " nvarchar(50), primary key(" + holder.context.getString(R.string.MSG_ID) + ") )";

		db.execSQL(createAnalysisTable());
		db.execSQL(createLotteryHistoryTable());
		db.execSQL(createLqLiveTable());
		db.execSQL(createLqIndex());
		
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		PublicMethod.logKeyValue(tag, "旧数据库版本-> " + oldVersion + "  新数据库版本-> "
				+ newVersion);
		// Example: from version 3 the lottery history table is dropped and recreated, the analysis
		// block is skipped and the live table is rebuilt below; from version 4 only the live table
		// is rebuilt. Dropping discards stored rows.
		if (oldVersion == 1 || oldVersion == 3) {
			db.execSQL("drop TABLE if exists " + holder.context.getString(R.string.LotteryHistoryTable));
			db.execSQL(createLotteryHistoryTable());
		}
		if (oldVersion == 1 || oldVersion == 2) {
			// No drop precedes this, so the CREATE TABLE succeeds only if no table of that name
			// exists yet.
			db.execSQL(createAnalysisTable());
		}
		// every version before 5 lacks the live basketball table
		if (oldVersion == 3 ||oldVersion == 2|| oldVersion == 1 || oldVersion == 4) {
			// Dropping the table in SQLite also drops eventIdIndex, which lets createLqIndex run
			// again without IF NOT EXISTS.
			db.execSQL("drop TABLE if exists " + holder.context.getString(R.string.lq_live_table));
			db.execSQL(createLqLiveTable());
			db.execSQL(createLqIndex());
		}

	}


	private String createLotteryHistoryTable() {
		StringBuffer table = new StringBuffer();
		table.append("CREATE TABLE " + holder.context.getString(R.string.LotteryHistoryTable) + "(");
		table.append("mainId integer ,");
		table.append(holder.context.getString(R.string.LotteryId) + " nvarchar(50) , ");
		table.append(holder.context.getString(R.string.LotteryHistoryIssue) + " nvarchar(50) , ");
		table.append(holder.context.getString(R.string.LotteryHistoryNumber) + " nvarchar(50) ,");
		table.append(holder.context.getString(R.string.LotteryHistoryOpenTime) + " nvarchar(50) ,");
		table.append(holder.context.getString(R.string.LotteryTryCode) + " nvarchar(50) ,");
		table.append(holder.context.getString(R.string.LotteryMissValue) + " nvarchar(50) , ");
		// Composite key: one row per lottery id and issue pair.
		table.append("primary key(" + holder.context.getString(R.string.LotteryId) + "," + holder.context.getString(R.string.LotteryHistoryIssue)
				+ ") )");
		return table.toString();
	}

	private String createAnalysisTable() {
		StringBuffer table = new StringBuffer();
		table.append("CREATE TABLE " + holder.context.getString(R.string.AnalysisData) + "(");
		table.append("mainId integer ,");
		table.append(holder.context.getString(R.string.AnalysisId) + " nvarchar(50) , ");
		table.append(holder.context.getString(R.string.AnalysisKey) + " nvarchar(50) , ");
		table.append(holder.context.getString(R.string.AnalysisContent) + " nvarchar(50) , ");
		table.append(" primary key(" + holder.context.getString(R.string.AnalysisKey) + "))");

		return table.toString();
	}

	private String createLqLiveTable() {
		StringBuffer table = new StringBuffer();
		// Unlike the other tables, names here are fixed literals rather than string resources;
		// eventId as integer primary key becomes the SQLite row id.
		table.append(" CREATE TABLE LqLiveData(");
		table.append("eventId integer not null primary key ,");
		table.append("quarter nvarchar(10) ,");
		table.append("quarterLastTime nvarchar(50) ,");
		table.append("homeScore nvarchar(10) ,");
		table.append("awayScore nvarchar(10) ,");
		table.append("team nvarchar(10) ,");
		table.append("isHome nvarchar(10) ,");
		table.append("content nvarchar(50) )");
		return table.toString();
	}

	private String createLqIndex() {
		StringBuffer index = new StringBuffer();
		index.append("CREATE INDEX eventIdIndex ON LqLiveData (eventId)");
		return index.toString();
	}
}

/*
 * Stores sticker ids in one SQLite table, lastused, whose id column is unique, in the database
 * file mychatsticker.db at schema version 1. insertId writes with CONFLICT_REPLACE, which deletes
 * a clashing row and inserts a new one. getAllId reads the ids back ordered by rowid: oldest first
 * when asc is true, newest first when it is false. The table name is a parameter, but onCreate
 * makes only lastused.
 */
package iec.mychartsticker3.elements;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers sent, by asset path, in table lastused. A row's rowid tells when it was last sent.
 */
public class MyChatStickerDataSql extends SQLiteOpenHelper
{
	public MyChatStickerDataSql(Context context)
	{
		super(context, "mychatsticker.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE lastused (id TEXT UNIQUE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	// A sticker sent again replaces its row, and so takes a new, highest rowid.
	public void insertId(String table, String id)
	{
		ContentValues values = new ContentValues();
		values.put("id", id);
		getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public List<String> getAllId(String table, boolean asc)
	{
		List<String> ids = new ArrayList<String>();
		Cursor c = getReadableDatabase().query(table, new String[] { "id" }, null, null, null, null, asc ? "rowid ASC" : "rowid DESC");
		while (c.moveToNext())
			ids.add(c.getString(0));
		c.close();
		return ids;
	}
}

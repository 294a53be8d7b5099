/*
 * Stores score cards in one SQLite table named "scores" and moves them between that table and
 * HashMap<String,String> records keyed by column name. Each row holds an integer _Id, a name, and
 * five player blocks; each block is a player column followed by score columns 1 to 18, giving 97
 * columns in all. The insert, update and read methods all rely on that fixed column order, and the
 * reads map cursor positions back to the same key strings the writes expect. Almost every method
 * fetches the helper's database, runs one statement and then closes it, so calls do not depend on
 * each other's open connections. Errors caught in this class are passed as text to
 * My_Functions.message together with the stored context.
 */
package org.selvolia.poolshotbilliardsgolf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends SQLiteOpenHelper, so the database file is created or upgraded lazily on the first
 * getWritableDatabase or getReadableDatabase call, not in the constructor.
 */
public class My_SQLite_Tools extends SQLiteOpenHelper
{
  /**
   * Kept for the My_Functions.message error reports and for resolving the file path in
   * databasePath; it is the same Context handed to the superclass.
   */
  private final Context context;
  /**
   * Stored as the schema version of the file; when an installed file carries a lower number,
   * onUpgrade runs and drops every stored score.
   */
  private static final int databaseVersion=1;
  /**
   * File name under the app's database directory; databasePath resolves the same name, so the two
   * must stay identical.
   */
  private static final String databaseName = "poolshotbilliardsgolf.db";
  /**
   * Every query in this class builds its SQL from this name, so renaming the table only needs this
   * constant plus any existing file being rebuilt.
   */
  private static final String tableScores = "scores";
	
  // constructor
  public My_SQLite_Tools(Context context)
  {
	// The null argument selects the default cursor factory; no database is opened yet, that waits
	// for the first get*Database call.
	super(context,databaseName,null,databaseVersion);
	this.context=context;
  }
  
  // Onetime creation of tables
  @Override
  public void onCreate(SQLiteDatabase db)
  {
	// Column order fixes the cursor indexes used by the read methods: _Id is 0, name is 1, playerN
	// sits at 2 + 19*(N-1) and scoreKpN at that index plus K. For example player3 is at 40 and
	// score5p3 at 45. createTableScores holds a second copy of this statement, so both must change
	// together.
	String createScoresTable = "CREATE TABLE " + tableScores + " (_Id INTEGER PRIMARY KEY,name TEXT,player1 TEXT, score1p1 TEXT, score2p1 TEXT, score3p1 TEXT, score4p1 TEXT, score5p1 TEXT, score6p1 TEXT, score7p1 TEXT, score8p1 TEXT, score9p1 TEXT, score10p1 TEXT, score11p1 TEXT, score12p1 TEXT, score13p1 TEXT, score14p1 TEXT, score15p1 TEXT, score16p1 TEXT, score17p1 TEXT, score18p1 TEXT, player2 TEXT, score1p2 TEXT, score2p2 TEXT, score3p2 TEXT, score4p2 TEXT, score5p2 TEXT, score6p2 TEXT, score7p2 TEXT, score8p2 TEXT, score9p2 TEXT, score10p2 TEXT, score11p2 TEXT, score12p2 TEXT, score13p2 TEXT, score14p2 TEXT, score15p2 TEXT, score16p2 TEXT, score17p2 TEXT, score18p2 TEXT, player3 TEXT, score1p3 TEXT, score2p3 TEXT, score3p3 TEXT, score4p3 TEXT, score5p3 TEXT, score6p3 TEXT, score7p3 TEXT, score8p3 TEXT, score9p3 TEXT, score10p3 TEXT, score11p3 TEXT, score12p3 TEXT, score13p3 TEXT, score14p3 TEXT, score15p3 TEXT, score16p3 TEXT, score17p3 TEXT, score18p3 TEXT, player4 TEXT, score1p4 TEXT, score2p4 TEXT, score3p4 TEXT, score4p4 TEXT, score5p4 TEXT, score6p4 TEXT, score7p4 TEXT, score8p4 TEXT, score9p4 TEXT, score10p4 TEXT, score11p4 TEXT, score12p4 TEXT, score13p4 TEXT, score14p4 TEXT, score15p4 TEXT, score16p4 TEXT, score17p4 TEXT, score18p4 TEXT, player5 TEXT, score1p5 TEXT, score2p5 TEXT, score3p5 TEXT, score4p5 TEXT, score5p5 TEXT, score6p5 TEXT, score7p5 TEXT, score8p5 TEXT, score9p5 TEXT, score10p5 TEXT, score11p5 TEXT, score12p5 TEXT, score13p5 TEXT, score14p5 TEXT, score15p5 TEXT, score16p5 TEXT, score17p5 TEXT, score18p5 TEXT)";
	
    try
    {
      // The exception is reported through My_Functions.message instead of being rethrown, so
      // opening the database continues even if this statement fails.
      db.execSQL(createScoresTable);
    } catch (SQLiteException e) {My_Functions.message(context,""+e);}    
  }
  
  // Alters the existing database structure
  @Override
  public void onUpgrade(SQLiteDatabase db,int version_old,int current_version)
  { 
    // IF EXISTS lets the drop succeed on a file that never got the table, so the following
    // onCreate still runs.
    String dropScoresTable = "DROP TABLE IF EXISTS " + tableScores;
    try
    {
      // Dropping before recreating means an upgrade keeps no old rows; any migration of stored
      // scores would have to happen before this line.
      db.execSQL(dropScoresTable);
      
      // Recreates the database with a new version
      onCreate(db);
    } catch (SQLiteException e) {My_Functions.message(context,""+e);} 
  }
  
  // Create a new table to store the selvolia scores
  public void createTableScores()
  {
	// Same schema as onCreate apart from whitespace, and it is kept separate so the table can be
	// rebuilt after dropTable without bumping databaseVersion, since onCreate only runs for a new
	// file.
	String createScoresTable = "CREATE TABLE " + tableScores + " (_Id INTEGER PRIMARY KEY, name TEXT,player1 TEXT, score1p1 TEXT, score2p1 TEXT, score3p1 TEXT, score4p1 TEXT, score5p1 TEXT, score6p1 TEXT, score7p1 TEXT, score8p1 TEXT, score9p1 TEXT, score10p1 TEXT, score11p1 TEXT, score12p1 TEXT, score13p1 TEXT, score14p1 TEXT, score15p1 TEXT, score16p1 TEXT, score17p1 TEXT, score18p1 TEXT, player2 TEXT, score1p2 TEXT, score2p2 TEXT, score3p2 TEXT, score4p2 TEXT, score5p2 TEXT, score6p2 TEXT, score7p2 TEXT, score8p2 TEXT, score9p2 TEXT, score10p2 TEXT, score11p2 TEXT, score12p2 TEXT, score13p2 TEXT, score14p2 TEXT, score15p2 TEXT, score16p2 TEXT, score17p2 TEXT, score18p2 TEXT, player3 TEXT, score1p3 TEXT, score2p3 TEXT, score3p3 TEXT, score4p3 TEXT, score5p3 TEXT, score6p3 TEXT, score7p3 TEXT, score8p3 TEXT, score9p3 TEXT, score10p3 TEXT, score11p3 TEXT, score12p3 TEXT, score13p3 TEXT, score14p3 TEXT, score15p3 TEXT, score16p3 TEXT, score17p3 TEXT, score18p3 TEXT, player4 TEXT, score1p4 TEXT, score2p4 TEXT, score3p4 TEXT, score4p4 TEXT, score5p4 TEXT, score6p4 TEXT, score7p4 TEXT, score8p4 TEXT, score9p4 TEXT, score10p4 TEXT, score11p4 TEXT, score12p4 TEXT, score13p4 TEXT, score14p4 TEXT, score15p4 TEXT, score16p4 TEXT, score17p4 TEXT, score18p4 TEXT, player5 TEXT, score1p5 TEXT, score2p5 TEXT, score3p5 TEXT, score4p5 TEXT, score5p5 TEXT, score6p5 TEXT, score7p5 TEXT, score8p5 TEXT, score9p5 TEXT, score10p5 TEXT, score11p5 TEXT, score12p5 TEXT, score13p5 TEXT, score14p5 TEXT, score15p5 TEXT, score16p5 TEXT, score17p5 TEXT, score18p5 TEXT)";
	
	// Opening the writable database here may itself trigger onCreate on a fresh file; in that case
	// the table already exists and the CREATE below fails.
	SQLiteDatabase db = this.getWritableDatabase();
    try
    {
      // CREATE TABLE has no IF NOT EXISTS, so calling this while the table is present raises
      // SQLiteException, which is caught and reported rather than propagated.
      db.execSQL(createScoresTable);
    } catch (SQLiteException e) {My_Functions.message(context,""+e);}    
	// Closing releases the helper's cached connection; the next get*Database call opens a fresh
	// one, which is why every method reopens on entry.
	try {
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}
  }
  
  // Insert data into the scores table
  public void insertScore(HashMap<String, String> queryValues)
  {
	// Builds one ContentValues with all 96 data columns; _Id is left out so SQLite assigns the
	// next rowid for the INTEGER PRIMARY KEY.
	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues values = new ContentValues();
	// HashMap.get returns null for an absent key and ContentValues stores that as SQL NULL, so a
	// record missing, say, every player5 key still inserts with those columns empty.
	values.put("name", queryValues.get("name"));
	values.put("player1", queryValues.get("player1"));
	// Keys must match column names exactly, e.g. "score1p1"; a misspelled key yields NULL in that
	// column with no error.
	values.put("score1p1", queryValues.get("score1p1"));
	values.put("score2p1", queryValues.get("score2p1"));
	values.put("score3p1", queryValues.get("score3p1"));	
	values.put("score4p1", queryValues.get("score4p1"));
	values.put("score5p1", queryValues.get("score5p1"));
	values.put("score6p1", queryValues.get("score6p1"));
	values.put("score7p1", queryValues.get("score7p1"));
	values.put("score8p1", queryValues.get("score8p1"));
	values.put("score9p1", queryValues.get("score9p1"));
	values.put("score10p1", queryValues.get("score10p1"));
	values.put("score11p1", queryValues.get("score11p1"));
	values.put("score12p1", queryValues.get("score12p1"));
	values.put("score13p1", queryValues.get("score13p1"));
	values.put("score14p1", queryValues.get("score14p1"));
	values.put("score15p1", queryValues.get("score15p1"));
	values.put("score16p1", queryValues.get("score16p1"));
	values.put("score17p1", queryValues.get("score17p1"));
	values.put("score18p1", queryValues.get("score18p1"));
	
	// The player2 block mirrors player1; the blocks for players 3 to 5 follow the same pattern,
	// each a name column plus eighteen score columns.
	values.put("player2", queryValues.get("player2"));
	values.put("score1p2", queryValues.get("score1p2"));
	values.put("score2p2", queryValues.get("score2p2"));
	values.put("score3p2", queryValues.get("score3p2"));
	values.put("score4p2", queryValues.get("score4p2"));
	values.put("score5p2", queryValues.get("score5p2"));
	values.put("score6p2", queryValues.get("score6p2"));
	values.put("score7p2", queryValues.get("score7p2"));
	values.put("score8p2", queryValues.get("score8p2"));
	values.put("score9p2", queryValues.get("score9p2"));
	values.put("score10p2", queryValues.get("score10p2"));
	values.put("score11p2", queryValues.get("score11p2"));
	values.put("score12p2", queryValues.get("score12p2"));
	values.put("score13p2", queryValues.get("score13p2"));
	values.put("score14p2", queryValues.get("score14p2"));
	values.put("score15p2", queryValues.get("score15p2"));
	values.put("score16p2", queryValues.get("score16p2"));
	values.put("score17p2", queryValues.get("score17p2"));
	values.put("score18p2", queryValues.get("score18p2"));
	
	values.put("player3", queryValues.get("player3"));
	values.put("score1p3", queryValues.get("score1p3"));
	values.put("score2p3", queryValues.get("score2p3"));
	values.put("score3p3", queryValues.get("score3p3"));
	values.put("score4p3", queryValues.get("score4p3"));
	values.put("score5p3", queryValues.get("score5p3"));
	values.put("score6p3", queryValues.get("score6p3"));
	values.put("score7p3", queryValues.get("score7p3"));
	values.put("score8p3", queryValues.get("score8p3"));
	values.put("score9p3", queryValues.get("score9p3"));
	values.put("score10p3", queryValues.get("score10p3"));
	values.put("score11p3", queryValues.get("score11p3"));
	values.put("score12p3", queryValues.get("score12p3"));
	values.put("score13p3", queryValues.get("score13p3"));
	values.put("score14p3", queryValues.get("score14p3"));
	values.put("score15p3", queryValues.get("score15p3"));
	values.put("score16p3", queryValues.get("score16p3"));
	values.put("score17p3", queryValues.get("score17p3"));
	values.put("score18p3", queryValues.get("score18p3"));
	
	values.put("player4", queryValues.get("player4"));
	values.put("score1p4", queryValues.get("score1p4"));
	values.put("score2p4", queryValues.get("score2p4"));
	values.put("score3p4", queryValues.get("score3p4"));
	values.put("score4p4", queryValues.get("score4p4"));
	values.put("score5p4", queryValues.get("score5p4"));
	values.put("score6p4", queryValues.get("score6p4"));
	values.put("score7p4", queryValues.get("score7p4"));
	values.put("score8p4", queryValues.get("score8p4"));
	values.put("score9p4", queryValues.get("score9p4"));
	values.put("score10p4", queryValues.get("score10p4"));
	values.put("score11p4", queryValues.get("score11p4"));
	values.put("score12p4", queryValues.get("score12p4"));
	values.put("score13p4", queryValues.get("score13p4"));
	values.put("score14p4", queryValues.get("score14p4"));
	values.put("score15p4", queryValues.get("score15p4"));
	values.put("score16p4", queryValues.get("score16p4"));
	values.put("score17p4", queryValues.get("score17p4"));
	values.put("score18p4", queryValues.get("score18p4"));
	
	// Last block; after it the ContentValues holds 96 entries, one per column except _Id.
	values.put("player5", queryValues.get("player5"));
	values.put("score1p5", queryValues.get("score1p5"));
	values.put("score2p5", queryValues.get("score2p5"));
	values.put("score3p5", queryValues.get("score3p5"));
	values.put("score4p5", queryValues.get("score4p5"));
	values.put("score5p5", queryValues.get("score5p5"));
	values.put("score6p5", queryValues.get("score6p5"));
	values.put("score7p5", queryValues.get("score7p5"));
	values.put("score8p5", queryValues.get("score8p5"));
	values.put("score9p5", queryValues.get("score9p5"));
	values.put("score10p5", queryValues.get("score10p5"));
	values.put("score11p5", queryValues.get("score11p5"));
	values.put("score12p5", queryValues.get("score12p5"));
	values.put("score13p5", queryValues.get("score13p5"));
	values.put("score14p5", queryValues.get("score14p5"));
	values.put("score15p5", queryValues.get("score15p5"));
	values.put("score16p5", queryValues.get("score16p5"));
	values.put("score17p5", queryValues.get("score17p5"));
	values.put("score18p5", queryValues.get("score18p5"));
	
	// insert returns the new row id or -1 on failure, and that value is discarded; a caller
	// needing the id can look it up by name with IdScoreExists.
	db.insert(tableScores, null, values);
	// The close runs only after insert has returned, so the write has already been committed to
	// the file.
	try {
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}
  }
  
  // Update a score using the arraylist data - HashMap<String, String> queryValues
  public int updateScore(HashMap<String, String> queryValues)
  {
	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues values = new ContentValues();
	// The row to change is picked by the "scoreId" key, which is not itself written as a column,
	// so the record's _Id stays the same.
	String scoreId = queryValues.get("scoreId");
	// Every column is overwritten, including ones whose keys are absent from the map, which become
	// NULL; to change one score the caller must pass the whole record, for example the map from
	// getOneScoreById with "scoreId" added.
	values.put("name", queryValues.get("name"));
	values.put("player1", queryValues.get("player1"));
	values.put("score1p1", queryValues.get("score1p1"));
	values.put("score2p1", queryValues.get("score2p1"));
	values.put("score3p1", queryValues.get("score3p1"));	
	values.put("score4p1", queryValues.get("score4p1"));
	values.put("score5p1", queryValues.get("score5p1"));
	values.put("score6p1", queryValues.get("score6p1"));
	values.put("score7p1", queryValues.get("score7p1"));
	values.put("score8p1", queryValues.get("score8p1"));
	values.put("score9p1", queryValues.get("score9p1"));
	values.put("score10p1", queryValues.get("score10p1"));
	values.put("score11p1", queryValues.get("score11p1"));
	values.put("score12p1", queryValues.get("score12p1"));
	values.put("score13p1", queryValues.get("score13p1"));
	values.put("score14p1", queryValues.get("score14p1"));
	values.put("score15p1", queryValues.get("score15p1"));
	values.put("score16p1", queryValues.get("score16p1"));
	values.put("score17p1", queryValues.get("score17p1"));
	values.put("score18p1", queryValues.get("score18p1"));
	
	values.put("player2", queryValues.get("player2"));
	values.put("score1p2", queryValues.get("score1p2"));
	values.put("score2p2", queryValues.get("score2p2"));
	values.put("score3p2", queryValues.get("score3p2"));
	values.put("score4p2", queryValues.get("score4p2"));
	values.put("score5p2", queryValues.get("score5p2"));
	values.put("score6p2", queryValues.get("score6p2"));
	values.put("score7p2", queryValues.get("score7p2"));
	values.put("score8p2", queryValues.get("score8p2"));
	values.put("score9p2", queryValues.get("score9p2"));
	values.put("score10p2", queryValues.get("score10p2"));
	values.put("score11p2", queryValues.get("score11p2"));
	values.put("score12p2", queryValues.get("score12p2"));
	values.put("score13p2", queryValues.get("score13p2"));
	values.put("score14p2", queryValues.get("score14p2"));
	values.put("score15p2", queryValues.get("score15p2"));
	values.put("score16p2", queryValues.get("score16p2"));
	values.put("score17p2", queryValues.get("score17p2"));
	values.put("score18p2", queryValues.get("score18p2"));
	
	values.put("player3", queryValues.get("player3"));
	values.put("score1p3", queryValues.get("score1p3"));
	values.put("score2p3", queryValues.get("score2p3"));
	values.put("score3p3", queryValues.get("score3p3"));
	values.put("score4p3", queryValues.get("score4p3"));
	values.put("score5p3", queryValues.get("score5p3"));
	values.put("score6p3", queryValues.get("score6p3"));
	values.put("score7p3", queryValues.get("score7p3"));
	values.put("score8p3", queryValues.get("score8p3"));
	values.put("score9p3", queryValues.get("score9p3"));
	values.put("score10p3", queryValues.get("score10p3"));
	values.put("score11p3", queryValues.get("score11p3"));
	values.put("score12p3", queryValues.get("score12p3"));
	values.put("score13p3", queryValues.get("score13p3"));
	values.put("score14p3", queryValues.get("score14p3"));
	values.put("score15p3", queryValues.get("score15p3"));
	values.put("score16p3", queryValues.get("score16p3"));
	values.put("score17p3", queryValues.get("score17p3"));
	values.put("score18p3", queryValues.get("score18p3"));
	
	values.put("player4", queryValues.get("player4"));
	values.put("score1p4", queryValues.get("score1p4"));
	values.put("score2p4", queryValues.get("score2p4"));
	values.put("score3p4", queryValues.get("score3p4"));
	values.put("score4p4", queryValues.get("score4p4"));
	values.put("score5p4", queryValues.get("score5p4"));
	values.put("score6p4", queryValues.get("score6p4"));
	values.put("score7p4", queryValues.get("score7p4"));
	values.put("score8p4", queryValues.get("score8p4"));
	values.put("score9p4", queryValues.get("score9p4"));
	values.put("score10p4", queryValues.get("score10p4"));
	values.put("score11p4", queryValues.get("score11p4"));
	values.put("score12p4", queryValues.get("score12p4"));
	values.put("score13p4", queryValues.get("score13p4"));
	values.put("score14p4", queryValues.get("score14p4"));
	values.put("score15p4", queryValues.get("score15p4"));
	values.put("score16p4", queryValues.get("score16p4"));
	values.put("score17p4", queryValues.get("score17p4"));
	values.put("score18p4", queryValues.get("score18p4"));
	
	values.put("player5", queryValues.get("player5"));
	values.put("score1p5", queryValues.get("score1p5"));
	values.put("score2p5", queryValues.get("score2p5"));
	values.put("score3p5", queryValues.get("score3p5"));
	values.put("score4p5", queryValues.get("score4p5"));
	values.put("score5p5", queryValues.get("score5p5"));
	values.put("score6p5", queryValues.get("score6p5"));
	values.put("score7p5", queryValues.get("score7p5"));
	values.put("score8p5", queryValues.get("score8p5"));
	values.put("score9p5", queryValues.get("score9p5"));
	values.put("score10p5", queryValues.get("score10p5"));
	values.put("score11p5", queryValues.get("score11p5"));
	values.put("score12p5", queryValues.get("score12p5"));
	values.put("score13p5", queryValues.get("score13p5"));
	values.put("score14p5", queryValues.get("score14p5"));
	values.put("score15p5", queryValues.get("score15p5"));
	values.put("score16p5", queryValues.get("score16p5"));
	values.put("score17p5", queryValues.get("score17p5"));
	values.put("score18p5", queryValues.get("score18p5"));

	// The id is bound as a string parameter and SQLite's integer affinity on _Id converts it for
	// the comparison; the result is 1 when the row exists and 0 when no row has that id.
	int rowsUpdated = db.update(tableScores, values, "_Id = ?", new String[] {scoreId});
	try {
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}
	
	// The count is read before closing, so the returned value is valid even though the database is
	// already closed.
	return rowsUpdated;
  }
	
  // Delete a score
  public void deleteScoreById(int id)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    // The int is concatenated inside quotes, e.g. id 7 gives WHERE _Id='7'; the integer column
    // converts '7' to 7 before comparing, so the matching row is removed.
    String deleteQuery = "DELETE FROM " + tableScores + " WHERE _Id='"+id+"'";
	// execSQL returns nothing, so deleting an id with no row is silent and callers cannot tell
	// whether anything was removed.
	db.execSQL(deleteQuery);
	try {
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}
  }
  
  // Delete a score by name
  public void deleteScoreByName(String find_str)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    // Matches the whole name exactly and case-sensitively, and removes every row that shares it,
    // not just the first.
    String deleteQuery = "DELETE FROM " + tableScores + " WHERE name=?";
	// String.valueOf on a null String yields "null", so passing null deletes rows whose name is
	// literally "null".
	db.execSQL(deleteQuery, new Object[] {String.valueOf(find_str)});
	try {
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}
  }
  
  // Retrieves all scores
  public ArrayList<HashMap<String, String>> getAllScores()
  {
    ArrayList<HashMap<String,String>> scoresArrayList = new ArrayList<HashMap<String,String>>();
    // SQLite identifiers are case-insensitive, so _id here refers to the _Id column; ascending
    // order returns records in id order.
    String selectQuery = "SELECT * FROM " + tableScores + " ORDER BY _id ASC";
	// Opens for writing although only reading; the returned connection is closed at the end like
	// in the other methods.
	SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery(selectQuery,null);

    // moveToFirst is false on an empty table, so the loop is skipped and an empty list is returned
    // rather than null.
    if (cursor.moveToFirst())
	{
      do
	  {
		// A new map is made for each row; reusing one map would leave every list entry pointing at
		// the last row's values.
		HashMap<String,String> SqliteHashMap = new HashMap<String,String>();
		// getString returns column values as text, so _Id comes back as a decimal string such as
		// "12"; NULL columns come back as null values in the map.
		SqliteHashMap.put("_Id",cursor.getString(0));
		SqliteHashMap.put("name",cursor.getString(1));
		
		// Indexes follow the CREATE TABLE order: player1 at 2 and scoreKp1 at 2 + K, ending with
		// score18p1 at 20.
		SqliteHashMap.put("player1",cursor.getString(2));
		SqliteHashMap.put("score1p1",cursor.getString(3));
		SqliteHashMap.put("score2p1",cursor.getString(4));
		SqliteHashMap.put("score3p1",cursor.getString(5));
		SqliteHashMap.put("score4p1",cursor.getString(6));
		SqliteHashMap.put("score5p1",cursor.getString(7));
		SqliteHashMap.put("score6p1",cursor.getString(8));
		SqliteHashMap.put("score7p1",cursor.getString(9));
		SqliteHashMap.put("score8p1",cursor.getString(10));
		SqliteHashMap.put("score9p1",cursor.getString(11));
		SqliteHashMap.put("score10p1",cursor.getString(12));
		SqliteHashMap.put("score11p1",cursor.getString(13));
		SqliteHashMap.put("score12p1",cursor.getString(14));
		SqliteHashMap.put("score13p1",cursor.getString(15));
		SqliteHashMap.put("score14p1",cursor.getString(16));
		SqliteHashMap.put("score15p1",cursor.getString(17));
		SqliteHashMap.put("score16p1",cursor.getString(18));
		SqliteHashMap.put("score17p1",cursor.getString(19));
		SqliteHashMap.put("score18p1",cursor.getString(20));
		
		// Player2 block starts at 21, one past score18p1; each later block starts 19 columns
		// further on.
		SqliteHashMap.put("player2",cursor.getString(21));
		SqliteHashMap.put("score1p2",cursor.getString(22));
		SqliteHashMap.put("score2p2",cursor.getString(23));
		SqliteHashMap.put("score3p2",cursor.getString(24));
		SqliteHashMap.put("score4p2",cursor.getString(25));
		SqliteHashMap.put("score5p2",cursor.getString(26));
		SqliteHashMap.put("score6p2",cursor.getString(27));
		SqliteHashMap.put("score7p2",cursor.getString(28));
		SqliteHashMap.put("score8p2",cursor.getString(29));
		SqliteHashMap.put("score9p2",cursor.getString(30));
		SqliteHashMap.put("score10p2",cursor.getString(31));
		SqliteHashMap.put("score11p2",cursor.getString(32));
		SqliteHashMap.put("score12p2",cursor.getString(33));
		SqliteHashMap.put("score13p2",cursor.getString(34));
		SqliteHashMap.put("score14p2",cursor.getString(35));
		SqliteHashMap.put("score15p2",cursor.getString(36));
		SqliteHashMap.put("score16p2",cursor.getString(37));
		SqliteHashMap.put("score17p2",cursor.getString(38));
		SqliteHashMap.put("score18p2",cursor.getString(39));
		
		SqliteHashMap.put("player3",cursor.getString(40));
		SqliteHashMap.put("score1p3",cursor.getString(41));
		SqliteHashMap.put("score2p3",cursor.getString(42));
		SqliteHashMap.put("score3p3",cursor.getString(43));
		SqliteHashMap.put("score4p3",cursor.getString(44));
		SqliteHashMap.put("score5p3",cursor.getString(45));
		SqliteHashMap.put("score6p3",cursor.getString(46));
		SqliteHashMap.put("score7p3",cursor.getString(47));
		SqliteHashMap.put("score8p3",cursor.getString(48));
		SqliteHashMap.put("score9p3",cursor.getString(49));
		SqliteHashMap.put("score10p3",cursor.getString(50));
		SqliteHashMap.put("score11p3",cursor.getString(51));
		SqliteHashMap.put("score12p3",cursor.getString(52));
		SqliteHashMap.put("score13p3",cursor.getString(53));
		SqliteHashMap.put("score14p3",cursor.getString(54));
		SqliteHashMap.put("score15p3",cursor.getString(55));
		SqliteHashMap.put("score16p3",cursor.getString(56));
		SqliteHashMap.put("score17p3",cursor.getString(57));
		SqliteHashMap.put("score18p3",cursor.getString(58));

		SqliteHashMap.put("player4",cursor.getString(59));
		SqliteHashMap.put("score1p4",cursor.getString(60));
		SqliteHashMap.put("score2p4",cursor.getString(61));
		SqliteHashMap.put("score3p4",cursor.getString(62));
		SqliteHashMap.put("score4p4",cursor.getString(63));
		SqliteHashMap.put("score5p4",cursor.getString(64));
		SqliteHashMap.put("score6p4",cursor.getString(65));
		SqliteHashMap.put("score7p4",cursor.getString(66));
		SqliteHashMap.put("score8p4",cursor.getString(67));
		SqliteHashMap.put("score9p4",cursor.getString(68));
		SqliteHashMap.put("score10p4",cursor.getString(69));
		SqliteHashMap.put("score11p4",cursor.getString(70));
		SqliteHashMap.put("score12p4",cursor.getString(71));
		SqliteHashMap.put("score13p4",cursor.getString(72));
		SqliteHashMap.put("score14p4",cursor.getString(73));
		SqliteHashMap.put("score15p4",cursor.getString(74));
		SqliteHashMap.put("score16p4",cursor.getString(75));
		SqliteHashMap.put("score17p4",cursor.getString(76));
		SqliteHashMap.put("score18p4",cursor.getString(77));
		
		// Player5 starts at 78 = 2 + 19*4, so score18p5 lands on 96, the last of the 97 columns.
		SqliteHashMap.put("player5",cursor.getString(78));
		SqliteHashMap.put("score1p5",cursor.getString(79));
		SqliteHashMap.put("score2p5",cursor.getString(80));
		SqliteHashMap.put("score3p5",cursor.getString(81));
		SqliteHashMap.put("score4p5",cursor.getString(82));
		SqliteHashMap.put("score5p5",cursor.getString(83));
		SqliteHashMap.put("score6p5",cursor.getString(84));
		SqliteHashMap.put("score7p5",cursor.getString(85));
		SqliteHashMap.put("score8p5",cursor.getString(86));
		SqliteHashMap.put("score9p5",cursor.getString(87));
		SqliteHashMap.put("score10p5",cursor.getString(88));
		SqliteHashMap.put("score11p5",cursor.getString(89));
		SqliteHashMap.put("score12p5",cursor.getString(90));
		SqliteHashMap.put("score13p5",cursor.getString(91));
		SqliteHashMap.put("score14p5",cursor.getString(92));
		SqliteHashMap.put("score15p5",cursor.getString(93));
		SqliteHashMap.put("score16p5",cursor.getString(94));
		SqliteHashMap.put("score17p5",cursor.getString(95));
		SqliteHashMap.put("score18p5",cursor.getString(96));

		// The map is added after all 97 keys are filled, so every entry has the same key set.
		scoresArrayList.add(SqliteHashMap);
      } while (cursor.moveToNext());
    }
	try {
		// The cursor is closed before the database, since it reads from that connection.
		if((cursor != null)&&(!cursor.isClosed()))
		{
			cursor.close();
		}
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}
			
    // The maps hold plain strings, so the list stays usable after the cursor and database are
    // closed.
    return scoresArrayList;
  }
  
  // Gets an score by its id
  public HashMap<String,String> getOneScoreById(String id)
  {
	// One map is created outside the loop and returned even when no row matches, giving an empty
	// map for an unknown id.
	HashMap<String,String> SqliteHashMap = new HashMap<String,String>();
    SQLiteDatabase db = this.getReadableDatabase();   
    String selectQuery = "SELECT * FROM " + tableScores + " WHERE _Id=?";
    // String.valueOf turns a null id into "null", which matches no integer _Id, so the result is
    // then an empty map.
    Cursor cursor = db.rawQuery(selectQuery,new String[] {String.valueOf(id)});

    // _Id is the primary key, so at most one row matches and the loop body runs once or not at
    // all.
    if (cursor.moveToFirst())
	{
	  do
	  {
		// Same key names and column indexes as getAllScores, so a map from here can be edited and
		// passed to updateScore after adding "scoreId".
		SqliteHashMap.put("_Id", cursor.getString(0));
		SqliteHashMap.put("name", cursor.getString(1));

		SqliteHashMap.put("player1",cursor.getString(2));
		SqliteHashMap.put("score1p1",cursor.getString(3));
		SqliteHashMap.put("score2p1",cursor.getString(4));
		SqliteHashMap.put("score3p1",cursor.getString(5));
		SqliteHashMap.put("score4p1",cursor.getString(6));
		SqliteHashMap.put("score5p1",cursor.getString(7));
		SqliteHashMap.put("score6p1",cursor.getString(8));
		SqliteHashMap.put("score7p1",cursor.getString(9));
		SqliteHashMap.put("score8p1",cursor.getString(10));
		SqliteHashMap.put("score9p1",cursor.getString(11));
		SqliteHashMap.put("score10p1",cursor.getString(12));
		SqliteHashMap.put("score11p1",cursor.getString(13));
		SqliteHashMap.put("score12p1",cursor.getString(14));
		SqliteHashMap.put("score13p1",cursor.getString(15));
		SqliteHashMap.put("score14p1",cursor.getString(16));
		SqliteHashMap.put("score15p1",cursor.getString(17));
		SqliteHashMap.put("score16p1",cursor.getString(18));
		SqliteHashMap.put("score17p1",cursor.getString(19));
		SqliteHashMap.put("score18p1",cursor.getString(20));
		
		SqliteHashMap.put("player2",cursor.getString(21));
		SqliteHashMap.put("score1p2",cursor.getString(22));
		SqliteHashMap.put("score2p2",cursor.getString(23));
		SqliteHashMap.put("score3p2",cursor.getString(24));
		SqliteHashMap.put("score4p2",cursor.getString(25));
		SqliteHashMap.put("score5p2",cursor.getString(26));
		SqliteHashMap.put("score6p2",cursor.getString(27));
		SqliteHashMap.put("score7p2",cursor.getString(28));
		SqliteHashMap.put("score8p2",cursor.getString(29));
		SqliteHashMap.put("score9p2",cursor.getString(30));
		SqliteHashMap.put("score10p2",cursor.getString(31));
		SqliteHashMap.put("score11p2",cursor.getString(32));
		SqliteHashMap.put("score12p2",cursor.getString(33));
		SqliteHashMap.put("score13p2",cursor.getString(34));
		SqliteHashMap.put("score14p2",cursor.getString(35));
		SqliteHashMap.put("score15p2",cursor.getString(36));
		SqliteHashMap.put("score16p2",cursor.getString(37));
		SqliteHashMap.put("score17p2",cursor.getString(38));
		SqliteHashMap.put("score18p2",cursor.getString(39));
		
		SqliteHashMap.put("player3",cursor.getString(40));
		SqliteHashMap.put("score1p3",cursor.getString(41));
		SqliteHashMap.put("score2p3",cursor.getString(42));
		SqliteHashMap.put("score3p3",cursor.getString(43));
		SqliteHashMap.put("score4p3",cursor.getString(44));
		SqliteHashMap.put("score5p3",cursor.getString(45));
		SqliteHashMap.put("score6p3",cursor.getString(46));
		SqliteHashMap.put("score7p3",cursor.getString(47));
		SqliteHashMap.put("score8p3",cursor.getString(48));
		SqliteHashMap.put("score9p3",cursor.getString(49));
		SqliteHashMap.put("score10p3",cursor.getString(50));
		SqliteHashMap.put("score11p3",cursor.getString(51));
		SqliteHashMap.put("score12p3",cursor.getString(52));
		SqliteHashMap.put("score13p3",cursor.getString(53));
		SqliteHashMap.put("score14p3",cursor.getString(54));
		SqliteHashMap.put("score15p3",cursor.getString(55));
		SqliteHashMap.put("score16p3",cursor.getString(56));
		SqliteHashMap.put("score17p3",cursor.getString(57));
		SqliteHashMap.put("score18p3",cursor.getString(58));
		
		SqliteHashMap.put("player4",cursor.getString(59));
		SqliteHashMap.put("score1p4",cursor.getString(60));
		SqliteHashMap.put("score2p4",cursor.getString(61));
		SqliteHashMap.put("score3p4",cursor.getString(62));
		SqliteHashMap.put("score4p4",cursor.getString(63));
		SqliteHashMap.put("score5p4",cursor.getString(64));
		SqliteHashMap.put("score6p4",cursor.getString(65));
		SqliteHashMap.put("score7p4",cursor.getString(66));
		SqliteHashMap.put("score8p4",cursor.getString(67));
		SqliteHashMap.put("score9p4",cursor.getString(68));
		SqliteHashMap.put("score10p4",cursor.getString(69));
		SqliteHashMap.put("score11p4",cursor.getString(70));
		SqliteHashMap.put("score12p4",cursor.getString(71));
		SqliteHashMap.put("score13p4",cursor.getString(72));
		SqliteHashMap.put("score14p4",cursor.getString(73));
		SqliteHashMap.put("score15p4",cursor.getString(74));
		SqliteHashMap.put("score16p4",cursor.getString(75));
		SqliteHashMap.put("score17p4",cursor.getString(76));
		SqliteHashMap.put("score18p4",cursor.getString(77));
		
		SqliteHashMap.put("player5",cursor.getString(78));
		SqliteHashMap.put("score1p5",cursor.getString(79));
		SqliteHashMap.put("score2p5",cursor.getString(80));
		SqliteHashMap.put("score3p5",cursor.getString(81));
		SqliteHashMap.put("score4p5",cursor.getString(82));
		SqliteHashMap.put("score5p5",cursor.getString(83));
		SqliteHashMap.put("score6p5",cursor.getString(84));
		SqliteHashMap.put("score7p5",cursor.getString(85));
		SqliteHashMap.put("score8p5",cursor.getString(86));
		SqliteHashMap.put("score9p5",cursor.getString(87));
		SqliteHashMap.put("score10p5",cursor.getString(88));
		SqliteHashMap.put("score11p5",cursor.getString(89));
		SqliteHashMap.put("score12p5",cursor.getString(90));
		SqliteHashMap.put("score13p5",cursor.getString(91));
		SqliteHashMap.put("score14p5",cursor.getString(92));
		SqliteHashMap.put("score15p5",cursor.getString(93));
		SqliteHashMap.put("score16p5",cursor.getString(94));
		SqliteHashMap.put("score17p5",cursor.getString(95));
		SqliteHashMap.put("score18p5",cursor.getString(96));
		
      } while (cursor.moveToNext());
    }
	try {
		if((cursor != null)&&(!cursor.isClosed()))
		{
			cursor.close();
		}
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}
	
    // Callers can test isEmpty() on the result to tell a missing id from a found record.
    return SqliteHashMap;
  }
	
  // Returns an ArrayList of scores whose name contains the search string
  public ArrayList<HashMap<String, String>> getSearchScores(String search_str)
  {
    ArrayList<HashMap<String,String>> scoresArrayList = new ArrayList<HashMap<String,String>>();
    // No ORDER BY, so the order of the matches is not fixed by this query.
    String selectQuery = "SELECT * FROM " + tableScores + " WHERE name LIKE ?";
	SQLiteDatabase db = this.getWritableDatabase();
    // The search text is wrapped in % on both sides, so "ab" becomes "%ab%" and matches names such
    // as "Tab" or "ABC" since SQLite's LIKE ignores ASCII case; % or _ typed by the user still act
    // as wildcards.
    Cursor cursor = db.rawQuery(selectQuery,new String[] {"%" + search_str + "%"});

    if (cursor.moveToFirst())
	{
      do
	  {
		// Builds one map per matching row with the same layout as getAllScores; an empty list
		// means no name contained the text.
		HashMap<String,String> SqliteHashMap = new HashMap<String,String>();
		SqliteHashMap.put("_Id",cursor.getString(0));
		SqliteHashMap.put("name",cursor.getString(1));
		
		SqliteHashMap.put("player1",cursor.getString(2));
		SqliteHashMap.put("score1p1",cursor.getString(3));
		SqliteHashMap.put("score2p1",cursor.getString(4));
		SqliteHashMap.put("score3p1",cursor.getString(5));
		SqliteHashMap.put("score4p1",cursor.getString(6));
		SqliteHashMap.put("score5p1",cursor.getString(7));
		SqliteHashMap.put("score6p1",cursor.getString(8));
		SqliteHashMap.put("score7p1",cursor.getString(9));
		SqliteHashMap.put("score8p1",cursor.getString(10));
		SqliteHashMap.put("score9p1",cursor.getString(11));
		SqliteHashMap.put("score10p1",cursor.getString(12));
		SqliteHashMap.put("score11p1",cursor.getString(13));
		SqliteHashMap.put("score12p1",cursor.getString(14));
		SqliteHashMap.put("score13p1",cursor.getString(15));
		SqliteHashMap.put("score14p1",cursor.getString(16));
		SqliteHashMap.put("score15p1",cursor.getString(17));
		SqliteHashMap.put("score16p1",cursor.getString(18));
		SqliteHashMap.put("score17p1",cursor.getString(19));
		SqliteHashMap.put("score18p1",cursor.getString(20));
		
		SqliteHashMap.put("player2",cursor.getString(21));
		SqliteHashMap.put("score1p2",cursor.getString(22));
		SqliteHashMap.put("score2p2",cursor.getString(23));
		SqliteHashMap.put("score3p2",cursor.getString(24));
		SqliteHashMap.put("score4p2",cursor.getString(25));
		SqliteHashMap.put("score5p2",cursor.getString(26));
		SqliteHashMap.put("score6p2",cursor.getString(27));
		SqliteHashMap.put("score7p2",cursor.getString(28));
		SqliteHashMap.put("score8p2",cursor.getString(29));
		SqliteHashMap.put("score9p2",cursor.getString(30));
		SqliteHashMap.put("score10p2",cursor.getString(31));
		SqliteHashMap.put("score11p2",cursor.getString(32));
		SqliteHashMap.put("score12p2",cursor.getString(33));
		SqliteHashMap.put("score13p2",cursor.getString(34));
		SqliteHashMap.put("score14p2",cursor.getString(35));
		SqliteHashMap.put("score15p2",cursor.getString(36));
		SqliteHashMap.put("score16p2",cursor.getString(37));
		SqliteHashMap.put("score17p2",cursor.getString(38));
		SqliteHashMap.put("score18p2",cursor.getString(39));
		
		SqliteHashMap.put("player3",cursor.getString(40));
		SqliteHashMap.put("score1p3",cursor.getString(41));
		SqliteHashMap.put("score2p3",cursor.getString(42));
		SqliteHashMap.put("score3p3",cursor.getString(43));
		SqliteHashMap.put("score4p3",cursor.getString(44));
		SqliteHashMap.put("score5p3",cursor.getString(45));
		SqliteHashMap.put("score6p3",cursor.getString(46));
		SqliteHashMap.put("score7p3",cursor.getString(47));
		SqliteHashMap.put("score8p3",cursor.getString(48));
		SqliteHashMap.put("score9p3",cursor.getString(49));
		SqliteHashMap.put("score10p3",cursor.getString(50));
		SqliteHashMap.put("score11p3",cursor.getString(51));
		SqliteHashMap.put("score12p3",cursor.getString(52));
		SqliteHashMap.put("score13p3",cursor.getString(53));
		SqliteHashMap.put("score14p3",cursor.getString(54));
		SqliteHashMap.put("score15p3",cursor.getString(55));
		SqliteHashMap.put("score16p3",cursor.getString(56));
		SqliteHashMap.put("score17p3",cursor.getString(57));
		SqliteHashMap.put("score18p3",cursor.getString(58));

		SqliteHashMap.put("player4",cursor.getString(59));
		SqliteHashMap.put("score1p4",cursor.getString(60));
		SqliteHashMap.put("score2p4",cursor.getString(61));
		SqliteHashMap.put("score3p4",cursor.getString(62));
		SqliteHashMap.put("score4p4",cursor.getString(63));
		SqliteHashMap.put("score5p4",cursor.getString(64));
		SqliteHashMap.put("score6p4",cursor.getString(65));
		SqliteHashMap.put("score7p4",cursor.getString(66));
		SqliteHashMap.put("score8p4",cursor.getString(67));
		SqliteHashMap.put("score9p4",cursor.getString(68));
		SqliteHashMap.put("score10p4",cursor.getString(69));
		SqliteHashMap.put("score11p4",cursor.getString(70));
		SqliteHashMap.put("score12p4",cursor.getString(71));
		SqliteHashMap.put("score13p4",cursor.getString(72));
		SqliteHashMap.put("score14p4",cursor.getString(73));
		SqliteHashMap.put("score15p4",cursor.getString(74));
		SqliteHashMap.put("score16p4",cursor.getString(75));
		SqliteHashMap.put("score17p4",cursor.getString(76));
		SqliteHashMap.put("score18p4",cursor.getString(77));
		
		SqliteHashMap.put("player5",cursor.getString(78));
		SqliteHashMap.put("score1p5",cursor.getString(79));
		SqliteHashMap.put("score2p5",cursor.getString(80));
		SqliteHashMap.put("score3p5",cursor.getString(81));
		SqliteHashMap.put("score4p5",cursor.getString(82));
		SqliteHashMap.put("score5p5",cursor.getString(83));
		SqliteHashMap.put("score6p5",cursor.getString(84));
		SqliteHashMap.put("score7p5",cursor.getString(85));
		SqliteHashMap.put("score8p5",cursor.getString(86));
		SqliteHashMap.put("score9p5",cursor.getString(87));
		SqliteHashMap.put("score10p5",cursor.getString(88));
		SqliteHashMap.put("score11p5",cursor.getString(89));
		SqliteHashMap.put("score12p5",cursor.getString(90));
		SqliteHashMap.put("score13p5",cursor.getString(91));
		SqliteHashMap.put("score14p5",cursor.getString(92));
		SqliteHashMap.put("score15p5",cursor.getString(93));
		SqliteHashMap.put("score16p5",cursor.getString(94));
		SqliteHashMap.put("score17p5",cursor.getString(95));
		SqliteHashMap.put("score18p5",cursor.getString(96));

		scoresArrayList.add(SqliteHashMap);
      } while (cursor.moveToNext());
    }
	try {
		if((cursor != null)&&(!cursor.isClosed()))
		{
			cursor.close();
		}
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}
			
    return scoresArrayList;
  }
  
  // Check if a score exists using score name
  public int IdScoreExists(String find_str)
  {
	// -1 is the not-found result; valid ids assigned by SQLite for the INTEGER PRIMARY KEY are
	// positive, so the two cannot collide.
	int id = -1;
	
    // Exact, case-sensitive name match, the same test deleteScoreByName uses.
    String selectQuery = "SELECT * FROM " + tableScores + " WHERE name=?";
	SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery(selectQuery,new String[] {String.valueOf(find_str)});
    // Only the first matching row is read; if several rows share a name, one id is returned and
    // the others are ignored.
    if(cursor.moveToFirst())
    {
      // Column 0 is _Id, read as an int.
      id = cursor.getInt(0);
    }
	try {
		if((cursor != null)&&(!cursor.isClosed()))
		{
			cursor.close();
		}
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}
	
  // Callers can compare against -1 to decide between insertScore and updateScore for a given name.
  return id;
  }
    
  // Retrieves database path
  public String databasePath()
  {
	  // Resolves the path from the name only; it does not open or create the file.
	  return context.getDatabasePath(databaseName).toString();
  }
  
  // Prints all the existing tables in the database
  public void listTablesDatabase()
  {
	String table;
	// sqlite_master lists every table in the file, so this also reports tables Android adds, such
	// as android_metadata, besides "scores".
	String query = "SELECT name FROM sqlite_master WHERE type='table'";
	SQLiteDatabase db = this.getWritableDatabase();
	Cursor c = db.rawQuery(query, null);
    if(c.moveToFirst())
    {
      // Reports one message per table name, stepping with moveToNext until the cursor passes the
      // last row.
      while(!c.isAfterLast())
      {
		table = c.getString(0);
	    My_Functions.message(context,"Table Name=> " + table);
		c.moveToNext();
      }
    }
	c.close();
  }
  
  // Check if table exists in database
  public boolean isTableExists(String tableName)
  {
	SQLiteDatabase db=this.getWritableDatabase();  
    boolean exists=false; 
    // DISTINCT is needed because indexes and triggers also carry their table's name in tbl_name;
    // without it one table could yield several rows, though only the count is checked.
    String query="select DISTINCT tbl_name from sqlite_master where tbl_name = ?"; 
    Cursor cursor = db.rawQuery(query,new String[] {String.valueOf(tableName)}); 
    // The test is a case-sensitive = comparison against the stored name, so "Scores" does not find
    // a table created as "scores".
    if(cursor!=null)
    { 
      // Any row at all means the name appears in sqlite_master.
      if(cursor.getCount()>0)
      {
        exists=true;
      } 
      cursor.close(); 
    } 
    return exists;
  } 
  
  // Check if table is empty
  public boolean isTableEmpty(String tableName)
  {
	SQLiteDatabase db=this.getWritableDatabase();  
    int count = 0;
    boolean empty=true; 
    // The table must exist, checked with isTableExists first; for a missing table the query fails
    // with an exception this method does not catch.
    String query="SELECT COUNT(*) FROM '"+ tableName + "'"; 
    Cursor cursor = db.rawQuery(query,null); 
    // COUNT(*) always yields exactly one row, so count is read whenever the query ran; it stays 0
    // only if the cursor is null or empty.
    if (cursor != null && cursor.moveToFirst())
    {
      count = cursor.getInt(0);
    }
    // A table with any row, even one whose data columns are all NULL, counts as not empty.
    if(count==0) empty = true; else empty = false;
    cursor.close();
    return empty;
  }
  
  // Drops a given table
  public void dropTable(String table_name)
  {
    // IF EXISTS makes dropping a table that is absent a no-op instead of an error.
    String dropTable = "DROP TABLE IF EXISTS " + table_name;
	SQLiteDatabase db = this.getWritableDatabase();
    try
    {
      // After dropping "scores", the insert, update, read and delete methods fail until
      // createTableScores rebuilds it, since onCreate does not run again for an existing file.
      db.execSQL(dropTable);
    } catch (SQLiteException e) {My_Functions.message(context,""+e);} 
	try {
		// Same close step as the other writers, so a following call opens a new connection that
		// sees the dropped table.
		if(db.isOpen())
		{
			db.close();
		}
	} 
	catch (Exception ex) {My_Functions.message(context,""+ex);}    
  }
}

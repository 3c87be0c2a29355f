/*
 * Keeps the launcher's local data in one SQLite database: four preset home tiles, a list of hidden
 * package names, user notes and a numbered list of 100 quotes. Callers build the class with a
 * Context and must call open() before any other method, because open() creates the private helper
 * and the writable database that every read and write uses; close() releases the helper again. The
 * nested helper creates all four tables and seeds the tile and quote rows on first creation, and
 * on a version change drops and rebuilds every table except the notes table. Reads walk a cursor
 * into lists of NotesInfo, DefaultApps or plain strings, and writes use ContentValues or raw SQL.
 */
package hitech.circlelauncher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import hitech.circlelauncher.notes.NotesInfo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseConn {

	/**
	 * File name handed to SQLiteOpenHelper, so the database lives in the app's private database
	 * directory under this name.
	 */
	private static final String DATABASE_NAME = "hitech_circlelauncher.db";

	/**
	 * Table of the preset home tiles: one row per tile number with a display name and a package
	 * value.
	 */
	private static final String TAB_SAVED_APPS_INFO = "TAB_SAVED_APPS_INFO";
	private static final String COL_PACKAGE_NAME = "PACKAGE_NAME";
	private static final String COL_APP_NAME = "APP_NAME";
	/**
	 * TILE_NO, APP_NAME and PACKAGE_NAME are also the columns of the quotes table, where they hold
	 * the quote number, the author and the quote text.
	 */
	private static final String COL_TILE_NO = "TILE_NO";

	/**
	 * Notes table: getAllNotes reads COL_ONE as the note id, COL_TWO as the title and COL_THREE as
	 * the description.
	 */
	private static final String TAB_NOTES_INFO = "TAB_NOTES_INFO";
	private static final String COL_ONE = "COL_ONE";
	private static final String COL_TWO = "COL_TWO";
	private static final String COL_THREE = "COL_THREE";

	/**
	 * Hidden packages table: an autoincrementing sequence column plus the package name. Only the
	 * package column is ever read back.
	 */
	private static final String TAB_HIDDEN_APPS = "TAB_HIDDEN_APPS";
	private static final String COL_HIDDEN_APPS_SEQ = "COL_HIDDEN_APPS_SEQ";
	private static final String COL_HIDDEN_APPS_PACKG = "COL_HIDDEN_APPS_PACKG";
	
	private static final String TAB_QUOTES_INFO = "TAB_QUOTES_INFO";

	/**
	 * Schema version passed to the helper. Raising it makes the helper run onUpgrade on an
	 * existing database, which wipes and reseeds the tiles, hidden apps and quotes tables.
	 */
	private static final int VERSION = 3;

	/**
	 * Both ourHelper and ourDatabase stay null until open() runs, so every other method depends on
	 * open() having been called first.
	 */
	private DbHelper ourHelper;
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;

	/**
	 * Only stores the context; no database work happens until open().
	 */
	public DatabaseConn(Context c) {
		ourContext = c;
	}

	/**
	 * Closes the helper, which also closes the database it handed out. Calling this before open()
	 * meets a null helper.
	 */
	public void close() {
		ourHelper.close();
	}


	/**
	 * Deletes the note whose id equals seqNumber. A query first checks that such a row exists, and
	 * the delete only runs when the loop has read at least one value; for an unknown id, such as
	 * 99 with no row 99, the cursor is empty, selectedValue stays null and nothing is executed.
	 */
	public void deleteNotes(int seqNumber) {
		
		String selectedValue = null;
		
		
		String[] columns = new String[] { COL_ONE };
		// The id is an int, so concatenating it into the selection yields a plain numeric
		// comparison like COL_ONE=7.
		Cursor c = ourDatabase.query(true, TAB_NOTES_INFO, columns, COL_ONE
				+ "=" +seqNumber, null, null, null, null, null);
		c.moveToFirst();

		// The loop only keeps the last value read; its job is to turn "any row matched" into a
		// non-null selectedValue.
		while (c.isAfterLast() == false) {
			selectedValue =  c.getString(0);
			c.moveToNext();
		}
		
		if (selectedValue != null) {
			ourDatabase.execSQL("delete from " + TAB_NOTES_INFO + " where "
					+ COL_ONE + " =" + seqNumber);
		}
		c.close();
	}

	/**
	 * Returns every hidden package name. Unlike the other list readers, it returns an empty list
	 * rather than null when the table has no rows, so callers can iterate without a null check.
	 */
	public ArrayList<String> getAllHiddenApp() {
		String[] columns = new String[] { COL_HIDDEN_APPS_PACKG };

		// The first argument true makes this a DISTINCT query, so a package inserted twice by
		// insertAppToLock appears only once in the result.
		Cursor c = ourDatabase.query(true, TAB_HIDDEN_APPS, columns, null, null,
				null, null, null, null);

		if (c.getCount() == 0) {
			c.close();
			return new ArrayList<String>();
		}

		ArrayList<String> hiddenApps = new ArrayList<String>();
		c.moveToFirst();

		while (c.isAfterLast() == false) {
			hiddenApps.add(c.getString(0));
			c.moveToNext();
		}
		c.close();

		return hiddenApps;
	}

	// get all the Notes
	public ArrayList<NotesInfo> getAllNotes() {
		String[] columns = new String[] { COL_ONE, COL_TWO, COL_THREE };

		// DISTINCT has no visible effect here because COL_ONE is the primary key and makes every
		// row unique.
		Cursor c = ourDatabase.query(true, TAB_NOTES_INFO, columns, null, null,
				null, null, null, null);

		if (c.getCount() == 0) {
			c.close();
			return null;
		}

		ArrayList<NotesInfo> notesInfoList = new ArrayList<NotesInfo>();
		c.moveToFirst();

		while (c.isAfterLast() == false) {
			NotesInfo n = new NotesInfo();
			n.setSeqNumber(c.getInt(0));
			n.setTitleStr(c.getString(1));
			n.setDescStr(c.getString(2));
			notesInfoList.add(n);
			c.moveToNext();
		}
		c.close();
		return notesInfoList;
	}
	
	// get all the Quotes
	public List<DefaultApps> getAllQuotes() {
		String[] columns = new String[] { COL_TILE_NO, COL_APP_NAME, COL_PACKAGE_NAME };
		
		// Sorted by TILE_NO ascending, so the seeded rows come back as quotes 1 through 100 in
		// order.
		Cursor c = ourDatabase.query(true, TAB_QUOTES_INFO, columns, null,
				null, null, null, COL_TILE_NO + " ASC", null);
		
		if (c.getCount() == 0) {
			c.close();
			return null;
		}

		// The same DefaultApps type holds both tiles and quotes; only the quote setters are filled
		// here.
		List<DefaultApps> tileAppsList = new ArrayList<DefaultApps>();
		c.moveToFirst();
		
		while (c.isAfterLast() == false) {
			DefaultApps quotes = new DefaultApps();
			quotes.setQuoteNo(c.getInt(0));
			quotes.setAuthorName(c.getString(1));	
			quotes.setQuote(c.getString(2));
			tileAppsList.add(quotes);
			c.moveToNext();
		}
		c.close();
		return tileAppsList;
	}

	/**
	 * Returns the home tiles ordered by tile number, four after a fresh creation. Returns null
	 * when the table is empty, so callers must check for null before iterating.
	 */
	public List<DefaultApps> getAllSavedApps() {
		String[] columns = new String[] { COL_TILE_NO, COL_APP_NAME, COL_PACKAGE_NAME };
		
		Cursor c = ourDatabase.query(true, TAB_SAVED_APPS_INFO, columns, null,
				null, null, null, COL_TILE_NO + " ASC", null);
		
		if (c.getCount() == 0) {
			c.close();
			return null;
		}

		List<DefaultApps> tileAppsList = new ArrayList<DefaultApps>();
		c.moveToFirst();
		
		while (c.isAfterLast() == false) {
			// Column index 0, 1 and 2 follow the order of the columns array above: tile number,
			// app name, package value.
			DefaultApps tileApps = new DefaultApps();
			tileApps.setTileNo(c.getInt(0));
			tileApps.setAppName(c.getString(1));	
			tileApps.setPackageName(c.getString(2));
			tileAppsList.add(tileApps);
			c.moveToNext();
		}
		c.close();
		return tileAppsList;
	}

	// Save Hidden Apps
	public void insertAppToLock(String app_packagename) {
		ContentValues c = new ContentValues();
		c.put(COL_HIDDEN_APPS_PACKG, app_packagename);
		ourDatabase.insert(TAB_HIDDEN_APPS, null, c);
		Log.e("value inserted", "insert");

	}

	// Open the DatabaseConn
	public DatabaseConn open() throws SQLException {
		ourHelper = new DbHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Removes a package from the hidden list. The package name is bound as a parameter in both the
	 * lookup and the delete, and the delete removes every row with that name, so duplicates from
	 * repeated inserts all go at once.
	 */
	public void removeHideApp(String app_packagename) {

		String selectedValue = null;
		String[] columns = new String[] { COL_HIDDEN_APPS_PACKG };

		Cursor c = ourDatabase.query(true, TAB_HIDDEN_APPS, columns,
				COL_HIDDEN_APPS_PACKG + "=?", new String[] { app_packagename },
				null, null, null, null);

		// On an empty cursor the loop body never runs and selectedValue stays null, which skips
		// the delete.
		c.moveToFirst();
		while (c.isAfterLast() == false) {

			selectedValue = c.getString(0);
			c.moveToNext();
		}
		if (selectedValue != null) {
			ourDatabase.execSQL("delete from " + TAB_HIDDEN_APPS + " where "
					+ COL_HIDDEN_APPS_PACKG + " =?", new Object[] { app_packagename });
			Log.e("value deleted", "deleted");
		}
		c.close();

	}
	
	/**
	 * An id of -1 marks a new note: the row is inserted and SQLite assigns the next autoincrement
	 * id. Any other id updates title and description of that existing row; if no row has that id,
	 * the update changes nothing and no note is created.
	 */
	public void saveNotes(int noteId, String title, String description) {
		ContentValues contentValues = new ContentValues();

		if (noteId == -1) {
			contentValues.put(COL_TWO, title);
			contentValues.put(COL_THREE, description);
			ourDatabase.insert(TAB_NOTES_INFO, null, contentValues);
			Log.e("value inserted", "insert");
		} else {
			contentValues.put(COL_TWO, title);
			contentValues.put(COL_THREE, description);
			// The id is wrapped in quotes, but SQLite applies the column's integer affinity to the
			// text literal, so '5' still matches the stored integer 5.
			ourDatabase.update(TAB_NOTES_INFO, contentValues, COL_ONE + "='"
					+ noteId + "'", null);
			Log.e("value updated", "Updated");
		}
	}

	/**
	 * Replaces the name and package of an existing tile row, for example tileNo 3 overwrites the
	 * seeded messaging row. No row is inserted, so a tile number outside the stored ones changes
	 * nothing.
	 */
	public void updateSavedAppsInfo(int tileNo, String appName,
			String appPackName) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_APP_NAME, appName);
		contentValues.put(COL_PACKAGE_NAME, appPackName);
		ourDatabase.update(TAB_SAVED_APPS_INFO, contentValues, COL_TILE_NO + "=" + tileNo, null);
	}

	/**
	 * Opens, creates and upgrades the database file. It is private and static, so only
	 * DatabaseConn.open() constructs it.
	 */
	private static class DbHelper extends SQLiteOpenHelper {

		DbHelper(Context context) {
			// The null cursor factory means SQLite's default cursors are used.
			super(context, DATABASE_NAME, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Every create and seed statement shares one try block: if one throws, the remaining
			// statements are skipped, the message is printed and onCreate still returns normally.
			try {
				Log.i("create sql tables: ", "create");
				// Tiles and quotes tables have no primary key, so nothing at the schema level
				// prevents two rows with the same TILE_NO.
				db.execSQL("CREATE TABLE [" + TAB_SAVED_APPS_INFO + "] ([" + COL_TILE_NO + "] Integer,[" + COL_APP_NAME
						+ "] VARCHAR2(200), [" + COL_PACKAGE_NAME + "] VARCHAR2(200));");
				// The autoincrement sequence column gives each hidden-app row its own key even
				// when the package name repeats.
				db.execSQL("CREATE TABLE [" + TAB_HIDDEN_APPS + "] ([" + COL_HIDDEN_APPS_SEQ
						+ "] INTEGER PRIMARY KEY AUTOINCREMENT, [" + COL_HIDDEN_APPS_PACKG + "] VARCHAR2(200));");
				db.execSQL("CREATE TABLE [" + TAB_QUOTES_INFO + "] ([" + COL_TILE_NO + "] Integer,[" + COL_APP_NAME
						+ "] VARCHAR2(200), [" + COL_PACKAGE_NAME + "] VARCHAR2(400));");
				// the notes table is kept across upgrades
				db.execSQL("CREATE TABLE IF NOT EXISTS [" + TAB_NOTES_INFO + "] ([" + COL_ONE
						+ "] INTEGER PRIMARY KEY AUTOINCREMENT, [" + COL_TWO + "] VARCHAR2(400),["+COL_THREE+"] VARCHAR2(400));");
				// Seed rows are written only after all four tables exist, since the inserts target
				// the tiles and quotes tables.
				doSettings(db);
			}catch(Exception e) {
				System.out.println(e.getMessage());
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only these three tables are dropped; the notes table survives because onCreate
			// recreates it only if it is missing, while the other three are rebuilt and reseeded
			// from scratch.
			db.execSQL("DROP TABLE IF EXISTS " + TAB_SAVED_APPS_INFO);
			db.execSQL("DROP TABLE IF EXISTS " + TAB_HIDDEN_APPS);
			db.execSQL("DROP TABLE IF EXISTS " + TAB_QUOTES_INFO);
			// Recreating through onCreate means any tile changes and hidden packages stored before
			// the upgrade are lost and the four default tiles return.
			onCreate(db);
		}
		
		/**
		 * Writes the default content: four tiles numbered 1 to 4, then quotes numbered 1 to 100.
		 * It runs inside onCreate's try block, so a failing insert stops all the inserts after it.
		 */
		private void doSettings(SQLiteDatabase db) {
			// The package value of this tile holds several alternatives separated by '|', each an
			// activity class name and a package joined by '##', unlike tiles 2 and 4, which hold a
			// bare package name.
			db.execSQL("insert into TAB_SAVED_APPS_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(1,'Phone','com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts');");
			db.execSQL("insert into TAB_SAVED_APPS_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(2,'Gmail','com.google.android.gm');");
			// Like tile 1, this tile's package value lists '|'-separated activity##package
			// alternatives rather than a single package.
			db.execSQL("insert into TAB_SAVED_APPS_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(3,'Messaging','com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms');");
			db.execSQL("insert into TAB_SAVED_APPS_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(4,'Twitter','com.twitter.android');");
			
			// From here on, TILE_NO holds the quote number, APP_NAME the author and PACKAGE_NAME
			// the quote text, matching what getAllQuotes reads back.
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(1,'Albert Einstein','I am thankful to all who said no to me. It is because of them that I’m doing it myself. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(2,'A. P. J. Abdul Kalam','We should not give up and we should not allow the problem to defeat us.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(3,'William Shakespeare','Love all, trust a few, do wrong to none.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(4,'Swami Vivekananda','You cannot believe in God until you believe in yourself.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(5,'Oscar Wilde','Anyone who lives within their means suffers from a lack of imagination.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(6,'Aristotle','It is during our darkest moments that we must focus to see the light.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(7,'Napoleon Hill','Our only limitations are those we set up in our own minds ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(8,'Abraham Lincoln','All that I am, or hope to be, I owe to my angel mother.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(9,'Plato','Human behavior flows from three main sources: desire, emotion, and knowledge.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(10,'Buddha','Health is the greatest gift, contentment the greatest wealth, faithfulness the best relationship.');");
			
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(11,'Thomas Edison','Your worth consists in what you are and not in what you have.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(12,'Nelson Mandela','Education is the most powerful weapon which you can use to change the world.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(13,'Albert Einstein','Look deep into nature, and then you will understand everything better.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(14,'Henry Ford','Failure is simply the opportunity to begin again, this time more intelligently.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(15,'Martin Luther King Jr','Forgiveness is not an occasional act; it is a constant attitude');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(16,'A. P. J. Abdul Kalam','Let us sacrifice our today so that our children can have a better tomorrow.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(17,'William Shakespeare','A fool thinks himself to be wise, but a wise man knows himself to be a fool.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(18,'Napoleon Hill','Effort only fully releases its reward after a person refuses to quit.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(19,'Swami Vivekananda','Arise! Awake! and stop not until the goal is reached.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(20,'Abraham Lincoln','Most folks are as happy as they make up their minds to be.');");
			
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(21,'Buddha','Do not dwell in the past, do not dream of the future, concentrate the mind on the present moment.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(22,'Nelson Mandela','After climbing a great hill, one only finds that there are many more hills to climb.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(23,'Albert Einstein','Life is like riding a bicycle. To keep your balance, you must keep moving.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(24,'Aristotle','It is the mark of an educated mind to be able to entertain a thought without accepting it.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(25,'Mother Teresa','God doesn’t require us to succeed, he only requires that you try.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(26,'Henry Ford','Thinking is the hardest work there is, which is probably the reason why so few engage in it.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(27,'Plato','Opinion is the medium between knowledge and ignorance.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(28,'Oscar Wilde','Always forgive your enemies; nothing annoys them so much. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(29,'Napoleon Hill','The starting point of all achievement is desire');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(30,'Abraham Lincoln','I am a slow walker, but I never walk back.');");
			
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(31,'Thomas Edison','Just because something does not do what you planned it to do does not mean it is useless');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(32,'Nelson Mandela','As long as poverty, injustice and gross inequality persist in our world, none of us can truly rest.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(33,'William Shakespeare','God has given you one face, and you make yourself another.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(34,'Albert Einstein','Try not to become a man of success, but rather try to become a man of value.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(35,'Henry Ford','Obstacles are those frightful things you see when you take your eyes off your goal.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(36,'Martin Luther King Jr','We must accept finite disappointment but never lose infinite hope.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(37,'A. P. J. Abdul Kalam','You have to dream before your dreams can come true.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(38,'Swami Vivekananda','In one word, this ideal is that you are divine.');");
			// Backticks stand in for apostrophes in some quotes, since a plain single quote would
			// end the SQL string literal early.
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(39,'Napoleon Hill','If you can`t do great things, do small things in a great way.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(40,'Abraham Lincoln','Be sure you put your feet in the right place, then stand firm.');");
			
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(41,'Buddha','You will not be punished for your anger, you will be punished by your anger.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(42,'Nelson Mandela','There is no passion to be found playing small - in settling for a life that is less than the one you are capable of living.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(43,'Albert Einstein','Pure mathematics is, in its way, the poetry of logical ideas.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(44,'Aristotle','Education is an ornament in prosperity and a refuge in adversity.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(45,'Thomas Edison','Our greatest weakness lies in giving up. The most certain way to succeed is always to try just one more time.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(46,'Henry Ford','Most people spend more time and energy going around problems than in trying to solve them.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(47,'Oscar Wilde','You can never be overdressed or overeducated.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(48,'Plato','Love is a serious mental disease.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(49,'Mother Teresa','Do not wait for leaders; do it alone, person to person.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(50,'A. P. J. Abdul Kalam','To become unique the challenge is to fight the hardest battle which anyone can imagine until you reach your destination.');");
			
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(51,'William Shakespeare','Suspicion always haunts the guilty mind.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(52,'Napoleon Hill','The man who does more than he is paid for will soon be paid for more than he does.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(53,'Swami Vivekananda','Where can we go to find God if we cannot see Him in our own hearts and in every living being.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(54,'Abraham Lincoln','Give me six hours to chop down a tree and I will spend the first four sharpening the axe.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(55,'Buddha','Those who are free of resentful thoughts surely find peace.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(56,'Thomas Edison','If we did all the things we are capable of, we would literally astound ourselves.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(57,'Nelson Mandela','There is nothing like returning to a place that remains unchanged to find the ways in which you yourself have altered.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(58,'Albert Einstein','Anyone who has never made a mistake has never tried anything new.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(59,'Aristotle','Wishing to be friends is quick work, but friendship is a slow ripening fruit.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(60,'Oscar Wilde','Every saint has a past, and every sinner has a future. ');");
			
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(61,'Henry Ford','There is no man living that can not do more than he thinks he can.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(62,'Plato','No evil can happen to a good man, either in life or after death.');");
			// Typographic apostrophes, unlike plain ones, can sit inside a single-quoted SQL
			// literal without escaping.
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(63,'Martin Luther King Jr','You don’t need to see the whole staircase, just take the first step ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(64,'William Shakespeare','We know what we are, but know not what we may be. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(65,'Mahatma Gandhi','You must be the change you wish to see in the world. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(66,'Albert Einstein','If you want to live a happy life, tie it to a goal, not to people or things. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(67,'Mother Teresa','I alone cannot change the world, but I can cast a stone across the water to create many ripples.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(68,'Walt Whitman','Keep your face always toward the sunshine and shadows will fall behind you. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(69,'Thomas Edison','Many of life`s failures are people who did not realize how close they were to success when they gave up ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(70,'A. P. J. Abdul Kalam','If you want to shine like a sun, first burn like a sun.');");
			
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(71,'Mahatma Gandhi','In a gentle way, you can shake the world. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(72,'Stephen King','The scariest moment is always just before you start.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(73,'Oscar Wilde','Experience is simply the name we give our mistakes. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(74,'Napoleon Hill','If you do not conquer self, you will be conquered by self.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(75,'Jim Rohn','You cannot change your destination overnight, but you can change your direction overnight.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(76,'Aristotle','The worst form of inequality is to try to make unequal things equal.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(77,'Napoleon Hill','Don`t wait. The time will never be just right.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(78,'William Shakespeare','There is nothing either good or bad but thinking makes it so.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(79,'Robert Frost','Education is the ability to listen to almost anything without losing your temper or your self-confidence.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(80,'Nelson Mandela','Education is the most powerful weapon which you can use to change the world. ');");
			
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(81,'Buddha','Just as a candle cannot burn without fire, men cannot live without a spiritual life.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(82,'Bruce Lee','The most dangerous person is the one who listens, thinks and observes.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(83,'Steve Jobs','The only way to do great work is to love what you do. If you have not found it yet, keep looking. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(84,'Elon Musk','When something is important enough, you do it even if the odds are not in your favor.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(85,'Albert Einstein','The measure of intelligence is the ability to change. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(86,'Plato','Honesty is for the most part less profitable than dishonesty.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(87,'Napoleon Hill','It is literally true that you can succeed best and quickest by helping others to succeed.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(88,'Martin Luther King Jr','Nothing in the world is more dangerous than sincere ignorance and conscientious stupidity');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(89,'Benjamin Franklin','By failing to prepare, you are preparing to fail.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(90,'Steve Jobs','If you really look closely, most overnight successes took a long time ');");
			
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(91,'Napoleon Hill','Whatever the mind of man can conceive and believe, it can achieve. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(92,'Oscar Wilde','The only thing to do with good advice is to pass it on. It is never of any use to oneself. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(93,'Mother Teresa','If you judge people, you have no time to love them.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(94,'Thomas Edison','Opportunity is missed by most people because it is dressed in overalls and looks like work.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(95,'Albert Einstein','A ship is always safe at shore but that is not what it’s built for. ');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(96,'Martin Luther King Jr','Intelligence plus character--that is the goal of true education.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(97,'Robert Frost','Don`t ever take a fence down until you know why it was put up.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(98,'Elon Musk','It’s OK to have your eggs in one basket as long as you control what happens to that basket.');");
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(99,'Walt Whitman','Re-examine all that you have been told... dismiss that which insults your soul.');");
			// Number 100 is the last seeded quote, so a freshly created database holds quote
			// numbers 1 through 100 with no gaps.
			db.execSQL("insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(100,'Benjamin Franklin','Either write something worth reading or do something worth writing.');");
		}
	}
}

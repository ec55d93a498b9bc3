/*
 * Keeps an app-local SQLite cache whose string values, and the names in table fsam, are stored
 * encrypted with a key that is also kept in the database. A single shared instance opens the
 * database through the inner helper. Every read and write goes through encrypt or decrypt, which
 * get the key from loadKey, so the key row is created by the first call that encrypts. Writes to
 * fsrts, fsam and df each check for an existing row first and then update or insert. Errors are
 * logged through logError or CommonUtils2.logError and become null, false, -1 or an empty result
 * instead of being thrown.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheDatabase
{
    public DatabaseHelper helper;
    /**
     * Created lazily by getInstance. The Context passed on the first call is the one the database
     * is opened with.
     */
    public static CacheDatabase instance;
    /**
     * Static, so a key loaded or generated once is shared by every instance and reused by later
     * loadKey calls without a query.
     */
    public static String cachedKey = "";
    /**
     * Writable handle returned by helper. It stays null if openDatabase failed; the query methods
     * then throw inside their try blocks, log, and return their default result.
     */
    public SQLiteDatabase database;
    
    public CacheDatabase(Context paramContext)
    {
        openDatabase(paramContext);
    }
    
    /**
     * Synchronized so two threads racing on the first call cannot each build an instance and open
     * the database twice. Contexts passed on later calls are ignored.
     */
    public static synchronized CacheDatabase getInstance(Context paramContext)
    {
        if (instance == null)
        {
            instance = new CacheDatabase(paramContext);
            return instance;
        }
        return instance;
    }
    
    /**
     * Overwrites column b of the fsrts row whose a equals k and returns the number of rows
     * changed, or 0 when no row matches. It never inserts, which is why saveRecords calls
     * existsRecord first. Returns -1 only when the update itself throws.
     */
    public long updateRecord(String k, String paramString1)
    {
        long l = -1;
        try
        {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("a", k);
            try
            {
                // Null and empty values skip encryption, so a null is written as SQL NULL rather
                // than as the empty string encrypt would return.
                if (!TextUtils.isEmpty(paramString1)) {
                    paramString1 = this.encrypt(paramString1);
                }
            }
            catch (Throwable e)
            {
                CacheDatabase.this.logError(e);
            }
            localContentValues.put("b", paramString1);
            l = this.database.update("fsrts", localContentValues, "a=?", new String[]{k});
            return l;
        }
        catch (Throwable e)
        {
            CacheDatabase.this.logError(e);
        }
        return l;
    }
    
    /**
     * Returns the decrypted b for key paramString1, using the first row if several match, or null
     * when no row exists. A stored empty or null b is returned unchanged.
     */
    public String getRecordValue(String paramString1)
    {
        Object localObject = null;
        String str = null;
        try
        {
            str = null;
            localObject = this.database.query("fsrts", new String[]{"a", "b"}, "a=?", new String[]{paramString1}, null, null, null);
            if ((localObject != null) && (((Cursor)localObject).getCount() > 0))
            {
                str = null;
                ((Cursor)localObject).moveToFirst();
                String s = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("b"));
                str = s;
                try
                {
                    if (!TextUtils.isEmpty(s)) {
                        s = this.decrypt(s);
                    }
                }
                catch (Throwable e)
                {
                    CacheDatabase.this.logError(e);
                }
                str = s;
            }
            // Returning from inside try still runs the finally block, so the cursor is closed on
            // every path.
            return str;
        }
        catch (Throwable e)
        {
            CacheDatabase.this.logError(e);
        }
        finally
        {
            if (localObject != null) {
                ((Cursor) localObject).close();
            }
        }
        return str;
    }
    
    /**
     * Builds a map from a to decrypted b for every fsrts row. An empty table or a failing query
     * gives an empty map, never null. Rows with the same a overwrite earlier ones in cursor order.
     */
    public HashMap getAllRecords()
    {
        Object localObject = null;
        HashMap localHashMap = new HashMap();
        try
        {
            localObject = this.database.query("fsrts", new String[]{"a", "b"}, null, null, null, null, null);
            if ((localObject != null) && (((Cursor)localObject).getCount() > 0)) {
                // The cursor starts before the first row, so moveToNext visits each row exactly
                // once, beginning with the first.
                while (((Cursor)localObject).moveToNext())
                {
                    String k = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("a"));
                    String v = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("b"));
                    try
                    {
                        if (!TextUtils.isEmpty(v)) {
                            v = this.decrypt(v);
                        }
                    }
                    catch (Throwable e)
                    {
                        CacheDatabase.this.logError(e);
                    }
                    localHashMap.put(k, v);
                }
            }
        }
        catch (Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
        finally
        {
            if (localObject != null) {
                ((Cursor) localObject).close();
            }
        }
        return localHashMap;

    }
    
    public final void logError(Throwable paramThrowable)
    {
        CommonUtils2.logError(paramThrowable);
    }
    
    /**
     * Writes the accepted entries of paramHashMap in one transaction, updating keys that already
     * exist and inserting the rest. Keys and values must be Strings, as the casts require.
     */
    public void saveRecords(HashMap paramHashMap)
    {
        if ((paramHashMap == null) || (paramHashMap.size() == 0)) {
            return;
        }
        try
        {
            this.database.beginTransaction();
            Iterator localIterator = paramHashMap.entrySet().iterator();
            while (localIterator.hasNext())
            {
                Map.Entry localEntry = (Map.Entry)localIterator.next();
                String k = (String)localEntry.getKey();
                String v = (String)localEntry.getValue();
                // Only accepted keys are stored; values starting with "-1" are skipped
                if ((RecordKeyFilter.getInstance().isAllowed(k)) && (!v.startsWith("-1"))) {
                    // existsRecord and updateRecord use the same database handle, so their work
                    // joins this open transaction.
                    if (existsRecord(k))
                    {
                        updateRecord(k, v);
                    }
                    else
                    {
                        ContentValues localContentValues = new ContentValues();
                        localContentValues.put("a", k);
                        try
                        {
                            if (!TextUtils.isEmpty(v)) {
                                v = this.encrypt(v);
                            }
                        }
                        catch (Throwable e)
                        {
                        	CacheDatabase.this.logError(e);
                        }
                        localContentValues.put("b", v);
                        this.database.insert("fsrts", null, localContentValues);
                    }
                }
            }
            // Reached only if no entry threw. Any exception from the loop, such as a null value
            // reaching startsWith, skips this line, so endTransaction rolls back every row this
            // call wrote.
            this.database.setTransactionSuccessful();
        }
        catch (Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
        finally
        {
            try
            {
                // The inTransaction check keeps endTransaction from being called when
                // beginTransaction itself threw.
                if ((this.database != null) && (this.database.inTransaction())) {
                    this.database.endTransaction();
                }
            }
            catch (Throwable e)
            {
            	CacheDatabase.this.logError(e);
            }
        }
    }
    
    /**
     * Stores a CacheEntry in fsam keyed by its encrypted name, handing off to updateEntry when
     * that name already exists. Entries with a null or empty name are ignored.
     */
    public void saveEntry(CacheEntry paramCacheEntry)
    {
        try
        {
            if (TextUtils.isEmpty(paramCacheEntry.name)) {
                return;
            }
            if (existsEntry(paramCacheEntry.name))
            {
                updateEntry(paramCacheEntry);
                return;
            }
            ContentValues localContentValues = new ContentValues();
            String s = "";
            
            try
            {
                s = this.encrypt(paramCacheEntry.name);
            }
            catch (Throwable e)
            {
            	CacheDatabase.this.logError(e);
            }
            // Nothing is inserted if encryption yields an empty string, because column a would be
            // missing.
            if (!TextUtils.isEmpty(s)) {
                localContentValues.put("a", s);
            }
            // Zero fields are left out so the column defaults apply: b falls back to 0 from the
            // schema and c stays NULL.
            if (paramCacheEntry.timestamp != 0L) {
                localContentValues.put("b", Long.valueOf(paramCacheEntry.timestamp));
            }
            if (paramCacheEntry.count != 0) {
                localContentValues.put("c", Integer.valueOf(paramCacheEntry.count));
            }
            if (!TextUtils.isEmpty(s)) {
                this.database.insert("fsam", null, localContentValues);
            }
        }
        catch (Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
    }
    
    /**
     * Rewrites the fsam row whose a matches the encrypted name and returns the rows changed.
     * Returns -1 when the name or its encryption is empty, or when the update throws. Zero fields
     * are not written, so they keep the stored value: an entry with timestamp 0 and count 5
     * changes only c, to 5.
     */
    public long updateEntry(CacheEntry paramCacheEntry)
    {
    	try
        {
            ContentValues localContentValues = new ContentValues();
            String str = "";
            try
            {
                if(!TextUtils.isEmpty(paramCacheEntry.name))
                str = encrypt(paramCacheEntry.name);
            }
            catch(Throwable e)
            {
            	CacheDatabase.this.logError(e);
            }
            
            if (!TextUtils.isEmpty(str)) {
                localContentValues.put("a", str);
            }
            if (paramCacheEntry.timestamp != 0L) {
                localContentValues.put("b", Long.valueOf(paramCacheEntry.timestamp));
            }
            if (paramCacheEntry.count != 0) {
                localContentValues.put("c", Integer.valueOf(paramCacheEntry.count));
            }
            if (!TextUtils.isEmpty(str)) {
            	// The lookup compares ciphertexts, so it matches only if encryptWithKey returns
            	// the same output for the same name and key. The same holds for existsEntry and
            	// getEntry.
            	return this.database.update("fsam", localContentValues, "a=?", new String[]{str});
            }
        }
        catch(Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
        return -1L;
    }
    
    /**
     * Returns the distinct a values of table df in cursor order. Returns null, not an empty list,
     * when the table is empty or the query fails.
     */
    public List getDfKeys()
    {
        Object localObject = null;
        List s = null;
        try
        {
            localObject = this.database.query("df", new String[]{"a"}, null, null, null, null, null);
            if ((localObject != null) && (((Cursor)localObject).getCount() > 0))
            {
                
                s = new ArrayList();
                while (((Cursor)localObject).moveToNext())
                {
                    String str = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("a"));
                    // Keeps each key once, in the order it was first seen.
                    if (!s.contains(str)) {
                        s.add(str);
                    }
                }
            }
        }
        catch (Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
        finally
        {
            try
            {
                if (localObject != null) {
                    ((Cursor)localObject).close();
                }
            }
            catch (Throwable e)
            {
                CommonUtils2.logError(e);
            }
        }
        return s;
    }
    
    /**
     * Loads the fsam row for a plain name and returns a new CacheEntry with that plain name and
     * the stored b and c. Returns null when no row matches or the lookup throws.
     */
    public CacheEntry getEntry(String paramString)
    {
        Object localObject = null;
        try
        {
            String str = paramString;
            if (!TextUtils.isEmpty(paramString)) {
                str = this.encrypt(paramString);
            }
            localObject = this.database.query("fsam", null, "a=?", new String[]{str}, null, null, null);
            if ((localObject != null) && (((Cursor)localObject).getCount() > 0))
            {
                ((Cursor)localObject).moveToFirst();
                long timestamp = ((Cursor)localObject).getLong(((Cursor)localObject).getColumnIndex("b"));
                int count = ((Cursor)localObject).getInt(((Cursor)localObject).getColumnIndex("c"));
                CacheEntry localCacheEntry = new CacheEntry();
                localCacheEntry.name = paramString;
                localCacheEntry.count = count;
                localCacheEntry.timestamp = timestamp;
                return localCacheEntry;
            }
        }
        catch (Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
        finally
        {
            if (localObject != null) {
                ((Cursor) localObject).close();
            }
        }
        return null;
    }
    
    /**
     * The first time getWritableDatabase opens the file it creates the tables through onCreate, or
     * runs onUpgrade. Failures are only logged, leaving database null.
     */
    public final void openDatabase(Context paramContext)
    {
        try
        {
            this.helper = new DatabaseHelper(paramContext);
            this.database = this.helper.getWritableDatabase();
        }
        catch (Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
    }
    
    /**
     * Stores paramString under key k in df, encrypted when non-empty. An existing key is passed to
     * updateDfValue, and an empty key is ignored.
     */
    public void saveDfValue(String k, String paramString)
    {
        if (TextUtils.isEmpty(k)) {
            return;
        }
        try
        {
            if (existsDf(k))
            {
                updateDfValue(k, paramString);
                return;
            }
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("a", k);
            try
            {
                if (!TextUtils.isEmpty(paramString)) {
                	paramString = encrypt(paramString);
                }
            }
            catch (Throwable e)
            {
                // Unlike the other writers, an encryption error here is logged only when
                // LogUtils2.debug is set.
                if (LogUtils2.debug) {
                    CommonUtils2.logError(e);
                }
            }
            localContentValues.put("b", paramString);
            this.database.insert("df", null, localContentValues);
        }
        catch (Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
    }
    
    /**
     * Same pattern as updateRecord but on table df: returns the rows changed, 0 for an unknown
     * key, or -1 if the update throws.
     */
    public long updateDfValue(String paramString1, String paramString2)
    {
    	try
        {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("a", paramString1);
            try
            {
                if (!TextUtils.isEmpty(paramString2)) {
                    paramString2 = this.encrypt(paramString2);
                }
            }
            catch (Throwable e)
            {
                CacheDatabase.this.logError(e);
            }
            
            localContentValues.put("b", paramString2);
            return this.database.update("df", localContentValues, "a=?", new String[]{paramString1});
        }
        catch(Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
        return -1L;
    }
    
    // Returns the stored encryption key, generating and saving one if the table is empty
    public String loadKey()
    {
        synchronized (CacheDatabase.class) {
        // Because of the static cache, the drk table is read at most once per process after a key
        // is known.
        if (!TextUtils.isEmpty(cachedKey)) {
            return cachedKey;
        }
        // Without a database the key cannot be read or saved, so cachedKey is returned unchanged.
        if (this.database == null) {
            return cachedKey;
        }
        Object localObject = null;
        try
        {
            localObject = this.database.query("drk", new String[]{"rka"}, null, null, null, null, null);
            if ((localObject != null) && (((Cursor)localObject).getCount() > 0))
            {
                
                // Only the first drk row is used. If moveToFirst fails, execution falls through to
                // the final return.
                if (((Cursor)localObject).moveToFirst())
                {
                    cachedKey = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("rka"));
                    return cachedKey;
                }
            }
            else
            {
                // The generated key is cached before the insert, so this process keeps using it
                // whatever the insert returns.
                cachedKey = CryptoUtils.randomToken();
                ContentValues localContentValues = new ContentValues();
                localContentValues.put("rka", cachedKey);
                this.database.insert("drk", null, localContentValues);
                return cachedKey;
            }
        }
        catch (Throwable e)
        {
            CommonUtils2.logError(e);
        }
        finally
        {
            try
            {
                // The isClosed check keeps the cursor from being closed twice.
                if ((localObject != null) && (!((Cursor)localObject).isClosed())) {
                    ((Cursor)localObject).close();
                }
            }
            catch (Throwable e)
            {
                try
                {
                    CommonUtils2.logError(e);
                }
                catch (Throwable e2)
                {
                    CommonUtils2.logError(e2);
                }
            }
        }
        return cachedKey;
        }
    }
    
    /**
     * True when at least one fsrts row has a equal to k. A failing query counts as absent.
     */
    public boolean existsRecord(String k)
    {
        boolean result = false;
        Object localObject = null;
        try
        {
            localObject = this.database.query("fsrts", new String[]{"a"}, "a=?", new String[]{k}, null, null, null);
            if ((localObject != null) && (((Cursor)localObject).getCount() > 0)) {
                result = true;
            }
        }
        catch (Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
        finally
        {
            if (localObject != null) {
                ((Cursor) localObject).close();
            }
        }
        return result;
    }
    
    /**
     * Like existsRecord, but on fsam and after encrypting the name, matching how saveEntry stores
     * it.
     */
    public boolean existsEntry(String paramString)
    {
        boolean result = false;
        Object localObject = null;
        try
        {
            String str = paramString;
            if (!TextUtils.isEmpty(paramString)) {
                str = this.encrypt(paramString);
            }
            localObject = this.database.query("fsam", new String[]{"a"}, "a=?", new String[]{str}, null, null, null);
            if ((localObject != null) && (((Cursor)localObject).getCount() > 0)) {
                result = true;
            }
        }
        catch (Throwable e)
        {
            CommonUtils2.logError(e);
        }
        finally
        {
            if (localObject != null) {
                ((Cursor) localObject).close();
            }
        }
        return result;
    }
    
    /**
     * True when df holds a row whose a equals k as stored, without encryption. A failing query
     * counts as absent.
     */
    public boolean existsDf(String k)
    {
        boolean result = false;
        Object localObject = null;
        try
        {
            localObject = this.database.query("df", new String[]{"a"}, "a=?", new String[]{k}, null, null, null);
            if ((localObject != null) && (((Cursor)localObject).getCount() > 0)) {
                result = true;
            }
        }
        catch (Throwable e)
        {
            CacheDatabase.this.logError(e);
        }
        finally
        {
            if (localObject != null) {
                ((Cursor) localObject).close();
            }
        }
        return result;
    }
    
    /**
     * Returns the number of df rows removed, 0 if the key was absent, or -1 if the delete threw.
     * The key is matched as stored, without encryption.
     */
    public long deleteDf(String paramString)
    {
    	try
    	{
    		return this.database.delete("df", "a=?", new String[]{paramString});
    	}
    	catch(Throwable e)
    	{
    		CommonUtils2.logError(e);
    	}
    	return -1L;
    }
    
    /**
     * Returns the decrypted b stored under key paramString in df, or null when the key is absent.
     */
    public String getDfValue(String paramString)
    {
        Object localObject = null;
        String str = null;
        try
        {
            str = null;
            localObject = this.database.query("df", new String[]{"a", "b"}, "a=?", new String[]{paramString}, null, null, null);
            if ((localObject != null) && (((Cursor)localObject).getCount() > 0))
            {
                str = null;
                ((Cursor)localObject).moveToFirst();
                String dfValue = ((Cursor)localObject).getString(((Cursor)localObject).getColumnIndex("b"));
                str = dfValue;
                try
                {
                    if (!TextUtils.isEmpty(dfValue)) {
                    	dfValue = this.decrypt(dfValue);
                    }
                }
                catch (Throwable e)
                {
                	CacheDatabase.this.logError(e);
                }
                str = dfValue;
            }
        }
        catch (Throwable e)
        {
        	CacheDatabase.this.logError(e);
        }
        finally
        {
            try
            {
                if (localObject != null) {
                    ((Cursor)localObject).close();
                }
            }
            catch (Throwable e)
            {
            	CommonUtils2.logError(e);
            	// A failure while closing the cursor discards the value already read, so the
            	// caller gets null.
            	str = null;
            }
        }
        return str;
    }
    
    /**
     * Base64-decodes the stored text, passes it with the key bytes to CryptoUtils.decryptWithKey
     * and builds a String from the result. Empty input or any failure, including malformed Base64,
     * gives an empty string.
     */
    public String decrypt(String paramString)
    {
        try
        {
            if (TextUtils.isEmpty(paramString)) {
                return "";
            }
            String k = this.loadKey();
            byte[] arrayOfByte = CryptoUtils.decryptWithKey(Base64.decode(paramString, 0), k.getBytes());
            return new String(arrayOfByte);
        }
        catch (Throwable e)
        {
            return "";
        }
    }
    
    /**
     * Reverse of decrypt: the output of encryptWithKey is Base64-encoded with flag 0 (DEFAULT),
     * which adds line breaks that decoding with the same flag accepts. Empty input or any failure
     * returns an empty string, with failures logged.
     */
    public String encrypt(String paramString)
    {
        try
        {
            if (TextUtils.isEmpty(paramString)) {
                return "";
            }
            String k = this.loadKey();
            // getBytes here and new String in decrypt both use the platform default charset, so
            // they must agree for values to round-trip.
            return Base64.encodeToString(CryptoUtils.encryptWithKey(paramString.getBytes(), k.getBytes()), 0);
        }
        catch (Throwable e)
        {
            CommonUtils2.logError(e);
        }
        return "";
    }
    
    /**
     * Opens fsyrtsdb.db at schema version 4. SQLiteOpenHelper calls onCreate for a new file and
     * onUpgrade when the stored version is lower.
     */
    public class DatabaseHelper
            extends SQLiteOpenHelper
    {
        public DatabaseHelper(Context paramContext)
        {
            super(paramContext, "fsyrtsdb.db", null, 4);
        }
        
        @Override
        public void onCreate(SQLiteDatabase paramSQLiteDatabase)
        {
            try
            {
                // Because of if not exists, each statement does nothing for a table that is
                // already present.
                paramSQLiteDatabase.execSQL("create table if not exists fsrts(_id integer primary key autoincrement, a text, b text, c text);");
                // UNIQUE ON CONFLICT REPLACE on a makes a second insert of the same name replace
                // the earlier row instead of failing.
                paramSQLiteDatabase.execSQL("create table if not exists fsam(_id integer primary key autoincrement, a text UNIQUE ON CONFLICT REPLACE, b LONG default 0, c integer);");
                paramSQLiteDatabase.execSQL("create table if not exists dc(_id integer primary key autoincrement, a TEXT UNIQUE ON CONFLICT REPLACE, b TEXT);");
                paramSQLiteDatabase.execSQL("create table if not exists df(_id integer primary key autoincrement, a TEXT UNIQUE ON CONFLICT REPLACE, b TEXT);");
                paramSQLiteDatabase.execSQL("create table if not exists drk(_id integer primary key autoincrement, rka TEXT);");
            }
            catch (Throwable e)
            {
            	CommonUtils2.logError(e);
            }
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int oldVersion, int newVersion)
        {
            // Only fsam, dc and df are created here. Tables already present keep their rows
            // because of if not exists.
            if (newVersion > oldVersion) {
                try
                {
                    paramSQLiteDatabase.execSQL("create table if not exists fsam(_id integer primary key autoincrement, a text UNIQUE ON CONFLICT REPLACE, b LONG default 0, c integer);");
                    paramSQLiteDatabase.execSQL("create table if not exists dc(_id integer primary key autoincrement, a TEXT UNIQUE ON CONFLICT REPLACE, b TEXT);");
                    paramSQLiteDatabase.execSQL("create table if not exists df(_id integer primary key autoincrement, a TEXT UNIQUE ON CONFLICT REPLACE, b TEXT);");
                }
                catch (Throwable e)
                {
                	CommonUtils2.logError(e);
                }
            }
        }
    }
}

/*
 * Persists string settings in one RMS record store, one record per setting, formatted as
 * "#key#value". Each call opens the store, creates it if absent, and closes it again.
 */
package app;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {
	
	private static String RECORD_STORE_NAME = "loveSMS_11";
	private static RecordStore recordStore = null;

	private Configuration() { 
		//just to avoid instantiation
	}

	public static String Get(String key)
	{
		String ConfigString = "";
		try
		{
			recordStore = RecordStore.openRecordStore(RECORD_STORE_NAME, true);
			for (int i = 1; i <= recordStore.getNumRecords(); i++)
			{
				String keyName = "#" + key + "#";
				byte[] recordData = recordStore.getRecord(i);
				String record = new String(recordData);

				// Matching is by substring, and later matches overwrite earlier ones, so the last
				// matching record wins. No match returns "", and a store error returns null.
				if (record.indexOf(keyName) >= 0) 
				{
					ConfigString = record.substring(record.indexOf(keyName) + keyName.length());
				}

			}
			recordStore.closeRecordStore();

		}
		catch (RecordStoreException ex)
		{
			return null;
		}

		return ConfigString;
	}

	public static String Set(String key, String value)
	{
		String ConfigString = "";
		try
		{
			recordStore = RecordStore.openRecordStore(RECORD_STORE_NAME, true);
			for (int i = 1; i <= recordStore.getNumRecords(); i++)
			{
				String keyName = "#" + key + "#";
				byte[] recordData = recordStore.getRecord(i);
				String record = new String(recordData);

				if (record.indexOf(keyName) >= 0)
				{
					ConfigString = "#"+key+"#"+value;
					// Every matching record is rewritten. For example, Set("lvl","3") turns
					// "#lvl#1" into "#lvl#3".
					recordStore.setRecord(i, ConfigString.getBytes(), 0, ConfigString.getBytes().length);
				}
			}
			recordStore.closeRecordStore();
			
			// This reference check is true only while no record matched, because a match assigns a
			// new concatenated string. In that case Add appends the value after the store is
			// closed.
			if(ConfigString == "")
			{
				Add(key, value);
			}

		}
		catch (RecordStoreException ex)
		{
			return  ex.getMessage();
		}
		return "";
	}
	
	public static String Add(String key, String value)
	{
		try
		{
			recordStore = RecordStore.openRecordStore(RECORD_STORE_NAME, true);
			String ConfigString =  "#" +key+ "#"+value;
			
			recordStore.addRecord(ConfigString.getBytes(), 0, ConfigString.getBytes().length);
			recordStore.closeRecordStore();
		}
		catch (RecordStoreException ex)
		{
			return ex.getMessage();
		}
		return "";
	}
}

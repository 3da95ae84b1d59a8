/*
 * Stores engine, process-instance and activity-instance records in an embedded Berkeley DB JE
 * entity store. The constructor runs config, which opens a transactional environment in a local
 * directory and puts every primary and secondary index into fields. All other methods use those
 * fields, so config must succeed before they are called. Each read opens a cursor, copies every
 * entity into a new ArrayList and closes the cursor in a finally block. Writes go through a
 * primary-index put, and close shuts the store before the environment.
 */
package org.beltavex.ixdavia.engine.rt.persistence.berkeley;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;
import com.sleepycat.je.EnvironmentConfig;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.SecondaryIndex;
import com.sleepycat.persist.StoreConfig;

import java.io.File;
import java.util.ArrayList;

import org.beltavex.ixdavia.engine.rt.persistence.ActivityInstanceRecord;
import org.beltavex.ixdavia.engine.rt.persistence.EngineRecord;
import org.beltavex.ixdavia.engine.rt.persistence.IDatabase;
import org.beltavex.ixdavia.engine.rt.persistence.ProcessInstanceRecord;

/**
 * Berkeley implementation of persistence related to engine.
 */

public class BerkeleyDatabase implements IDatabase
{
	/**
	 * Fixed label returned by getType.
	 */
	private String type = "Berkeley DB";
	
	private Environment env;

	private EntityStore store;

	/**
	 * Path relative to the working directory. config creates this directory first, because the
	 * environment expects its home directory to exist already.
	 */
	private static String envHome = "database";

	/**
	 * Name of the entity store inside the environment; records written under it are only found
	 * again when the store is opened with the same name.
	 */
	private static String storeName = "BpelEngine";

	private PrimaryIndex<Long, EngineRecord> engineRecordIndex;

	private PrimaryIndex<String, ProcessInstanceRecord> processInstanceRecordIndex;
	
	/**
	 * Groups process-instance records by their type secondary key, and one key value can map to
	 * many records.
	 */
	private SecondaryIndex<String, String, ProcessInstanceRecord> processInstanceRecordIndexByType;

	private PrimaryIndex<Long, ActivityInstanceRecord> activityInstanceRecordIndex;

	/**
	 * Groups activity records by the process instance they belong to, so one process id reaches
	 * all of that instance's activities.
	 */
	private SecondaryIndex<String, Long, ActivityInstanceRecord> activityInstanceRecordIndexByProcessInstanceId;

	public BerkeleyDatabase()
	{
		this.config();
	}
	
	public String getType()
	{
		return type;
	}

	/**
	 * Called from the constructor. On a DatabaseException the trace is printed and the method
	 * returns, and every field assigned after the failing step stays null.
	 */
	public void config()
	{
		try
		{
			EnvironmentConfig envConfig = new EnvironmentConfig();
			envConfig.setReadOnly(false);
			envConfig.setAllowCreate(true);
			// Transactions must be enabled on the environment before the store below can be opened
			// as transactional.
			envConfig.setTransactional(true);
			new File(envHome).mkdirs();
			env = new Environment(new File(envHome), envConfig);

			StoreConfig storeConfig = new StoreConfig();
			storeConfig.setReadOnly(false);
			storeConfig.setAllowCreate(true);
			storeConfig.setTransactional(true);
			// The store uses EngineEntityModel for the entity metadata that maps the record
			// classes and their key fields.
			storeConfig.setModel(new EngineEntityModel());
			store = new EntityStore(env, storeName, storeConfig);

			engineRecordIndex = store.getPrimaryIndex(
					Long.class, EngineRecord.class);
			
			processInstanceRecordIndex = store.getPrimaryIndex(
					String.class, ProcessInstanceRecord.class);
			// The last argument names the secondary key field of ProcessInstanceRecord, and the
			// model must declare a secondary key of that name or the call fails.
			processInstanceRecordIndexByType = store.getSecondaryIndex(
					processInstanceRecordIndex, String.class, "type");
			
			activityInstanceRecordIndex = store.getPrimaryIndex(
					Long.class, ActivityInstanceRecord.class);
			activityInstanceRecordIndexByProcessInstanceId = 
				store.getSecondaryIndex(activityInstanceRecordIndex,
					String.class, "processInstanceId");

		} catch (DatabaseException e)
		{
			e.printStackTrace();
		}
	}

	public void close()
	{
		// The null checks let close run after a partial config. The store is closed first because
		// the environment it was opened on must still be open at that point.
		if (store != null)
		{
			try
			{
				store.close();
			} catch (DatabaseException e)
			{
				e.printStackTrace();
			}
		}
		if (env != null)
		{
			try
			{
				env.close();
			} catch (DatabaseException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public ArrayList<ActivityInstanceRecord> getActivityInstanceRecordsByProcessInstanceId(
			String processInstanceId)
	{
		// Holds the records whose processInstanceId equals the argument, and an unknown id gives
		// an empty list. If reading fails, the list keeps whatever was copied before the error.
		ArrayList<ActivityInstanceRecord> activityInstanceRecords = new ArrayList<ActivityInstanceRecord>();
		try
		{
			EntityCursor<ActivityInstanceRecord> items = activityInstanceRecordIndexByProcessInstanceId
					.subIndex(processInstanceId).entities();
			try
			{
				
				for (ActivityInstanceRecord item : items)
				{
					activityInstanceRecords.add(item);
				}
			} finally
			{
				// Closing in finally releases the cursor even when iteration throws, since an open
				// cursor would hold resources of the store.
				items.close();
			}
		} catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		return activityInstanceRecords;
	}
	
	public ArrayList<ActivityInstanceRecord> getAllActivityInstanceRecords()
	{
		ArrayList<ActivityInstanceRecord> activityInstanceRecords = new ArrayList<ActivityInstanceRecord>();
		try
		{
			EntityCursor<ActivityInstanceRecord> items = activityInstanceRecordIndex.entities();
			try
			{
				
				for (ActivityInstanceRecord item : items)
				{
					activityInstanceRecords.add(item);
				}
			} finally
			{
				items.close();
			}
		} catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		return activityInstanceRecords;
	}

	public ArrayList<EngineRecord> getAllEngineRecords()
	{
		ArrayList<EngineRecord> engineRecords = new ArrayList<EngineRecord>();
		try
		{
			EntityCursor<EngineRecord> items = engineRecordIndex.entities();
			try
			{
				
				for (EngineRecord item : items)
				{
					engineRecords.add(item);
				}
			} finally
			{
				items.close();
			}
		} catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		return engineRecords;
	}

	public ArrayList<ProcessInstanceRecord> getAllProcessInstanceRecords()
	{
		ArrayList<ProcessInstanceRecord> processInstanceRecords = new ArrayList<ProcessInstanceRecord>();
		try
		{
			EntityCursor<ProcessInstanceRecord> items = processInstanceRecordIndex.entities();
			try
			{
				
				for (ProcessInstanceRecord item : items)
				{
					processInstanceRecords.add(item);
				}
			} finally
			{
				items.close();
			}
		} catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		return processInstanceRecords;
		
	}
	
	/**
	 * Follows the same pattern as the activity lookup by process id, but is keyed on the type
	 * field.
	 */
	public ArrayList<ProcessInstanceRecord> getProcessInstanceRecordsByType(String type)
	{
		ArrayList<ProcessInstanceRecord> processInstanceRecords = new ArrayList<ProcessInstanceRecord>();
		try
		{
			EntityCursor<ProcessInstanceRecord> items = processInstanceRecordIndexByType
			.subIndex(type).entities();
			try
			{
				
				for (ProcessInstanceRecord item : items)
				{
					processInstanceRecords.add(item);
				}
			} finally
			{
				items.close();
			}
		} catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		return processInstanceRecords;
	}

	/**
	 * put inserts the record or replaces the one with the same primary key. No transaction is
	 * passed, so each call commits on its own, and failures are rethrown unchecked.
	 */
	public void insertActivityInstanceRecord(ActivityInstanceRecord activityInstanceRecord)
	{
		try
		{
			activityInstanceRecordIndex.put(activityInstanceRecord);
		} catch (DatabaseException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same put semantics as the other inserts, but a DatabaseException is only printed, so the
	 * caller returns normally.
	 */
	public void insertEngineRecord(EngineRecord engineRecord)
	{
		try
		{
			engineRecordIndex.put(engineRecord);
		} catch (DatabaseException e)
		{
			e.printStackTrace();
		}
	}

	public void insertProcessInstanceRecord(ProcessInstanceRecord processInstanceRecord)
	{
		try
		{
			processInstanceRecordIndex.put(processInstanceRecord);
		} catch (DatabaseException e)
		{
			throw new RuntimeException(e);
		}
	}

}

/*
 * Keeps one SQLite connection to local.db in static fields shared by every instance, and stores
 * and reads two tables: POST_TRANSACTION rows and SYNC_JOB_INFO rows. Each public data method
 * first calls isDatabaseConnecting, which opens the connection when none is marked live, then runs
 * its SQL through SQLexecuteTransaction, SQLexecuteSyncJob or executePreparedUpdate, or through
 * its own prepared query. Those executors only run while dbConnState is true, and a SQLException
 * with vendor code 0 clears that flag, so the next public call reconnects. Failures come back as
 * false or null rather than as exceptions.
 */
package server.base;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.mastertime.obj.PostTransactionObj;
import server.mastertime.obj.SyncJobInfoObj;
import server.util.DatetimeUtil;

/**
 * Public methods are synchronized on the instance, while the connection and its state flag are
 * static.
 */
public class SQLiteManager {
	
	// Database Connection
	private static Connection dbConn = null;
	/**
	 * True only after a successful ConnectDatabase and until DisconnectDatabase, or until an
	 * executor sees a SQLException with error code 0; the executors check this flag rather than
	 * dbConn.
	 */
	private static boolean dbConnState = false;
	/**
	 * Last success or error message, overwritten by connect, disconnect, failed selects and failed
	 * disconnects.
	 */
	private static String resultMsg = "";
    private Logger log = null;

	/**
	 * Relative file name, so the database file is resolved against the process working directory.
	 */
	private static String dbName  = "local.db";
	
	/**
	 * Does not connect; ConnectDatabase, or the first helper call through isDatabaseConnecting,
	 * opens the connection.
	 */
	public SQLiteManager() {
		log = LogManager.getLogger(this.getClass().getName());
	}
	
	// Connect to SQLite
	public synchronized boolean ConnectDatabase() {
		// Returns true only when the driver class loads and the connection opens. On failure
		// dbConn and dbConnState keep their previous values.
		boolean result = false;
		
		// Database Connection Information
		String dbClassName = "org.sqlite.JDBC";
		String dbConnectionURL = "jdbc:sqlite:" + dbName;
					
		try {
				// Loads the org.sqlite.JDBC driver class so DriverManager can resolve the
				// jdbc:sqlite URL.
				Class.forName(dbClassName);
				// Replaces any earlier dbConn reference without closing it.
				dbConn = DriverManager.getConnection(dbConnectionURL);
				dbConnState = true;
				result = true;
				resultMsg = "Connect SQLite Database Successfully";
				log.info(resultMsg);
		} catch (ClassNotFoundException e) {
			resultMsg = e.getMessage();
			log.error("Connect Database :: " + resultMsg);
		} catch (SQLException e) {
			resultMsg = e.getMessage();
			log.error("Connect Database :: " + resultMsg);
		}
		
		return result;
	}
	
	// DisConnect from SQLite
	public synchronized boolean DisconnectDatabase() {
		// Returns true even when no connection was open. A close failure leaves dbConn set and
		// dbConnState unchanged, and returns false.
		boolean result = false;
					
		try {
			if(dbConn != null) {
				dbConn.close();
				dbConn = null;
			}
			
			dbConnState = false;
			result = true;
			
			log.info("DisConnect SQLite Database Successfully");
		} catch (SQLException e) {
			resultMsg = e.getMessage();
			log.error("DisConnect Database :: " + resultMsg);
		}
		
		return result;
	}
	
	// Check Status Connect to SQLite
	public synchronized boolean isDatabaseConnecting() {
		// Reconnects when either the reference is null or the state flag is false. A live flag
		// with a non-null reference is trusted without querying the database.
		boolean result = false;
		
		// Checking Connection
		if (dbConn == null || !dbConnState) {
			result = ConnectDatabase();
		}
		else {
			result = true;
		}
		
		return result;
	}
	
	// Execute Transaction SQLite
	public synchronized boolean SQLexecuteTransaction(String desc, String sql) {
		// The desc argument is not used here, and nothing is logged. Callers must have established
		// the connection first, because a false dbConnState returns false without trying.
		boolean result = false;
				
		// Database is Connecting..
		if (dbConnState) {
			// Creating a JDBC statement object and
			// executing the query on the database
			Statement stm = null;
			try {
				stm = dbConn.createStatement();
				stm.executeUpdate(sql);
				
				result = true;
				
			} catch (SQLException e) {
				// Only error code 0 marks the connection dead. Other codes, such as a failing
				// statement, return false and keep the connection in use.
				if(e.getErrorCode() == 0) {
					dbConnState = false;
					e.printStackTrace();
				}
			} finally {
				// When createStatement itself threw, stm is still null and the resulting exception
				// is swallowed here.
				try { stm.close(); } catch (Exception e) { }
			}
		}
		
		return result;
	}
	
	// Execute Sync Job SQLite
	public synchronized boolean SQLexecuteSyncJob(String desc, String sql) {
		// Same flow as SQLexecuteTransaction, plus a printLogInfo call afterwards that prints the
		// SQL only when the update failed.
		boolean result = false;
				
		// Database is Connecting..
		if (dbConnState) {
			// Creating a JDBC statement object and
			// executing the query on the database
			Statement stm = null;
			try {
				stm = dbConn.createStatement();
				stm.executeUpdate(sql);
				
				result = true;				
				
			} catch (SQLException e) {
				if(e.getErrorCode() == 0) {
					dbConnState = false;
					e.printStackTrace();
				}
			} finally {
				try { stm.close(); } catch (Exception e) { }
			}
		}
		
		printLogInfo(desc, sql, result);
		
		return result;
	}
	
	// Execute parameterized update on SQLite
	private boolean executePreparedUpdate(String sql, Object... params) {
		// Returns true whenever executeUpdate completes, even when it changed zero rows, for
		// example an UPDATE or DELETE whose WHERE matches nothing.
		boolean result = false;
		
		if (dbConnState) {
			PreparedStatement pstm = null;
			try {
				pstm = dbConn.prepareStatement(sql);
				bindParameters(pstm, params);
				pstm.executeUpdate();
				
				result = true;
				
			} catch (SQLException e) {
				if(e.getErrorCode() == 0) {
					dbConnState = false;
					e.printStackTrace();
				}
			} finally {
				try { pstm.close(); } catch (Exception e) { }
			}
		}
		
		return result;
	}
	
	private void bindParameters(PreparedStatement pstm, Object... params) throws SQLException {
		// JDBC parameter indexes are 1-based, so params[0] binds to the first ?. The array order
		// must match the placeholder order in the SQL.
		for (int i = 0; i < params.length; i++) {
			pstm.setObject(i + 1, params[i]);
		}
	}
	
	public synchronized boolean dropTableAndView(String TableName) {
		boolean result = false;
		
		if(isDatabaseConnecting()) {
			// The table name goes into the SQL text as given, because identifiers cannot be bound
			// as parameters. IF EXISTS makes a missing table return true.
			String sql = "DROP TABLE IF EXISTS " + TableName;
			result = SQLexecuteTransaction("DropTableAndView", sql);
		}
				
		return result;
	}
	
	public synchronized void createTableBySQLite() {
		// The two creates are independent, so a failure in the first does not stop the second.
		// Their results are discarded.
		createPostTransaction();
		createSyncJobInfo();
	}
	
	public synchronized boolean createPostTransaction() {
		boolean result = false;
		
		if(isDatabaseConnecting()) {
			// Plain CREATE TABLE without IF NOT EXISTS, so a second call on an existing table
			// fails and returns false.
			String sql = "CREATE TABLE POST_TRANSACTION (";
			sql += "DATETIMESTAMP TEXT NOT NULL, ";
			sql += "COMPANY_UUID TEXT NOT NULL, ";
			sql += "COMMAND_ID TEXT NOT NULL, ";			
			sql += "DATA_REQUEST TEXT NOT NULL, ";			
			sql += "RESPONSE_JSON TEXT, ";			
			sql += "DEVICE_SN CHAR(20), ";
			sql += "HARDWARE_MODEL CHAR(20), ";
			// The composite key rejects a second insert with the same company, command and
			// request, and insertPostTransaction then returns false.
			sql += "PRIMARY KEY (COMPANY_UUID, COMMAND_ID, DATA_REQUEST)";
			sql += ")";
			result = SQLexecuteTransaction("createPostTransaction", sql);
		}
				
		return result;
	}
	
	public synchronized boolean createSyncJobInfo() {
		boolean result = false;
		
		if(isDatabaseConnecting()) {
			String sql = "CREATE TABLE SYNC_JOB_INFO (";
			sql += "DATETIMESTAMP TEXT NOT NULL, ";
			sql += "COMPANY_UUID TEXT NOT NULL, ";
			sql += "SYNC_JOB_UUID TEXT NOT NULL, ";			
			sql += "SYNC_CODE TEXT NOT NULL, ";			
			sql += "CAN_FAIL BOOLEAN, ";			
			sql += "DEVICE_IP CHAR(20), ";
			sql += "DEVICE_SN CHAR(20), ";
			sql += "DATA_REQUEST TEXT, ";
			sql += "RESPONSE_JSON TEXT, ";
			sql += "IS_RESPONSE_SUCCESS BOOLEAN, ";
			sql += "IS_CONFIRM_JOB BOOLEAN, ";
			sql += "IS_RESPONSE_JOB BOOLEAN, ";
			// Rows are unique per company and job UUID. The update and delete methods match on
			// SYNC_JOB_UUID alone.
			sql += "PRIMARY KEY (COMPANY_UUID, SYNC_JOB_UUID)";
			sql += ")";
			result = SQLexecuteSyncJob("createSyncJobInfo", sql);
		}
				
		return result;
	}
	
	public synchronized boolean updateHardwareModelPostTransaction(String device_sn, String hwModel) {
		boolean result = false;
		
		if(isDatabaseConnecting()) {
			String sql = "UPDATE POST_TRANSACTION ";
			sql += "SET HARDWARE_MODEL = ?";
			sql += " WHERE (DEVICE_SN = ?)";
			
			// Arguments follow placeholder order: the model for SET, then the serial number for
			// WHERE. Every row carrying that DEVICE_SN is updated.
			result = executePreparedUpdate(sql, hwModel, device_sn);
		}
		
		return result;
	}
	
	public synchronized boolean insertPostTransaction(PostTransactionObj postTrans) {
		boolean result = false;
		
		if(isDatabaseConnecting()) {			
			String sql = "INSERT INTO POST_TRANSACTION ";
			sql += "(DATETIMESTAMP, COMPANY_UUID, COMMAND_ID, DATA_REQUEST, RESPONSE_JSON, DEVICE_SN, HARDWARE_MODEL) ";
			sql += "VALUES (?, ?, ?, ?, ?, ?, ?)";
			
			// Seven values bound in the column order listed in the INSERT.
			result = executePreparedUpdate(sql, postTrans.getDatetimestamp(), postTrans.getCompany_uuid(),
					postTrans.getCommand_id(), postTrans.getData_request(),
					postTrans.getResponse_json(), postTrans.getDevice_sn(),
					postTrans.getHardware_model());
		}
		
		return result;
	}
	
	public synchronized boolean insertSyncJobInfo(SyncJobInfoObj syncJobInfo) {
		boolean result = false;
		
		if(isDatabaseConnecting()) {	
			
			String sql = "INSERT INTO SYNC_JOB_INFO ";
			sql += "(DATETIMESTAMP, COMPANY_UUID, SYNC_JOB_UUID, SYNC_CODE, CAN_FAIL, DEVICE_IP, DEVICE_SN, "
					+ "DATA_REQUEST, RESPONSE_JSON, IS_RESPONSE_SUCCESS, IS_CONFIRM_JOB, IS_RESPONSE_JOB) ";
			sql += "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			
			result = executePreparedUpdate(sql, syncJobInfo.getDatetimestamp(),
					syncJobInfo.getCompany_uuid(),
					syncJobInfo.getSync_job_uuid(),
					syncJobInfo.getSync_code(),
					String.valueOf(syncJobInfo.isCan_fail()),
					syncJobInfo.getDevice_ip(),
					syncJobInfo.getDevice_sn(),
					syncJobInfo.getData_request(),
					syncJobInfo.getResponse_json(),
					syncJobInfo.isIs_response_success(),
					syncJobInfo.isIs_confirm_job(),
					syncJobInfo.isIs_response_job());
			// Prints the statement text only when the insert failed, for example on a duplicate
			// company and job key.
			printLogInfo("insertSyncJobInfo", sql, result);
		}
		
		return result;
	}
	
	public synchronized boolean updateConfirmSyncJobInfo(SyncJobInfoObj syncJobInfo) {
		boolean result = false;
		
		if(isDatabaseConnecting()) {						
			String sql = "UPDATE SYNC_JOB_INFO ";				
			sql += "SET IS_CONFIRM_JOB = ?";
			sql += " WHERE (SYNC_JOB_UUID = ?)";
			
			// Only IS_CONFIRM_JOB changes. Every row with that job UUID is affected, whatever its
			// company.
			result = executePreparedUpdate(sql, syncJobInfo.isIs_confirm_job(), syncJobInfo.getSync_job_uuid());
			printLogInfo("updateConfirmSyncJobInfo", sql, result);
		}
		
		return result;
	}
	
	public synchronized boolean updateResposneSyncJobInfo(SyncJobInfoObj syncJobInfo) {
		boolean result = false;
		
		if(isDatabaseConnecting()) {				
			String sql = "UPDATE SYNC_JOB_INFO ";				
			sql += "SET IS_RESPONSE_JOB = ?";
			sql += ", RESPONSE_JSON = ?";
			sql += ", IS_RESPONSE_SUCCESS = ?";
			sql += " WHERE (SYNC_JOB_UUID = ?)";
			
			// Values follow placeholder order: response flag, response JSON, success flag, then
			// the job UUID for WHERE.
			result = executePreparedUpdate(sql, syncJobInfo.isIs_response_job(), syncJobInfo.getResponse_json(),
					syncJobInfo.isIs_response_success(), syncJobInfo.getSync_job_uuid());
			printLogInfo("updateResposneSyncJobInfo", sql, result);
		}
		
		return result;
	}
	
	public synchronized boolean deletePostTransaction(PostTransactionObj postTrans) {
		boolean result = false;
		
		if(isDatabaseConnecting()) {						
			String sql = "DELETE FROM POST_TRANSACTION ";
			sql += "WHERE (COMPANY_UUID = ?) "
			+ "AND (COMMAND_ID = ?) "
			+ "AND (DATA_REQUEST = ?)";
			
			// Matches on the full primary key, so at most one row is removed. A missing row still
			// returns true.
			result = executePreparedUpdate(sql, postTrans.getCompany_uuid(), postTrans.getCommand_id(),
					postTrans.getData_request());
		}
		
		return result;
	}
	
	public synchronized boolean deleteSyncJobInfo(String syncJobUUID) {
		boolean result = false;
		
		if(isDatabaseConnecting()) {						
			String sql = "DELETE FROM SYNC_JOB_INFO ";
			// Only rows already marked as responded are deleted. For a job still awaiting a
			// response, nothing is removed, and the method still returns true.
			sql += "WHERE (IS_RESPONSE_JOB = true) ";
			sql += "AND (SYNC_JOB_UUID = ?)";
			
			result = executePreparedUpdate(sql, syncJobUUID);
			printLogInfo("deleteSyncJobInfo", sql, result);
		}
		
		return result;
	}
	
	/**
	 * Returns only the earliest row by DATETIMESTAMP for the company and command, or null when
	 * nothing matches or the query fails.
	 */
	public synchronized PostTransactionObj selectPostTransaction(String company_uuid, String command_id) {
		PostTransactionObj result = null;
		
		if (isDatabaseConnecting()) {
			PreparedStatement stm = null;			
			try {
				String sql = "SELECT * FROM POST_TRANSACTION ";
				sql += "WHERE (COMPANY_UUID = ?) "
					 + "AND (COMMAND_ID = ?)";
				
				// The preceding fragment ends with a space, so ORDER BY joins the WHERE clause
				// correctly.
				sql += "ORDER BY DATETIMESTAMP";
				
				stm = dbConn.prepareStatement(sql);
				bindParameters(stm, company_uuid, command_id);
				
				ResultSet rs = stm.executeQuery();
				
				// For returned rows from the statement
				if (rs.next()) {
					result = new PostTransactionObj();
					result.setDatetimestamp(rs.getString("DATETIMESTAMP"));
					result.setCompany_uuid(rs.getString("COMPANY_UUID"));
					result.setCommand_id(rs.getString("COMMAND_ID"));
					result.setData_request(rs.getString("DATA_REQUEST"));					
					result.setResponse_json(rs.getString("RESPONSE_JSON"));
					result.setDevice_sn(rs.getString("DEVICE_SN"));
					result.setHardware_model(rs.getString("HARDWARE_MODEL"));
				}
		        
				rs.close();

			} catch (SQLException e) {
				resultMsg = e.getMessage();
				System.err.println("Select Database :: " + resultMsg);
				e.printStackTrace();
			} finally {
				// Also runs when prepareStatement threw, in which case stm is null and the
				// exception from close is ignored.
				try { stm.close(); } catch (Exception e) { }
			}
		}	
		
		return result;
	}
	
	/**
	 * Returns the earliest confirmed job whose response flag equals isResult, or null. An empty
	 * company_uuid or device_ip drops that filter. A null one throws NullPointerException from
	 * equals, which is not caught.
	 */
	public synchronized SyncJobInfoObj selectSyncJobInfoByDevice(String company_uuid, String device_ip, boolean isResult) {
		SyncJobInfoObj result = null;
		
		if (isDatabaseConnecting()) {
			PreparedStatement stm = null;			
			try {
				List<Object> params = new ArrayList<Object>();
				
				String sql = "SELECT * FROM SYNC_JOB_INFO WHERE (IS_CONFIRM_JOB = true) ";
				// isResult is written into the SQL as the literal true or false, not bound. Only
				// the optional filters use placeholders.
				sql += "AND (IS_RESPONSE_JOB = "+ isResult +") ";
				
				// Parameters are added in the same order as their placeholders are appended. For
				// example, company "c1" and ip "" give one ? bound to "c1".
				if (!company_uuid.equals("")) {
					sql += "AND (COMPANY_UUID = ?) ";
					params.add(company_uuid);
				}
				if (!device_ip.equals("")) {
					sql += "AND (DEVICE_IP = ?) ";
					params.add(device_ip);
				}
				
				sql += "ORDER BY DATETIMESTAMP";
				
				stm = dbConn.prepareStatement(sql);
				bindParameters(stm, params.toArray());
				
				ResultSet rs = stm.executeQuery();
				
				// For returned rows from the statement
				if (rs.next()) {
					result = new SyncJobInfoObj();
					result.setDatetimestamp(rs.getString("DATETIMESTAMP"));
					result.setCompany_uuid(rs.getString("COMPANY_UUID"));
					result.setSync_job_uuid(rs.getString("SYNC_JOB_UUID"));					
					result.setSync_code(rs.getString("SYNC_CODE"));
					result.setCan_fail(rs.getBoolean("CAN_FAIL"));
					result.setDevice_ip(rs.getString("DEVICE_IP"));
					result.setDevice_sn(rs.getString("DEVICE_SN"));
					result.setData_request(rs.getString("DATA_REQUEST"));
					result.setResponse_json(rs.getString("RESPONSE_JSON"));
					result.setIs_response_success(rs.getBoolean("IS_RESPONSE_SUCCESS"));
					result.setIs_confirm_job(rs.getBoolean("IS_CONFIRM_JOB"));
					result.setIs_response_job(rs.getBoolean("IS_RESPONSE_JOB"));
				}
		        
				rs.close();

			} catch (SQLException e) {
				resultMsg = e.getMessage();
				System.err.println("Select Database :: " + resultMsg);
				e.printStackTrace();
			} finally {
				try { stm.close(); } catch (Exception e) { }
			}
		}	
		
		return result;
	}
	
	/**
	 * Returns the distinct IPs of confirmed jobs whose response was not successful, or null when
	 * there are none or the query fails. An empty company_uuid searches all companies.
	 */
	public synchronized String[] getListDeviceIPInSyncJob(String company_uuid) {
		String result = "";
		String [] resultList = null;
		if (isDatabaseConnecting()) {
			PreparedStatement stm = null;			
			try {
				// Starts with no parameters, so binding does nothing unless the company filter
				// below adds its single placeholder.
				Object[] params = new Object[0];
				
				String sql = "SELECT DISTINCT DEVICE_IP FROM SYNC_JOB_INFO WHERE (IS_CONFIRM_JOB = true) ";
				sql += "AND (IS_RESPONSE_SUCCESS = false) ";
				
				if (!company_uuid.equals("")) {
					sql += "AND (COMPANY_UUID = ?) ";
					params = new Object[] { company_uuid };
				}
				
				sql += "ORDER BY DATETIMESTAMP";
				
				stm = dbConn.prepareStatement(sql);
				bindParameters(stm, params);
				
				ResultSet rs = stm.executeQuery();
				
				// For returned rows from the statement
				while (rs.next()) {					
					if (!result.equals(""))
						result += ",";
					result += rs.getString("DEVICE_IP");
				}
		        
				rs.close();
				
				// printLogInfo prints only for a false flag, so this call with true produces no
				// output.
				if (!result.equals(""))
					printLogInfo("getListDeviceIPInSyncJob", result, true);

			} catch (SQLException e) {
				resultMsg = e.getMessage();
				System.err.println("Select Database :: " + resultMsg);
				e.printStackTrace();
			} finally {
				try { stm.close(); } catch (Exception e) { }
			}
		}			
		if (!result.equals("")) {
			resultList = result.trim().split(",");
		}
		return resultList;
	}
	
	/**
	 * Uses the same filters as getListDeviceIPInSyncJob but returns full rows, sized by a COUNT
	 * query run first. It returns null, not an empty array, when no rows match.
	 */
	public synchronized SyncJobInfoObj[] getListDeviceInSyncJob(String company_uuid) {
		SyncJobInfoObj[] result = null;
		
		if (isDatabaseConnecting()) {
			PreparedStatement stm = null;			
			try {
				Object[] params = new Object[0];
				
				// The shared FROM...ORDER BY fragment is prefixed with SELECT COUNT(*) and then
				// with SELECT *, so both queries see identical filters and parameters.
				String sql = "FROM SYNC_JOB_INFO WHERE (IS_CONFIRM_JOB = true) ";
				sql += "AND (IS_RESPONSE_SUCCESS = false) ";
				
				if (!company_uuid.equals("")) {
					sql += "AND (COMPANY_UUID = ?) ";
					params = new Object[] { company_uuid };
				}
				
				sql += "ORDER BY DATETIMESTAMP";
				
				stm = dbConn.prepareStatement("SELECT COUNT(*) AS COUNT_ROW " + sql);
				bindParameters(stm, params);
				
				ResultSet rs = stm.executeQuery();
				
				int row = 0;
				if (rs.next()) {
					row = rs.getInt("COUNT_ROW");
				}		        
				rs.close();
				
				// With a count of 3, the array has length 3 and the loop fills indexes 0 to 2 in
				// DATETIMESTAMP order.
				if (row > 0) {
					result = new SyncJobInfoObj[row];
					
					row = 0;
					// Closes the count statement before stm is reassigned, since the finally block
					// closes only the last statement.
					stm.close();
					stm = dbConn.prepareStatement("SELECT * " + sql);
					bindParameters(stm, params);
					rs = stm.executeQuery();
					
					// For returned rows from the statement
					while (rs.next()) {
						result[row] = new SyncJobInfoObj();
						result[row].setDatetimestamp(rs.getString("DATETIMESTAMP"));
						result[row].setCompany_uuid(rs.getString("COMPANY_UUID"));
						result[row].setSync_job_uuid(rs.getString("SYNC_JOB_UUID"));					
						result[row].setSync_code(rs.getString("SYNC_CODE"));
						result[row].setCan_fail(rs.getBoolean("CAN_FAIL"));
						result[row].setDevice_ip(rs.getString("DEVICE_IP"));
						result[row].setDevice_sn(rs.getString("DEVICE_SN"));
						result[row].setData_request(rs.getString("DATA_REQUEST"));
						result[row].setResponse_json(rs.getString("RESPONSE_JSON"));
						result[row].setIs_response_success(rs.getBoolean("IS_RESPONSE_SUCCESS"));
						result[row].setIs_confirm_job(rs.getBoolean("IS_CONFIRM_JOB"));
						result[row].setIs_response_job(rs.getBoolean("IS_RESPONSE_JOB"));
						
						row++;
					}
					
					rs.close();
				}	       

			} catch (SQLException e) {
				resultMsg = e.getMessage();
				System.err.println("Select Database :: " + resultMsg);
				e.printStackTrace();
			} finally {
				try { stm.close(); } catch (Exception e) { }
			}
		}	
		
		return result;
	}
	
	/**
	 * Despite the INFO label, this prints to stdout only when result is false, with a millisecond
	 * timestamp, the description and the statement or text.
	 */
	public void printLogInfo(String desc, String sql, boolean result) {
		if (!result)
			System.out.println(DatetimeUtil.getCurrentDateTimeMsLog() + " [ INFO | " + desc + ":" + result + "] " + sql);
	}
	
	public static void main(String[] args) {
		// Runs the sync-job flow against local.db. Rerunning on the same file makes the create and
		// the three inserts fail on the existing table and keys, and those failures are printed.
		SQLiteManager sqLite = new SQLiteManager();
		sqLite.ConnectDatabase();
		
		sqLite.createSyncJobInfo();
		SyncJobInfoObj syncJobInfo = new SyncJobInfoObj();
		// The same object is reused, so after the loop it holds the third job, getSync_job_uuid2,
		// and only that job is confirmed and updated below.
		for (int i = 0; i < 3; i++) {
			syncJobInfo.setDatetimestamp(DatetimeUtil.getCurrentDateTimeMsLog());; 
			syncJobInfo.setCompany_uuid("company_uuid");
			syncJobInfo.setSync_job_uuid("getSync_job_uuid"+i);		
			syncJobInfo.setSync_code("getSync_code_Sync_code"+i);						
			syncJobInfo.setDevice_ip("192.168.1.6");
			syncJobInfo.setDevice_sn("01234567489");
			syncJobInfo.setData_request("");
			syncJobInfo.setResponse_json("");
			syncJobInfo.setIs_response_success(false);
			syncJobInfo.setIs_confirm_job(false);
			syncJobInfo.setIs_response_job(false);
			sqLite.insertSyncJobInfo(syncJobInfo);
		}
		
		syncJobInfo.setIs_confirm_job(true);
		sqLite.updateConfirmSyncJobInfo(syncJobInfo);
		
		// Response flags are still false here, so this rewrites the row with unchanged values.
		sqLite.updateResposneSyncJobInfo(syncJobInfo);
		
		// The selects below filter by company and IP only, so this UUID change does not affect
		// them. The false query returns the confirmed job getSync_job_uuid2, and the true query
		// returns null.
		syncJobInfo.setSync_job_uuid("getSync_job_uuid");
		sqLite.selectSyncJobInfoByDevice(syncJobInfo.getCompany_uuid(), syncJobInfo.getDevice_ip(), false);
		sqLite.selectSyncJobInfoByDevice(syncJobInfo.getCompany_uuid(), syncJobInfo.getDevice_ip(), true);
	}
	
	 /**
     * Create a new database
     *
     * @param fileName the database file name
     */
    public void createNewDatabase(String fileName) {
         
        // Opens a separate short-lived connection, not dbConn. Opening a jdbc:sqlite URL creates
        // the file if it does not exist, and try-with-resources closes it.
        String url = "jdbc:sqlite:" + fileName;
         
        try (Connection conn = DriverManager.getConnection(url)) {
            if (conn != null) {
                DatabaseMetaData meta = conn.getMetaData();
                System.out.println("The driver name is " + meta.getDriverName());
                System.out.println("A new database has been created.");
            }
             
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
    }
    
    /**
     * Insert a new row into the sync table
     *
     * @param comp company uuid
     * @param job sync job uuid
     * @param code sync code
     */
    public void insert( String comp, String job, String code) {
        // Fills only three columns of a table named sync. Errors are printed and not returned,
        // since the method is void.
        String sql = "INSERT INTO sync(COMPANY_UUID,SYNC_JOB_UUID, SYNC_CODE) VALUES(?,?,?)";
        
        // Goes through isDatabaseConnecting, so this method also opens the shared connection when
        // needed. It is not synchronized, unlike the other helpers that use dbConn.
        if (isDatabaseConnecting()) {
	        try (
	        PreparedStatement pstmt = dbConn.prepareStatement(sql)) {
	            pstmt.setString(1, comp);
	            pstmt.setString(2, job);
	            pstmt.setString(3, code);
	            pstmt.executeUpdate();
	        } catch (SQLException e) {
	            System.out.println(e.getMessage());
	        }
        }
    }
}

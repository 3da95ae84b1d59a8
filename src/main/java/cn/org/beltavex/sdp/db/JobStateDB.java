/*
 * Stores and reads job states in a database table keyed by job id. The constructor reads the
 * connection URL, user and password from conf//dbconfig.xml. Each operation opens its own
 * connection with initConnection and closes it in a finally block, so no connection is kept
 * between calls. insert updates an existing row or adds a new one, query lists the jobs in one
 * state, and clear removes finished jobs once there are more than 100 of them.
 */
package cn.org.beltavex.sdp.db;

import cn.org.beltavex.sdp.db.bean.JobInfo;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JobStateDB {
	private String username;
	private String password;
	private String url;
	private Connection connection;
	private Statement stmt;
	private ResultSet rs = null;
	private Logger logger;

	private void initlogger() {
		this.logger = LoggerFactory.getLogger(JobStateDB.class);
	}

	public JobStateDB() {
		// the logger must exist before the config errors below are logged
		this.initlogger();
		try {
			// The path is relative to the working directory; when the file is absent, all three
			// settings stay null and later connections fail.
			File in = new File("conf//dbconfig.xml");
			if (!in.isFile()) {
				logger.error("File not found");
				return;
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setValidating(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document configDoc = builder.parse(in);
			// Each XPath takes the first matching node; a missing element makes the cast result
			// null and getTextContent throws, which is caught and logged below.
			Element temp = (Element) XPathAPI.selectNodeList(configDoc,
					"/database/url").item(0);
			this.url = temp.getTextContent();

			temp = (Element) XPathAPI.selectNodeList(configDoc, "/database/user").item(
					0);
			this.username = temp.getTextContent();

			temp = (Element) XPathAPI.selectNodeList(configDoc, "/database/password")
					.item(0);
			this.password = temp.getTextContent();
		} catch (Exception ex) {
			logger.error("db.connection:   " + ex.getMessage());
		}
		// No connection exists until an operation calls initConnection.
		connection = null;
	}

	/**
	 * Loads the JDBC driver class by name and opens a new connection; a failure is printed and the
	 * previous connection value is kept.
	 */
	public void initConnection() {
		try {
			String driver = "com.mysql.jdbc.Driver";
			Class.forName(driver);
			this.connection = DriverManager.getConnection(this.url,
					this.username, this.password);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Errors, including a null connection when none was ever opened, are logged and not rethrown.
	 */
	private void close() {
		try {
			this.connection.close();
		} catch (Exception e) {
			this.logger.error("db   colse   err" + e.getMessage());
		}
	}

	/**
	 * Works as an upsert by job id. For example, insert("7", "end", "cs1") with an existing row 7
	 * only sets its state to "end" and keeps its csName; without a row it adds ("7", "end",
	 * "cs1").
	 */
	public boolean insert(String jobid, String state, String csName) {
		String selectSQL = "select * from executionresultrepository.jobstate where jobid=?";
		String sql = "insert into jobstate (jobid,state,csName) values(?,?,?)";
		String updateSQL = "UPDATE executionresultrepository.jobstate set state=? where jobid=?";
		ResultSet rs;
		int rr = 0;
		boolean bupdate = false;
		try {
			this.initConnection();
			PreparedStatement selectStmt = connection.prepareStatement(selectSQL,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
			stmt = selectStmt;
			selectStmt.setString(1, jobid);
			rs = selectStmt.executeQuery();
			if (rs.next()) {
				PreparedStatement updateStmt = connection.prepareStatement(updateSQL);
				updateStmt.setString(1, state);
				updateStmt.setString(2, jobid);
				rr = updateStmt.executeUpdate();
			} else {
				PreparedStatement insertStmt = connection.prepareStatement(sql);
				insertStmt.setString(1, jobid);
				insertStmt.setString(2, state);
				insertStmt.setString(3, csName);
				rr = insertStmt.executeUpdate();
			}
			// Success means the update or insert changed at least one row; any exception leaves
			// the result false.
			if (rr != 0)
				bupdate = true;
		} catch (Exception ex) {
			logger.error("db.executeUpdate:   " + ex.getMessage());
		} finally {
			this.close();
		}
		return bupdate;
	}

	/**
	 * Returns an empty list when nothing matches and null when the database call fails.
	 */
	public List<JobInfo> query(String state) {
		try {
			this.initConnection();
			String sql = "select jobid,csName from jobstate where state = ?";
			PreparedStatement statement = connection.prepareStatement(sql);
			statement.setString(1, state);
			ResultSet rs = statement.executeQuery();
			List<JobInfo> list = new LinkedList<JobInfo>(); 
			while(rs.next()) {
				// JobInfo takes csName first and jobid second.
				list.add(new JobInfo(rs.getString("csName"), rs.getString("jobid")));
			}
			return list;
		} catch (Exception ex) {
			logger.error("db.query:   " + ex.getMessage());
			return null;
		} finally {
			this.close();
		}
	}

	/**
	 * Purges all rows in state "end" only when there are more than 100: 100 rows are left alone,
	 * while 101 rows are all deleted.
	 */
	public void clear() {

		try {
			this.initConnection();
			Statement statement = connection.createStatement();
			String sql = "select COUNT(*) as count from jobstate where state = 'end'";
			ResultSet rs = statement.executeQuery(sql);
			int count = 0;
			if (rs.next()) {
				count = rs.getInt("count");
			}
			if (count > 100) {
				sql = "delete from jobstate where state = 'end'";
				stmt = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_UPDATABLE);
				stmt.executeUpdate(sql);
			}
		} catch (Exception ex) {
			logger.error("db.Clear:   " + ex.getMessage());
		} finally {
			this.close();
		}
	}
	
	/**
	 * Opens a connection and then runs the cleanup, which opens and closes its own connection.
	 */
	public static void main(String[] args) {
		JobStateDB db = new JobStateDB();
		db.initConnection();
		db.clear();
	}
}

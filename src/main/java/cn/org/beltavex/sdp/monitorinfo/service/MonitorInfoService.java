/*
 * Runs SQL against a database whose JDBC driver, URL, user and password are read from
 * conf/dbconfig.xml on every call, and wraps the results as Axiom XML elements for a monitoring
 * web service. updateInfo executes a write and reports success as a boolean. queryInfo, getCol and
 * rawMethod each take an OMElement request, read the SQL text from its sql child, run it as a
 * query and return the rows as child elements. All public instance methods are synchronized
 * because rawMethod passes request values through the shared instance fields.
 */
package cn.org.beltavex.sdp.monitorinfo.service;

import cn.org.beltavex.sdp.bpmnengine.common.Parameter;

import java.io.File;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.om.OMXMLParserWrapper;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.util.StreamWrapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MonitorInfoService {
	/**
	 * These three fields hold the latest rawMethod request. detachDataElement writes them and
	 * rawMethod then runs the stored sql, so they only mean something between those two steps of
	 * one call.
	 */
	private String busAddress;
	private String jobId;
	private String sql;
	private Logger logger;
	private void initlogger()
	{
		logger = LoggerFactory.getLogger(MonitorInfoService.class);
	}
	public MonitorInfoService()
	{
		initlogger();
	}
	
	/**
	 * Executes sql as an update on a fresh connection and returns true once it completes. A
	 * missing config file, a missing config element, a driver that cannot be loaded or any SQL
	 * error yields false, with the exception printed rather than thrown. The affected row count is
	 * discarded.
	 */
	public synchronized boolean updateInfo(String sql)
	{
		logger.info("Method updateInfo Received:  sql: "+sql);
		String driverName = "";
		String dbUrl = "";
		String user = "";
		String password = "";
		
		// The path is resolved against the process working directory, so the service must be
		// started from the folder that holds conf. java.io.File collapses the doubled slash into a
		// single separator.
		File configFile = new File("conf//dbconfig.xml");
		if (!configFile.isFile()) 
		{
			System.out.println("File not found");
			return false;
		}
		try 
		{
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setValidating(false);
            DocumentBuilder builder = dbFactory.newDocumentBuilder();
            Document configDoc = builder.parse(configFile);
            // Each lookup takes the first matching node. If an element is absent, item(0) is null
            // and getTextContent fails, which the catch below turns into false.
            Element driverElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/driver").item(0);
            driverName = driverElement.getTextContent();
            Element urlElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/url").item(0);
            dbUrl = urlElement.getTextContent();
            Element userElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/user").item(0);
            user = userElement.getTextContent();
            Element passwordElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/password").item(0);
            password = passwordElement.getTextContent();
            
			// Loads the driver class by name so it can register itself with DriverManager before
			// the connection is requested.
			Class.forName(driverName);
			Connection conn = null;
			conn = DriverManager.getConnection(dbUrl, user, password);
			Statement statement = conn.createStatement();
			
			statement.executeUpdate(sql);

			if (statement != null) {
				statement.close();
			}
			if (conn != null) {
				conn.close();
			}
			
			return true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Expects a request with sql and monitorAddress children. Runs the sql as a query and returns
	 * a queryResult element with one nodeId child per row, read from the nodeId column. A missing
	 * config file or any exception inside the try returns null instead.
	 */
	public synchronized OMElement queryInfo(OMElement data)
	{
		logger.info("MonitorInfoService.queryInfo received: "+data);
		//detach data element
		OMElement sqlString = Util.getFirstChildElementWithName(data, "sql");
		String sql = sqlString.getText();
		
		// take the value between "jobId='" and the last quote of the query
		String sql_pretreated = sql.replace(" ", "");
		// Spaces are stripped first so that jobId = '2996' still matches. For ...jobId='2996'; the
		// index lands on the 2 and lastIndexOf finds the quote before the semicolon, giving 2996.
		// If jobId=' is absent, indexOf gives -1 and index becomes 6. This runs before the try
		// block, so a substring failure reaches the caller instead of producing null.
		int index = sql_pretreated.indexOf("jobId='") + new String("jobId='").length();
		String jobIdstr = sql_pretreated.substring(index, sql_pretreated.lastIndexOf("'"));
		
		String monitorAddress = Util.getFirstChildElementWithName(data, "monitorAddress").getText();
		
		OMFactory omFactory = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = omFactory.createOMNamespace("http://service.monitorinfo.sdp.beltavex.org.cn", "monitor");
		OMElement queryResult = omFactory.createOMElement("queryResult", omNs);
		
		boolean nodeStateIsChanged = true;
		
		if (nodeStateIsChanged)
		{
			String driverName = "";
			String dbUrl = "";
			String user = "";
			String password = "";
			
			File configFile = new File("conf//dbconfig.xml");
			if (!configFile.isFile()) 
			{
				System.out.println("File not found");
				return null;
			}
			try 
			{
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
	            dbFactory.setValidating(false);
	            DocumentBuilder builder = dbFactory.newDocumentBuilder();
	            Document configDoc = builder.parse(configFile);
	            Element driverElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/driver").item(0);
	            driverName = driverElement.getTextContent();
	            Element urlElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/url").item(0);
	            dbUrl = urlElement.getTextContent();
	            Element userElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/user").item(0);
	            user = userElement.getTextContent();
	            Element passwordElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/password").item(0);
	            password = passwordElement.getTextContent();
	            
				Class.forName(driverName);
				Connection conn = null;
				conn = DriverManager.getConnection(dbUrl, user, password);
				Statement statement = conn.createStatement();
				
				// The result set must expose a column named nodeId, as the distinct nodeId select
				// built by main does.
				ResultSet rs = statement.executeQuery(sql);
				while(rs.next())
				{
					OMElement nodeId = omFactory.createOMElement("nodeId", omNs);
					nodeId.addChild(omFactory.createOMText(rs.getString("nodeId")));
					queryResult.addChild(nodeId);
				}

				if (statement != null) {
					statement.close();
				}
				if (conn != null) {
					conn.close();
				}
				
				return queryResult;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return null;
			}
			
		}
		else
		{
			queryResult.addChild( omFactory.createOMText("notchanged") );
			return queryResult;
		}
		
	}
	
	/**
	 * Runs the sql child as a query and returns a resultSet element holding one col child per row.
	 * Each col carries the text of the row's first column, so the method suits single-column
	 * selects; extra columns are ignored. Failures return null.
	 */
	public synchronized OMElement getCol(OMElement data)
	{
		logger.info("MonitorInfoService.getCol received: "+data);
		OMElement sqlString = Util.getFirstChildElementWithName(data, "sql");
		
		OMFactory omFactory = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = omFactory.createOMNamespace("http://service.monitorinfo.sdp.beltavex.org.cn", "monitor");
		OMElement result = omFactory.createOMElement("resultSet", omNs);
		
		String sql = sqlString.getText();
		
		String driverName = "";
		String dbUrl = "";
		String user = "";
		String password = "";
		
		File configFile = new File("conf//dbconfig.xml");
		if (!configFile.isFile()) 
		{
			logger.error("File not found");
			return null;
		}
		try 
		{
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setValidating(false);
            DocumentBuilder builder = dbFactory.newDocumentBuilder();
            Document configDoc = builder.parse(configFile);
            Element driverElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/driver").item(0);
            driverName = driverElement.getTextContent();
            Element urlElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/url").item(0);
            dbUrl = urlElement.getTextContent();
            Element userElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/user").item(0);
            user = userElement.getTextContent();
            Element passwordElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/password").item(0);
            password = passwordElement.getTextContent();
            
			Class.forName(driverName);
			Connection conn = null;
			conn = DriverManager.getConnection(dbUrl, user, password);
			Statement statement = conn.createStatement();
			
			logger.info("MonitorInfoService.getCol start-to-execute-query:"+sql);
			ResultSet rs = statement.executeQuery(sql);
			while(rs.next())
			{
				OMElement colOME = omFactory.createOMElement("col", omNs);
				// JDBC column indexes start at 1, so this reads the first selected column.
				colOME.addChild(omFactory.createOMText(rs.getString(1)));
				result.addChild(colOME);
			}

			logger.info("MonitorInfoService.getCol return: "+result);
			
			if (statement != null) {
				statement.close();
			}
			if (conn != null) {
				conn.close();
			}
			
			return result;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads busAddress, sql and jobId from the request, runs the sql, and returns a rawMethod
	 * element wrapping a parameters list. The list is built from each row's parameterName,
	 * parameterType and parameterValue columns, and the inline test query shows how aliases map
	 * other columns onto these names. A missing config file returns null. A query error still
	 * returns the element, holding whatever rows were read before the failure.
	 */
	public synchronized OMElement rawMethod(OMElement data)//test code: select monitorid as parameterName, jobid as parameterType, nodeid as parameterValue from monitorinfo where nodeid='10038';
	{
        OMFactory fac = OMAbstractFactory.getOMFactory();
        OMNamespace omNs = fac.createOMNamespace("http://rawservice.sdp.beltavex.org.cn", "rawMethod");
        OMElement method = fac.createOMElement("rawMethod", omNs);
        
		File configFile = new File("conf//dbconfig.xml");
		if (!configFile.isFile()) 
		{
			System.out.println("File not found");
			return null;
		}
		
        List<Parameter> parameters = new LinkedList<Parameter>();
        // This call must come first because it fills this.sql, the value the query below executes.
        // It sits outside the try block, so its exceptions reach the caller.
        if(detachDataElement(data) == true)
        {
    		String driverName = "";
    		String dbUrl = "";
    		String user = "";
    		String password = "";
    		
    		Connection conn = null;
    		try 
    		{
    			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                dbFactory.setValidating(false);
                DocumentBuilder builder = dbFactory.newDocumentBuilder();
                Document configDoc = builder.parse(configFile);
                Element driverElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/driver").item(0);
                driverName = driverElement.getTextContent();
                Element urlElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/url").item(0);
                dbUrl = urlElement.getTextContent();
                Element userElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/user").item(0);
                user = userElement.getTextContent();
                Element passwordElement = (Element) XPathAPI.selectNodeList(configDoc, "/database/password").item(0);
                password = passwordElement.getTextContent();
                
    			Class.forName(driverName);
    			conn = DriverManager.getConnection(dbUrl, user, password);
    			Statement statement = conn.createStatement();
    			
    			ResultSet rs = statement.executeQuery(sql);
    			
    			while(rs.next())
    			{
    				Parameter p = new Parameter();
    				p.setParamName(rs.getString("parameterName"));
    				p.setParamType(rs.getString("parameterType"));
    				p.setParamValue(rs.getString("parameterValue"));
    				parameters.add(p);
    			}
    		}
    		catch (Exception e) 
    		{
    			e.printStackTrace();
    		}
    		finally
    		{
    			// Closing in finally releases the connection even when config parsing or the query
    			// fails partway.
    			if (conn != null) {
    				try {
    					conn.close();
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}
    		}
    		
            // Runs whether or not the query succeeded, so a parameters element with no children is
            // returned when no row was read.
            OMElement paramListElement = buildParamlistElement(parameters, fac, omNs);
            //add parameterList to raw XML
            method.addChild(paramListElement);
        }
        return method;
	}


	/**
	 * Copies the busAddress, sql and jobId child texts into the instance fields and returns true
	 * once all three are stored. The request must therefore carry each of them.
	 */
	private boolean detachDataElement(OMElement data)
	{
		//detach data element
		OMElement busAddressElement = Util.getFirstChildElementWithName(data, "busAddress");
		System.out.println("--->bus address: "+busAddressElement);
		
		this.busAddress = busAddressElement.getText();
		
		OMElement sqlElement = Util.getFirstChildElementWithName(data, "sql");
		this.sql = sqlElement.getText();
		
		OMElement jobIdElement = Util.getFirstChildElementWithName(data, "jobId");
		this.jobId = jobIdElement.getText();
		
		return true;
	}
	
	/**
	 * Serializes each Parameter bean through the Axis2 BeanUtil pull parser, builds it into its
	 * own element and appends it under a parameters element in list order. A null list yields that
	 * element with no children.
	 */
	private OMElement buildParamlistElement(List<Parameter> paramList, OMFactory fac, OMNamespace omNs)
	{
        OMElement paramListElement = fac.createOMElement("parameters", omNs);

        if (paramList != null ) {
            Iterator<Parameter> it = paramList.iterator();
            while (it.hasNext()) {
                Parameter p = it.next();
                XMLStreamReader reader = BeanUtil.getPullParser(p);
                StreamWrapper parser = new StreamWrapper(reader);
                OMXMLParserWrapper stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory.getOMFactory(), parser);
                OMElement parameter = stAXOMBuilder.getDocumentElement();
                paramListElement.addChild(parameter);
            }
            System.out.println("return OMElement in buildParamListEnvelop: "+paramListElement);
            return paramListElement;
        } else {
            return paramListElement;
        }
	}
	
	/**
	 * Exercises the service by hand. The loop runs with i equal to 2, 1 and 0. It inserts a
	 * monitorinfo row for node 10038 on the i == 1 pass and sends the same nodeId query on every
	 * pass, so the first query runs before the insert and the last two after it. It needs
	 * conf/dbconfig.xml and a reachable database.
	 */
	public static void main(String[] args)
	{
		try
		{
			for (int i=3; i-->0;)
			{
				//insert monitorinfo
				if (i == 1)
				{
					String sql = "insert monitorinfo(nodeId, jobId, nodeStatus)values('10038','2996','1');";
					new MonitorInfoService().updateInfo(sql);
				}
				//query monitorinfo
				InetAddress addr = InetAddress.getLocalHost();
				// The local host address fills monitorAddress, the second child that queryInfo
				// reads.
				String monitorAddress = addr.getHostAddress();
				String sql = "select distinct nodeId from executionresultrepository.monitorinfo where nodeStatus='1' and jobId='2996';";
				
				OMFactory omFactory = OMAbstractFactory.getOMFactory();
				OMNamespace omNs = omFactory.createOMNamespace("http://service.monitorinfo.sdp.beltavex.org.cn", "monitor");
			
				OMElement inputOME = omFactory.createOMElement("queryInfo", omNs);
				OMElement sqlOME = omFactory.createOMElement("sql", omNs);
				sqlOME.addChild( omFactory.createOMText(sql) );
				inputOME.addChild(sqlOME);
			
				OMElement mAddOME = omFactory.createOMElement("monitorAddress", omNs);
				mAddOME.addChild( omFactory.createOMText(monitorAddress) );
				inputOME.addChild(mAddOME);
				
				System.out.println("inputOME: "+inputOME);
				new MonitorInfoService().queryInfo(inputOME);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

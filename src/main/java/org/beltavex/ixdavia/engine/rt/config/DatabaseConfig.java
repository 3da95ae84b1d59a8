/*
 * Copies the database settings under the DataBase element of a configuration tree into JVM system
 * properties and logs each step through localized messages. UseDB is set first. Driver, DBaddress,
 * DBUser and DBPWD are set only when the valid attribute is true.
 */
package org.beltavex.ixdavia.engine.rt.config;

import java.util.logging.Logger;

import org.beltavex.ixdavia.engine.rt.locale.StringManager;
import org.beltavex.ixdavia.engine.rt.locale.StringManagerFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class DatabaseConfig {
	
	private static Logger log = Logger.getLogger(DatabaseConfig.class.getName());
	
	private static StringManager sm = StringManagerFactory.getStringManager();
	
	public static void config(Metaset conf) {
		String usedb = conf.element("DataBase").attributeValue("valid");
		System.setProperty("UseDB", usedb);
		// The match is exact and case-sensitive, so values such as "TRUE" or "yes" take the else
		// branch and no connection properties are set.
		if (usedb.equals("true")) {
			log.info(sm.getString("org.beltavex.ixdavia.engine.rt.config.valid.true"));
			Metaset m_driver = conf.element("DataBase").element("Driver");
			String driver = m_driver.getText();
			System.setProperty("Driver",driver);
			log.info(sm.getString("org.beltavex.ixdavia.engine.rt.config.database.driver", driver));
			Metaset m_dbaddr = conf.element("DataBase").element("DBaddress");
			String dbadd = m_dbaddr.getText();
			System.setProperty("DBaddress",dbadd);
			log.info(sm.getString("org.beltavex.ixdavia.engine.rt.config.database.address", dbadd));
			Metaset m_dbuser = conf.element("DataBase").element("DBUser");
			String dbuser = m_dbuser.getText();
			System.setProperty("DBUser",dbuser);
			log.info(sm.getString("org.beltavex.ixdavia.engine.rt.config.database.user", dbuser));
			Metaset m_dbpw = conf.element("DataBase").element("DBPWD");
			String dbpw = m_dbpw.getText();
			// A missing password text becomes an empty string, so DBPWD is still defined. Unlike
			// the other values, the password is not logged.
			if(dbpw!=null){
				System.setProperty("DBPWD",dbpw);
			}else{
				System.setProperty("DBPWD","");
			}
		} else {
			log.info(sm.getString("org.beltavex.ixdavia.engine.rt.config.valid.false"));
		}
	}

}

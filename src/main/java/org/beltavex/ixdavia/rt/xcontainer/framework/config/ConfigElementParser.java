/*
 * Turns a config file path, or an already parsed Metaset, into an IConfigElement backed by
 * ConfigElementMetasetImpl.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.config;

import java.io.File;
import java.io.FileInputStream;

import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class ConfigElementParser {
	//配置文件解析成xml元素

	public static IConfigElement parseConfigFile(String filename) {
		
		// Any failure in opening or parsing is printed and swallowed, so callers get null and must
		// check for it.
		try {
			File configFile=new File(filename);
			FileInputStream configFileInStream=new FileInputStream(configFile);
			
			Metaset xmlMetaSet=MetasetParserFactory.newMetasetParser().parse(configFileInStream);
			
			configFileInStream.close();
			
			return new ConfigElementMetasetImpl(xmlMetaSet);
			
		} catch (Exception e) {
			
			
			e.printStackTrace();
		}
		

		return null;
	}
	
	public static IConfigElement creatConfigElement(Metaset xmlMetaset){
		
		return new ConfigElementMetasetImpl(xmlMetaset);
		
	}

}

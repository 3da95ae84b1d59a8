/*
 * Saves the child elements of a message as a new XML file in a configured folder. It reads the
 * folder and root element name from the classpath resource /fileFilter.conf, copies each child
 * under the new root, and writes the document in GB2312 to a file named after the current time.
 * Any exception is printed and turns into a false result.
 */
package org.beltavex.exchange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

public class FileFilter {

	/**
	 * 保存消息到过滤文件夹
	 */
	public boolean add(Metaset xml) {
		Properties props = new Properties();
		try {
			// 读取配置文件
			InputStream input = getClass().getResourceAsStream("/fileFilter.conf");
			props.load(input);

			// 获取参数
			String folder = new String(props.getProperty("fileFilter.folder").getBytes("8859_1"));
			String title = new String(props.getProperty("fileFilter.title").getBytes("8859_1"));
			System.out.println(folder);
			System.out.println(title);

			// 生成xml文件
			Metaset fileXML = MetasetBuilderFactory.newInstance().newMetasetBuilder().newMetaset(title);
			for (int i = 0; i < xml.getChildrens().size(); i++) {
				fileXML.addChildren((Metaset) (xml.getChildrens().get(i)));
			}

			// 保存文件
			String base = folder + File.separator + getNowTime();
			File file = new File(base + ".xml");
			// createNewFile returns false when the name already exists, so a clash tries
			// base_1.xml, then base_2.xml and so on.
			for (int n = 1; !file.createNewFile(); n++) {
				file = new File(base + "_" + n + ".xml");
			}
			FileOutputStream output = new FileOutputStream(file);
			fileXML.setEncoding("GB2312");
			output.write(fileXML.toDocument().getBytes("GB2312"));
			output.close();

			return true;
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
	}

	/**
	 * 获取系统时间，格式为"yyyyMMddHHmmss"
	 */
	private static String getNowTime() {
		// The timestamp has one-second resolution, so two saves in the same second share a base
		// name.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date time = new GregorianCalendar().getTime();
		return format.format(time);
	}

}

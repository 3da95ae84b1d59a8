/*
 * Times how long the shared parser in GlobalMetasetBuilder takes to turn one fixed XML policy file
 * on disk into a Metaset. It prints the metaset's name and then the elapsed wall-clock
 * milliseconds, which include opening the file.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.test.load;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.GlobalMetasetBuilder;

public class MetasetLoader {
	public static void main(String[] args) throws MetasetParsingException, FileNotFoundException {
		long start = System.currentTimeMillis();
		Metaset requestMetaset = GlobalMetasetBuilder.builder.parse(
				new FileInputStream(
						new File("D:\\IID1Policy.xml")));
		System.out.println(requestMetaset.getName());
		long end = System.currentTimeMillis();
		System.out.println(end - start);
	}
}

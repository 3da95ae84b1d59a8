/*
 * Hands out one shared parser per name: "wsddParser" gives the current parser, "wsddParser_old"
 * the legacy one, and any other name gives null.
 */
package org.beltavex.ixdavia.rt.xcontainer.parser.wsdd;

public class WSDDParserFactory {
	private static WSDDParser wsddParser = new WSDDParser();
	private static WSDDParserOld wsddParserOld = new WSDDParserOld();

	public static IWSDDParser CreatWSDDParser(String paeserName)
	{
		if(paeserName.equals("wsddParser"))
			return wsddParser;
		else if(paeserName.equals("wsddParser_old"))
			return wsddParserOld;
		else
			return null;
	}
}

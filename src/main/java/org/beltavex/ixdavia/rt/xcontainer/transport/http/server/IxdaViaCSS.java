/*
 * Holds a fixed stylesheet for the server's generated HTML pages and appends it to a caller's
 * StringBuilder.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.server;

public class IxdaViaCSS {

	private static final String CSS_IxdaVia =
	"body {margin: 13px 0px 10px 0px;background-color: #ffffff;font-size: 10px;font-family: verdana, arial;color: #606060;}img {border: 0px;}table {width:100%; }th { width:20%; }th,td {text-align:left;}#header {background-color: #f0f0f0;background-repeat: no-repeat;width: 100%;height: 10px;}#logo {position: absolute;top: 2px;left: 4px;z-index: 200;}#navigation_bar {background-color: #f0f0f0;border-bottom: 1px dotted #999999;height: 20px;}#footer {clear: both;border-top: 1px dotted #999999;}#credits {background-color: #f0f0f0;padding: 5px;text-align: center;font-size:14px;}#credits a{color: #606060;}";

	/**
	 * Appends to the given builder in place and returns that same builder, so calls can be
	 * chained.
	 */
	public static StringBuilder appendToXService(StringBuilder buff){
		buff.append(CSS_IxdaVia);
		return buff;
	}

}

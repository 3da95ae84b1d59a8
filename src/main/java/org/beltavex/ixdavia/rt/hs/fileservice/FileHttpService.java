package org.beltavex.ixdavia.rt.hs.fileservice;

import org.beltavex.ixdavia.rt.xcontainer.transport.http.server.HttpServerService;

/**
 * Serves the files under a folder at a URI prefix, as the container's static
 * file service does: a path under the prefix names a file of the folder, a
 * folder is answered with a listing.
 */
public class FileHttpService extends HttpServerService {

	/**
	 * All serving comes from HttpServerService; this class only passes the prefix and folder.
	 */
	public FileHttpService(String uriPrefix, String baseDir) {
		super(uriPrefix, baseDir);
	}
}

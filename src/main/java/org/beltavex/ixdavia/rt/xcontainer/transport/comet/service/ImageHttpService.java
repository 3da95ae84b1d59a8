package org.beltavex.ixdavia.rt.xcontainer.transport.comet.service;

import org.beltavex.ixdavia.rt.hs.fileservice.FileHttpService;

/**
 * Serves the images of a folder at a URI prefix.
 */
public class ImageHttpService extends FileHttpService {

	/**
	 * Both arguments go unchanged to FileHttpService; this class adds nothing else.
	 */
	public ImageHttpService(String uriPrefix, String baseDir) {
		super(uriPrefix, baseDir);
	}
}

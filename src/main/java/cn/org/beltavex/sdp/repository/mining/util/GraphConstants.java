package cn.org.beltavex.sdp.repository.mining.util;

import prefuse.data.Schema;

/**
 * The columns that the graph tasks give the nodes they make.
 */
public class GraphConstants {

	/** A node's label: a String, "" unless set. */
	public static final Schema LABEL_SCHEMA = new Schema();

	static {
		LABEL_SCHEMA.addColumn("label", String.class, "");
		// Locking stops later code from adding or changing columns of this shared schema.
		LABEL_SCHEMA.lockSchema();
	}
}

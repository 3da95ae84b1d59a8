package org.beltavex.ixdavia.rt.xcontainer.addressing.uuid;

import java.util.UUID;

/**
 * Makes random (version 4) UUIDs in the "uuid:" URI form used for wsa:MessageID.
 */
public class RandomUuidFactory implements UuidFactory {

	/**
	 * Created eagerly. The factory holds no state, so one shared instance is enough.
	 */
	private static final RandomUuidFactory INSTANCE = new RandomUuidFactory();

	public static RandomUuidFactory getInstance() {
		return INSTANCE;
	}

	public String createUUID() {
		// UUID.toString gives 36 characters, so the result is 5 + 36 = 41 characters: "uuid:" then
		// the 8-4-4-4-12 hex groups.
		return "uuid:" + UUID.randomUUID();
	}
}

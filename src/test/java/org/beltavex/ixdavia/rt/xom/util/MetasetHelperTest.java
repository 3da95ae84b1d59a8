/*
 * Runs MetasetHelper.main through Printed.by to capture its output, then checks for a first line
 * holding a timestamp with a UTC offset, followed by a resolved QName and a prefix mapping.
 */
package org.beltavex.ixdavia.rt.xom.util;

import static org.junit.Assert.assertTrue;

import org.beltavex.ixdavia.Printed;
import org.junit.Test;

public class MetasetHelperTest {

	@Test
	public void mainPrintsTheDateAndTheResolvedQName() throws Exception {
		String printed = Printed.by(() -> MetasetHelper.main(new String[0]));
		assertTrue(printed, printed.matches("(?s)dateString: \\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[+-]\\d\\d:\\d\\d\n.*"));
		assertTrue(printed, printed.contains("[name: Manufacturer namespace: "));
		assertTrue(printed, printed.contains("prefix tns mapped to URI \"http://lab.example/ixdavia/wsrf/cr-1\""));
	}
}

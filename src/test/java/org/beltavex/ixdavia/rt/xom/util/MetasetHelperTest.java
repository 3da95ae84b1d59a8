package org.beltavex.ixdavia.rt.xom.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MetasetHelperTest {

	@Test
	public void mainPrintsTheDateAndTheResolvedQName() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			MetasetHelper.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = bytes.toString("UTF-8");
		assertTrue(printed, printed.matches("(?s)dateString: \\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ[+-]\\d\\d:\\d\\d\n.*"));
		assertTrue(printed, printed.contains("[name: Manufacturer namespace: "));
		assertTrue(printed, printed.contains("prefix tns mapped to URI \"http://lab.example/ixdavia/wsrf/cr-1\""));
	}
}

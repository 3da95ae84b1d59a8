package org.beltavex.ixdavia;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** What a program of the project prints on the console while it runs here. */
public class Printed {

	public interface Program {
		void run() throws Exception;
	}

	public static String by(Program program) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush sends every print to the buffer. The finally restores System.out even when the
		// program throws.
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			program.run();
		} finally {
			System.setOut(console);
		}
		return captured.toString("UTF-8");
	}
}

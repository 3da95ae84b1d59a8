/*
 * Tests the WSDL-to-Java generator end to end. deployGenerated generates sources, fills the
 * skeleton, compiles them in-process and packs service.xml, the WSDL and the classes into a .wsar
 * archive. It then moves the archive into deploy/wsservices of the running container. The service
 * tests then poll until the service answers and delete the archive in finally blocks so later runs
 * start without it. Other tests load a generated stub through a URLClassLoader over the compiled
 * output, check the beans WsdlParserAdapter builds for RPC and document WSDLs, and run
 * TestCompile's main on copied sources.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import org.beltavex.ixdavia.RunningContainer;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.FieldBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.InOutTypeBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.WsdlBean;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Wsdl2JavaGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Passes javac the output folder, the test JVM's own class path so generated code can see the
	 * project's classes, and every .java file found under sources. Returns the compiler's exit
	 * code, 0 on success; with null streams its diagnostics go to System.err.
	 */
	private static int compile(File sources, File classes) throws Exception {
		List<String> args = new ArrayList<String>();
		args.add("-nowarn");
		args.add("-d");
		args.add(classes.getPath());
		args.add("-cp");
		args.add(System.getProperty("java.class.path"));
		// The stream from Files.walk holds open directory handles, so it is closed by
		// try-with-resources.
		try (java.util.stream.Stream<Path> files = Files.walk(sources.toPath())) {
			args.addAll(files.map(Path::toString).filter(f -> f.endsWith(".java")).collect(Collectors.toList()));
		}
		return ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0]));
	}

	/**
	 * Generates the code of a WSDL into the package, fills the skeleton's method
	 * with the body given, compiles it and deploys it as deploy/wsservices/<service>.wsar.
	 */
	private File deployGenerated(File wsdl, String service, String pkg, String body) throws Exception {
		File sources = folder.newFolder("src" + service);
		Wsdl2JavaGenerator.main(new String[] { wsdl.getPath(), pkg, sources.getPath() });
		// Dots in the package become folders, e.g. org.example.hello and GenHello give
		// org/example/hello/GenHelloSkeleton.java.
		File skeleton = new File(sources, pkg.replace('.', '/') + "/" + service + "Skeleton.java");
		// The match is exact text, including the two spaces after throw; where it is not found the
		// skeleton keeps its generated body.
		Files.write(skeleton.toPath(), new String(Files.readAllBytes(skeleton.toPath()), StandardCharsets.UTF_8).replace(
				"throw  new RuntimeException();", body).getBytes(StandardCharsets.UTF_8));
		File classes = folder.newFolder("classes" + service);
		assertEquals(0, compile(sources, classes));
		String serviceXml = new String(Files.readAllBytes(new File(sources, "service.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(serviceXml, serviceXml.contains("<parameter name=\"ServiceClass\">" + pkg + "." + service + "Skeleton</parameter>"));

		RunningContainer.ensureStarted();
		// The archive is built under target and only then renamed into the deploy folder, so that
		// folder receives it only after the zip stream is closed.
		File written = new File("target/" + service + ".wsar");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(written))) {
			// service.xml and the WSDL go under META-INF/ by file name alone, whatever folder they
			// came from.
			for (File file : new File[] { new File(sources, "service.xml"), wsdl }) {
				zip.putNextEntry(new ZipEntry("META-INF/" + file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
			}
			try (java.util.stream.Stream<Path> files = Files.walk(classes.toPath())) {
				for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
					// Entry names are relative to the classes folder with '/' as the separator zip
					// entries use, e.g. classes/org/example/hello/GenHelloSkeleton.class.
					zip.putNextEntry(new ZipEntry("classes/" + classes.toPath().relativize(file).toString().replace(File.separatorChar, '/')));
					zip.write(Files.readAllBytes(file));
				}
			}
		}
		// renameTo returns false rather than throwing when the move fails, so the result is
		// asserted.
		assertTrue(written.renameTo(new File("deploy/wsservices/" + service + ".wsar")));
		return classes;
	}

	/** Generates, compiles and deploys the service of SayHello.wsdl at /GenHello, then runs the generated test. */
	@Test
	public void generatedCodeCompilesAndServes() throws Exception {
		File wsdl = folder.newFile("GenHello.wsdl");
		// The copy renames the service from Hello to GenHello and its address from 8091/SayHello
		// to 8091/GenHello, so the generated service gets its own path instead of the existing
		// SayHello one.
		Files.write(wsdl.toPath(), new String(Files.readAllBytes(new File("services/SayHello/META-INF/SayHello.wsdl").toPath()),
				StandardCharsets.UTF_8).replace("<wsdl:service name=\"Hello\">", "<wsdl:service name=\"GenHello\">")
				.replace("8091/SayHello", "8091/GenHello").getBytes(StandardCharsets.UTF_8));
		File classes = deployGenerated(wsdl, "GenHello", "org.example.hello",
				"SayHelloResponse r = new SayHelloResponse(); r.setOut(\"Hi\"); return r;");
		// The parent loader is the test's own, so the generated classes resolve project classes
		// through it.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader())) {
			String printed = "";
			// Polls up to 40 times, 500 ms apart (about 20 seconds), because the archive may not
			// be served yet. Any exception from the call is swallowed and the loop tries again.
			for (int i = 0; i < 40 && !printed.contains("<out>Hi</out>"); i++) {
				Thread.sleep(500);
				PrintStream out = System.out;
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// System.out is swapped to capture what GenHelloTest.main prints, and it is
				// restored in finally even when the call throws.
				System.setOut(new PrintStream(bytes, true, "UTF-8"));
				try {
					// The empty array is cast to Object so reflection passes it as main's single
					// argument instead of spreading it as varargs.
					loader.loadClass("org.example.hello.GenHelloTest").getMethod("main", String[].class)
							.invoke(null, (Object) new String[0]);
				} catch (Exception notDeployedYet) {
				} finally {
					System.setOut(out);
				}
				printed = bytes.toString("UTF-8");
			}
			assertTrue(printed, printed.contains("<ns1:sayHelloResponse xmlns:ns1=\"http://www.example.org/sayHello/\"><out>Hi</out>"));
		} finally {
			new File("deploy/wsservices/GenHello.wsar").delete();
		}
	}

	/** Each part of a message of two parts, of two types, reaches the field of its name; the reply names the WSDL's element. */
	@Test
	public void aGeneratedServiceReadsEachPartOfItsMessage() throws Exception {
		// The body repeats text times-many times, so "ab" with 3 gives "ababab".
		deployGenerated(new File("src/test/resources/GenRepeat.wsdl"), "GenRepeat", "org.example.repeat",
				"RepeatResponse r = new RepeatResponse(); r.setReturnArg(arg.getText().repeat(arg.getTimes())); return r;");
		try {
			String call = "<r:repeat xmlns:r=\"http://example.org/repeat\"><text>%s</text><times>%d</times></r:repeat>";
			String reply = "";
			for (int i = 0; i < 40 && !reply.contains(">ababab<"); i++) {
				Thread.sleep(500);
				reply = RunningContainer.call("GenRepeat", null, String.format(call, "ab", 3));
			}
			assertTrue(reply, reply.contains("<return>ababab</return>"));
			// Once the first call has succeeded the service is up, so the second call needs no
			// polling; "xyz" with 1 gives "xyz".
			reply = RunningContainer.call("GenRepeat", null, String.format(call, "xyz", 1));
			assertTrue(reply, reply.contains("<return>xyz</return>"));
		} finally {
			new File("deploy/wsservices/GenRepeat.wsar").delete();
		}
	}

	/** The stub of a document-style WSDL reads the element named return of the container's POJO service. */
	@Test
	public void aGeneratedStubReadsTheReturnOfAPojoService() throws Exception {
		File sources = folder.newFolder("srcLong");
		// Only the stub is generated and compiled here; it calls a service the container already
		// serves at SimpleTypeLong.
		Wsdl2JavaGenerator.main(new String[] { "src/test/resources/GenLong.wsdl", "org.example.lng", sources.getPath() });
		File classes = folder.newFolder("classesLong");
		assertEquals(0, compile(sources, classes));
		RunningContainer.ensureStarted();
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader())) {
			Class<?> stub = loader.loadClass("org.example.lng.SimpleTypeLongStub");
			// Add is a nested class of the stub, loaded by its binary name with '$' and built with
			// its no-argument constructor.
			Object add = loader.loadClass("org.example.lng.SimpleTypeLongStub$Add").getDeclaredConstructor().newInstance();
			// 10000000000 is beyond int range, so the expected sum 10000000013 shows the values
			// travel as long.
			add.getClass().getMethod("setArg0", Long.class).invoke(add, 10000000000L);
			add.getClass().getMethod("setArg1", Long.class).invoke(add, 13L);
			Object sum = stub.getMethod("add", add.getClass())
					.invoke(stub.getConstructor(String.class).newInstance("http://localhost:8091/SimpleTypeLong"), add);
			assertEquals(10000000013L, sum.getClass().getMethod("getReturnArg").invoke(sum));
		}
	}

	@Test
	public void rpcPartsBecomeFieldsOfTheMessageAndElementsTheirOwnType() {
		WsdlParserAdapter rpc = new WsdlParserAdapter("services/TestMath/META-INF/TestMath.wsdl");
		rpc.parser();
		WsdlBean rpcBean = rpc.getWsdlBean();
		// The message name addRequest becomes the class name AddRequest with its first letter
		// capitalised.
		InOutTypeBean add = rpcBean.get("addRequest");
		assertEquals("AddRequest", add.getClassName());
		List<String> fields = new ArrayList<String>();
		for (FieldBean field : add.getFieldBeanList())
			fields.add(field.getName() + ":" + field.getTypeClassName());
		assertEquals("[arg0:java.lang.Integer, arg1:java.lang.Integer]", fields.toString());
		assertEquals("returnArg", rpcBean.get("multiResponse").getFieldBeanList().get(0).getName());
		// A document-style WSDL, whose element becomes its own type carrying the WSDL's target
		// namespace.
		WsdlParserAdapter document = new WsdlParserAdapter("services/SayHello/META-INF/SayHello.wsdl");
		document.parser();
		InOutTypeBean sayHello = document.getWsdlBean().get("sayHello");
		assertEquals("http://www.example.org/sayHello/", sayHello.getTargetNamespace());
		assertEquals("java.lang.String", sayHello.getFieldBeanList().get(0).getTypeClassName());
		// Only the file name is kept, not the folders of the path it was read from.
		assertEquals("SayHello.wsdl", document.getWsdlBean().getWsdlFileName());
	}

	@Test
	public void testCompileCompilesAMappingInProcess() throws Exception {
		// The sources go into a folder named garderel, and TestMath is copied next to the mapping
		// so the mapping can compile against it.
		File source = new File(folder.newFolder("garderel"), "TestMathMapping.java");
		Files.copy(new File("src/main/java/garderel/TestMathMapping.java").toPath(), source.toPath());
		Files.copy(new File("src/main/java/garderel/TestMath.java").toPath(),
				new File(source.getParentFile(), "TestMath.java").toPath());
		// TestCompile is in the default package; its main gets the class path and the source path,
		// and the .class file is expected next to the source.
		Class.forName("TestCompile").getMethod("main", String[].class).invoke(null,
				(Object) new String[] { System.getProperty("java.class.path"), source.getPath() });
		assertTrue(new File(source.getParentFile(), "TestMathMapping.class").exists());
	}
}

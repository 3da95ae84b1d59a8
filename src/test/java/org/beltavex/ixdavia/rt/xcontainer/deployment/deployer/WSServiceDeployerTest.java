/*
 * Deploys service descriptors from the services directory through WSServiceDeployer and looks up
 * the resulting XcService in the environment's registry. Before each test, initDeployer registers
 * a single provider type for the in-out pattern and turns off WSDL validation. deploy copies a
 * service's WSDL and a service.xml into a temporary META-INF, wraps the folder in a WSInfo and
 * hands it to the deployer. The tests cover a new-format descriptor, an old-format one, and a
 * descriptor whose service name differs from the WSDL's.
 */
package org.beltavex.ixdavia.rt.xcontainer.deployment.deployer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.beltavex.TestWSMapping;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xcontainer.container.ContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.deployment.DeploymentException;
import org.beltavex.ixdavia.rt.xcontainer.deployment.WSInfo;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.ConfigElementParser;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyConfiger;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.RawXMLInOutProvider;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xom.QName;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import credit.card.DeductionMapping;

/**
 * Deploys the shipped service descriptors and WSDLs as the WS deploy monitor
 * hands them to the deployer.
 */
public class WSServiceDeployerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit creates a new instance for each test, so every test starts with an empty environment
	 * and registry.
	 */
	private final ContainerEnvironment environment = new ContainerEnvironment();
	private final WSServiceDeployer deployer = new WSServiceDeployer();

	/**
	 * Parses the XML text into the config element form taken by the provider factory and the
	 * deployer's init.
	 */
	private static IConfigElement config(String xml) throws Exception {
		return ConfigElementParser.creatConfigElement(MetasetParserFactory.getMetasetParser().parseXMLString(xml));
	}

	@Before
	public void initDeployer() throws Exception {
		ProviderFactory providers = new ProviderFactory();
		// The only provider entry is keyed by the in-out MEP URI, so each in-out operation is
		// bound to RawXMLInOutProvider.
		providers.config(config("<providers><provider type=\"RawXMLInOutProvider\" mep=\"http://www.w3.org/ns/wsdl/in-out\" class=\""
				+ RawXMLInOutProvider.class.getName() + "\"/></providers>"));
		environment.setProviderFactory(providers);
		// The wsar extension and an empty policy configer array are passed to init; with
		// serviceWSDLValidate set to false the shipped WSDLs are not validated at deployment.
		deployer.init("wsar", environment, new IPolicyConfiger[0],
				config("<deployer><parameter name=\"serviceWSDLValidate\">false</parameter></deployer>"));
	}

	private XcService deploy(String service, String serviceXml) throws Exception {
		File root = folder.newFolder(service);
		File metaInf = new File(root, "META-INF");
		metaInf.mkdir();
		// The deployer reads from root/META-INF: the WSDL keeps its shipped name and the
		// descriptor is always service.xml.
		Files.copy(new File("services/" + service + "/META-INF/" + service + ".wsdl").toPath(),
				new File(metaInf, service + ".wsdl").toPath());
		// A null serviceXml copies the shipped descriptor; any other value is written in its
		// place, which lets a test deploy a changed descriptor beside the real WSDL.
		Files.write(new File(metaInf, "service.xml").toPath(), (serviceXml == null ? new String(
				Files.readAllBytes(new File("services/" + service + "/META-INF/service.xml").toPath()),
				StandardCharsets.UTF_8) : serviceXml).getBytes(StandardCharsets.UTF_8));
		WSInfo archive = new WSInfo(root, service + ".wsar", 0, deployer, WSInfo.TYPE_WSSERVICE);
		archive.setServiceWorkingLocation(root.getPath());
		// The test's own class loader is used so that mapping classes on the test class path, such
		// as TestWSMapping, resolve.
		archive.setClassLoader(getClass().getClassLoader(), root);
		deployer.deploy(archive);
		// A deployed service is expected to be registered under a slash followed by its name, for
		// example /TestWS.
		return environment.getXcServiceRegistry().getXcServiceByURLPath("/" + service);
	}

	@Test
	public void newFormatBindsEachOperationToTheDefaultProvider() throws Exception {
		XcService service = deploy("TestWS", null);
		assertSame(TestWSMapping.class, service.getServiceClass());
		assertEquals("application", service.getScope());
		XcOperation sub = service.getXcOperation(new QName("http://beltavex.org", "sub"));
		// The same operation object is returned for local name sub under a different namespace and
		// for the action urn:sub, so the lookups must resolve to one instance.
		assertSame(sub, service.getXcOperation(new QName("urn:other", "sub")));
		assertSame(sub, service.getOperationByAction("urn:sub"));
		assertEquals(RawXMLInOutProvider.class, sub.getProvider().getClass());
		// Both operations share one provider instance rather than getting one each.
		assertSame(sub.getProvider(), service.getXcOperation(new QName("add")).getProvider());
		// An operation name not in the service gives null instead of an exception.
		assertNull(service.getXcOperation(new QName("mul")));
	}

	@Test
	public void oldFormatTakesTheClassFromTheProviderParameters() throws Exception {
		XcService service = deploy("Deduction", null);
		// In the old descriptor format the service class is taken from the provider parameters,
		// not from a ServiceClass parameter.
		assertSame(DeductionMapping.class, service.getServiceClass());
		assertEquals(RawXMLInOutProvider.class, service.getXcOperation(new QName("deduct")).getProvider().getClass());
	}

	@Test(expected = DeploymentException.class)
	public void aServiceNameOtherThanTheWsdlsIsRefused() throws Exception {
		// The descriptor names the service Echo while the WSDL is EchoString's, and deployment
		// must stop with DeploymentException.
		deploy("EchoString", "<service serviceName=\"Echo\" WSDLLocation=\"EchoString.wsdl\" scope=\"request\">"
				+ "<parameter name=\"ServiceClass\">org.beltavex.EchoStringMapping</parameter></service>");
	}
}

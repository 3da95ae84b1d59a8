/*
 * Tests the WS-Resource sample services through RunningContainer.call, which takes a service, an
 * optional resource key and a body. Every JvmResource test starts with createJvmResource, which
 * must return key 9288, the key jvm sends with each later request. Property reads, the set,
 * insert, update, delete and put operations, lifetime changes and faults are all checked against
 * the text of the replies.
 */
package org.beltavex.ixdavia.rt.xresource;

import static org.beltavex.ixdavia.RunningContainer.call;
import static org.junit.Assert.assertTrue;

import java.time.Instant;

import org.beltavex.ixdavia.RunningContainer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The WS-Resource services JvmResource (058) and GenericDiskDrive (068) as
 * clients call them: SOAP 1.1 with wsa:To, wsa:Action and the resource key in
 * ResourceDiambiguator.
 */
public class ResourceServicesTest {

	/**
	 * Appended inside each property request's root element, binding the properties prefix and tns
	 * to the JvmResource namespace.
	 */
	private static final String RP = " xmlns:wsrf-rp=\"http://docs.oasis-open.org/wsrf/rp-2\""
			+ " xmlns:tns=\"http://ws.beltavex.org/resource/example/JvmResource\"";

	/**
	 * Binds the lifetime prefix for SetTerminationTime and Destroy.
	 */
	private static final String RL = " xmlns:wsrf-rl=\"http://docs.oasis-open.org/wsrf/rl-2\"";

	@BeforeClass
	public static void startContainer() throws Exception {
		RunningContainer.ensureStarted();
	}

	private static String jvm(String body) throws Exception {
		return call("JvmResource", "9288", body);
	}

	private static void createJvmResource() throws Exception {
		String created = call("JvmResource", null, "<createJvmResource/>");
		// The key is checked because jvm sends exactly this key with each request.
		assertTrue(created, created.contains(">9288</tns:resourceKey>"));
	}

	@Test
	public void createsAResourceAndReadsItsProperties() throws Exception {
		createJvmResource();
		String one = jvm("<wsrf-rp:GetResourceProperty" + RP + ">tns:BlockSize</wsrf-rp:GetResourceProperty>");
		// Property replies use the prefix ns1 inside a SOAP 1.1 envelope prefixed s11.
		assertTrue(one, one.contains("<ns1:BlockSize>1024</ns1:BlockSize>") && one.contains("<s11:Envelope"));
		String two = jvm("<wsrf-rp:GetMultipleResourceProperties" + RP + "><wsrf-rp:ResourceProperty>tns:BlockSize"
				+ "</wsrf-rp:ResourceProperty><wsrf-rp:ResourceProperty>tns:Manufacturer</wsrf-rp:ResourceProperty>"
				+ "</wsrf-rp:GetMultipleResourceProperties>");
		// Both requested properties must appear next to each other, in request order.
		assertTrue(two, two.contains("<ns1:BlockSize>1024</ns1:BlockSize><ns1:Manufacturer>DrivesRUs</ns1:Manufacturer>"));
		String document = jvm("<wsrf-rp:GetResourcePropertyDocument" + RP + "/>");
		assertTrue(document, document.contains("<tns:JvmResourceProperties>") && document.contains(">22</NumberOfBlocks>"));
		// GenericDiskDrive uses its own fixed key 1234 and its own tns namespace.
		assertTrue(call("GenericDiskDrive", null, "<createDiskDrive/>").contains("<resourceKey>1234</resourceKey>"));
		String disk = call("GenericDiskDrive", "1234", "<wsrf-rp:GetResourceProperty xmlns:wsrf-rp=\"http://docs.oasis-open.org/wsrf/rp-2\""
				+ " xmlns:tns=\"http://example.com/diskDrive\">tns:BlockSize</wsrf-rp:GetResourceProperty>");
		assertTrue(disk, disk.contains("<ns1:BlockSize>1024</ns1:BlockSize>"));
	}

	@Test
	public void setsInsertsUpdatesAndDeletesProperties() throws Exception {
		createJvmResource();
		// A single SetResourceProperties carries both an Update and an Insert; the later steps use
		// the separate Insert, Update and Delete requests, and a Delete inside Set.
		jvm("<wsrf-rp:SetResourceProperties" + RP + "><wsrf-rp:Update><tns:BlockSize>2048</tns:BlockSize></wsrf-rp:Update>"
				+ "<wsrf-rp:Insert><tns:Color>red</tns:Color></wsrf-rp:Insert></wsrf-rp:SetResourceProperties>");
		jvm("<wsrf-rp:InsertResourceProperties" + RP + "><wsrf-rp:Insert><tns:Size>9</tns:Size></wsrf-rp:Insert></wsrf-rp:InsertResourceProperties>");
		jvm("<wsrf-rp:UpdateResourceProperties" + RP + "><wsrf-rp:Update><tns:Size>10</tns:Size></wsrf-rp:Update></wsrf-rp:UpdateResourceProperties>");
		jvm("<wsrf-rp:SetResourceProperties" + RP + "><wsrf-rp:Delete ResourceProperty=\"tns:Color\"/></wsrf-rp:SetResourceProperties>");
		jvm("<wsrf-rp:DeleteResourceProperties" + RP + "><wsrf-rp:Delete ResourceProperty=\"tns:Manufacturer\"/></wsrf-rp:DeleteResourceProperties>");
		String document = jvm("<wsrf-rp:GetResourcePropertyDocument" + RP + "/>");
		// Expected end state: BlockSize 2048, Size 10 after being inserted as 9 and then updated,
		// and Color and Manufacturer gone.
		assertTrue(document, document.contains(">2048</BlockSize>") && document.contains("<tns:Size>10</tns:Size>")
				&& !document.contains("Color") && !document.contains("Manufacturer"));
		String size = jvm("<wsrf-rp:GetResourceProperty" + RP + ">tns:Size</wsrf-rp:GetResourceProperty>");
		assertTrue(size, size.contains("<ns1:Size>10</ns1:Size>"));
		// A put replaces the whole document, so afterwards only Owner remains.
		jvm("<wsrf-rp:PutResourcePropertyDocument" + RP + "><tns:JvmResourceProperties><tns:Owner>me</tns:Owner>"
				+ "</tns:JvmResourceProperties></wsrf-rp:PutResourcePropertyDocument>");
		String put = jvm("<wsrf-rp:GetResourcePropertyDocument" + RP + "/>");
		assertTrue(put, put.contains("<tns:JvmResourceProperties><tns:Owner>me</tns:Owner></tns:JvmResourceProperties>"));
	}

	@Test
	public void aRequestChangesEveryPropertyItNamesOrNone() throws Exception {
		createJvmResource();
		// Inserting and then deleting two properties in one request each checks that both are
		// changed; the Update that follows names BlockSize and the unknown Nope, so it must fault
		// and leave BlockSize unchanged.
		jvm("<wsrf-rp:InsertResourceProperties" + RP + "><wsrf-rp:Insert><tns:Color>red</tns:Color><tns:Size>9</tns:Size>"
				+ "</wsrf-rp:Insert></wsrf-rp:InsertResourceProperties>");
		jvm("<wsrf-rp:SetResourceProperties" + RP + "><wsrf-rp:Delete ResourceProperty=\"tns:Color\"/>"
				+ "<wsrf-rp:Delete ResourceProperty=\"tns:Size\"/></wsrf-rp:SetResourceProperties>");
		String fault = jvm("<wsrf-rp:UpdateResourceProperties" + RP + "><wsrf-rp:Update><tns:BlockSize>4096</tns:BlockSize>"
				+ "<tns:Nope>1</tns:Nope></wsrf-rp:Update></wsrf-rp:UpdateResourceProperties>");
		assertTrue(fault, fault.contains("InvalidResourcePropertyQNameFault"));
		String document = jvm("<wsrf-rp:GetResourcePropertyDocument" + RP + "/>");
		assertTrue(document, !document.contains("Color") && !document.contains("<tns:Size>") && !document.contains("4096"));
	}

	@Test
	public void endsAResourceAndFaultsOnWhatItCannotAnswer() throws Exception {
		createJvmResource();
		String name = jvm("<wsrf-rp:GetResourceProperty" + RP + ">tns:Nope</wsrf-rp:GetResourceProperty>");
		assertTrue(name, name.contains("<InvalidResourcePropertyQNameFault>"));
		// A put whose root is not JvmResourceProperties is refused, and the earlier document must
		// stay in place.
		String put = jvm("<wsrf-rp:PutResourcePropertyDocument" + RP + "><tns:OtherProperties><tns:Owner>you</tns:Owner>"
				+ "</tns:OtherProperties></wsrf-rp:PutResourcePropertyDocument>");
		assertTrue(put, put.contains("<UnableToPutResourcePropertyDocumentFault>"));
		String kept = jvm("<wsrf-rp:GetResourcePropertyDocument" + RP + "/>");
		assertTrue(kept, kept.contains("<tns:JvmResourceProperties>") && !kept.contains("you"));
		String query = jvm("<wsrf-rp:QueryResourceProperties" + RP + "><wsrf-rp:QueryExpression>//tns:BlockSize"
				+ "</wsrf-rp:QueryExpression></wsrf-rp:QueryResourceProperties>");
		assertTrue(query, query.contains("QueryResourceProperties is not supported</faultstring>"));
		// A future termination time is echoed back unchanged as the new termination time.
		String later = jvm("<wsrf-rl:SetTerminationTime" + RL + "><wsrf-rl:RequestedTerminationTime>2099-01-01T00:00:00Z"
				+ "</wsrf-rl:RequestedTerminationTime></wsrf-rl:SetTerminationTime>");
		assertTrue(later, later.contains("<wsrf-rl:SetTerminationTimeResponse><wsrf-rl:NewTerminationTime>2099-01-01T00:00:00Z<"));
		// The (?s) replacement keeps only the CurrentTime content; Instant.parse throws
		// DateTimeParseException if that content is not an ISO instant, which fails the test.
		Instant.parse(later.replaceAll("(?s).*<wsrf-rl:CurrentTime>(.*)</wsrf-rl:CurrentTime>.*", "$1"));
		assertTrue(jvm("<wsrf-rl:Destroy" + RL + "/>").contains("<wsrf-rl:DestroyResponse/>"));
		String gone = jvm("<wsrf-rp:GetResourceProperty" + RP + ">tns:BlockSize</wsrf-rp:GetResourceProperty>");
		// After Destroy, key 9288 names no resource.
		assertTrue(gone, gone.contains("<ResourceUnknownFault>"));
		createJvmResource();
		// The resource is recreated under the same key; a past termination time is still answered,
		// and the resource is unknown right afterwards.
		String past = jvm("<wsrf-rl:SetTerminationTime" + RL + "><wsrf-rl:RequestedTerminationTime>2000-01-01T00:00:00Z"
				+ "</wsrf-rl:RequestedTerminationTime></wsrf-rl:SetTerminationTime>");
		assertTrue(past, past.contains("SetTerminationTimeResponse"));
		assertTrue(jvm("<wsrf-rp:GetResourcePropertyDocument" + RP + "/>").contains("<ResourceUnknownFault>"));
	}
}

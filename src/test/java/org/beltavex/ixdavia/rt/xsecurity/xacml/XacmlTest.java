/*
 * Exercises the XACML engine at several levels against the files in src/test/resources/caseNew. It
 * checks the conformance program's printed decisions and inline policies built from strings, for
 * rule combining and error statuses. It checks the PDP reading through a PolicyCache, data-type
 * conversion and function lookup. It checks a DeployMonitor thread picking up a dropped file and
 * the performance generator feeding its evaluator. Most checks evaluate IIA001Request.xml, which
 * request() parses fresh each time. The inline policies have an empty Target, so their rules alone
 * decide.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.datatype.XMLGregorianCalendar;

import org.beltavex.ixdavia.Printed;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Decision;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Request;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionLoadException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.DeployMonitor;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyCache;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyCacheableItem;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyLoader;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.PDP;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.FunctionRegistry;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.Policy;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;
import org.beltavex.ixdavia.rt.xsecurity.xacml.test.conformance.ConformanceTest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.test.performance.EvaluationTest2;
import org.beltavex.ixdavia.rt.xsecurity.xacml.test.performance.Generator;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.DataTypeRegistry;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The XACML engine on the hand-made conformance cases of
 * src/test/resources/caseNew, through the policy, the cache and the decision
 * point as the programs and the SAML path use them.
 */
public class XacmlTest {

	private static final String CASES = "src/test/resources/caseNew/";
	/**
	 * This is the prefix of the XACML 1.0 function identifiers, joined to names such as
	 * "string-equal".
	 */
	private static final String F = "urn:oasis:names:tc:xacml:1.0:function:";
	private static final String STRING = "http://www.w3.org/2001/XMLSchema#string";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Parsing afresh on each call means no evaluation can see state left on a Request by an
	 * earlier one.
	 */
	private static Request request() throws Exception {
		return new Request(MetasetParserFactory.getMetasetParser().parse(CASES + "IIA001Request.xml"));
	}

	/** A policy with an empty target, the given rule-combining algorithm and rules. */
	private static Policy policy(String algorithm, String rules) throws Exception {
		// The algorithm string is appended after "urn:oasis:names:tc:xacml:". Callers therefore
		// pass the version and the rest, as in "1.0:rule-combining-algorithm:deny-overrides".
		return new Policy(MetasetParserFactory.getMetasetParser().parseXMLString(
				"<Policy PolicyId='urn:p' RuleCombiningAlgId='urn:oasis:names:tc:xacml:" + algorithm + "'><Target/>"
						+ rules + "</Policy>"));
	}

	private static String rule(String effect, String condition) {
		// The RuleId is built from the effect and the condition's length. rule("Permit", "") gets
		// "urn:rPermit0", so two rules in one policy get distinct ids when their effects or
		// condition lengths differ.
		return "<Rule RuleId='urn:r" + effect + condition.length() + "' Effect='" + effect + "'>" + condition + "</Rule>";
	}

	/** A condition on a subject attribute the request does not carry and must. */
	private static final String MISSING = "<Condition><Apply FunctionId='" + F + "string-equal'><Apply FunctionId='" + F
			+ "string-one-and-only'><SubjectAttributeDesignator AttributeId='urn:role' DataType='" + STRING
			+ "' MustBePresent='true'/></Apply><AttributeValue DataType='" + STRING + "'>x</AttributeValue></Apply></Condition>";

	@Test
	public void conformanceCasesGiveTheirExpectedDecisions() throws Exception {
		// ConformanceTest prints one ActualResult/ExpectedResult pair per case. Each pair must
		// agree, and exactly five pairs must appear, so a case that is skipped also fails the
		// test.
		String printed = Printed.by(() -> ConformanceTest.main(new String[] { CASES }));
		Matcher pair = Pattern.compile("ActualResult: (\\w+)\\s+ExpectedResult: (\\w+)").matcher(printed);
		int cases = 0;
		for (; pair.find(); cases++)
			assertEquals(printed, pair.group(2), pair.group(1));
		assertEquals(printed, 5, cases);
	}

	@Test
	public void rulesAreCombinedByTheirAlgorithm() throws Exception {
		// Neither rule has a condition, and the policy's Target is empty, so both rules apply and
		// the algorithm alone decides.
		String both = rule("Permit", "") + rule("Deny", "");
		// The deny-overrides variants give DENY and the permit-overrides variants give PERMIT.
		// first-applicable gives PERMIT because the Permit rule comes first.
		String[][] expected = { { "1.0:rule-combining-algorithm:deny-overrides", "DENY" },
				{ "1.1:rule-combining-algorithm:ordered-deny-overrides", "DENY" },
				{ "1.0:rule-combining-algorithm:permit-overrides", "PERMIT" },
				{ "1.1:rule-combining-algorithm:ordered-permit-overrides", "PERMIT" },
				{ "1.0:rule-combining-algorithm:first-applicable", "PERMIT" } };
		for (String[] algorithm : expected)
			assertEquals(algorithm[0], algorithm[1], policy(algorithm[0], both).evaluate(request()).getDecision().name());
		// an error in a rule whose effect would override makes the policy Indeterminate
		assertEquals(Decision.INDETERMINATE, policy("1.0:rule-combining-algorithm:deny-overrides",
				rule("Permit", "") + rule("Deny", MISSING)).evaluate(request()).getDecision());
		// Here the failing rule's effect is Permit, which cannot override a Permit. The other
		// rule's Permit therefore stands.
		assertEquals(Decision.PERMIT, policy("1.0:rule-combining-algorithm:deny-overrides",
				rule("Permit", "") + rule("Permit", MISSING)).evaluate(request()).getDecision());
		// DENY is expected, so the first rule's target, which needs subject-id "nobody", does not
		// match this request. first-applicable then falls through to the Deny rule.
		assertEquals(Decision.DENY, policy("1.0:rule-combining-algorithm:first-applicable",
				rule("Permit", "<Target><Subjects><Subject><SubjectMatch MatchId='" + F + "string-equal'><AttributeValue DataType='"
						+ STRING + "'>nobody</AttributeValue><SubjectAttributeDesignator AttributeId='"
						+ "urn:oasis:names:tc:xacml:1.0:subject:subject-id' DataType='" + STRING
						+ "'/></SubjectMatch></Subject></Subjects></Target>") + rule("Deny", "")).evaluate(request())
				.getDecision());
		try {
			// In the XACML standard, only-one-applicable is a policy-combining algorithm, not a
			// rule-combining one. The Policy constructor rejects it with a syntax-error status.
			policy("1.0:rule-combining-algorithm:only-one-applicable", both);
			fail("an unknown algorithm is a syntax error");
		} catch (org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException e) {
			assertEquals(Constants.STATUS_SYNTAXERROR, e.getStatusCode());
		}
	}

	@Test
	public void theDecisionPointAnswersFromThePoliciesItsCacheFinds() throws Exception {
		// Each row holds a case id, its expected decision and its status code. IIA004 is expected
		// to be Indeterminate because an attribute is missing.
		String[][] expected = { { "IIA001", "PERMIT", Constants.STATUS_OK.toString() },
				{ "IIA002", "DENY", Constants.STATUS_OK.toString() },
				{ "IIA003", "NOTAPPLICABLE", Constants.STATUS_OK.toString() },
				{ "IIA004", "INDETERMINATE", Constants.STATUS_MISSINGATTRIBUTE.toString() } };
		for (String[] c : expected) {
			// A new cache for each case means the PDP sees only that case's policy, loaded from a
			// local file.
			PolicyCache cache = new PolicyCache(new PolicyLoader());
			cache.AddPolicyCacheableItem(new PolicyCacheableItem(CASES + c[0] + "Policy.xml", PolicyLoader.LOCAL_FILE, cache));
			Result result = new PDP(cache, null).evaluate(request());
			assertEquals(c[0], c[1], result.getDecision().name());
			assertEquals(c[0], c[2], result.getStatus().getStatusCode().getValue().toString());
		}
		// A reference to an undefined variable is accepted when the policy is built. It only shows
		// at evaluation, as Indeterminate with a syntax-error status.
		Result undefined = policy("1.0:rule-combining-algorithm:deny-overrides",
				rule("Permit", "<Condition><VariableReference VariableId='nowhere'/></Condition>")).evaluate(request());
		assertEquals(Decision.INDETERMINATE, undefined.getDecision());
		assertEquals(Constants.STATUS_SYNTAXERROR, undefined.getStatus().getStatusCode().getValue());
	}

	@Test
	public void valuesAreConvertedToTheJavaTypeOfTheirDataType() throws Exception {
		assertEquals(new BigInteger("-42"), DataTypeRegistry.getTypedValue(
				DataTypeRegistry.getJavaType("http://www.w3.org/2001/XMLSchema#integer"), "-42"));
		XMLGregorianCalendar time = (XMLGregorianCalendar) DataTypeRegistry.getTypedValue(
				DataTypeRegistry.getJavaType(Constants.TYPE_TIME.toString()), "17:05:00");
		assertEquals(17, time.getHour());
		assertEquals(URI.create("urn:x"), DataTypeRegistry.getTypedValue(
				DataTypeRegistry.getJavaType("http://www.w3.org/2001/XMLSchema#anyURI"), "urn:x"));
		// Surrounding spaces and upper case are accepted, and the result is the shared TRUE
		// instance, not an equal copy.
		assertSame(AttributeValue.TRUE, AttributeValue.newInstance(Constants.TYPE_BOOLEAN, " TRUE "));
		// Each bad input must throw DataTypeMappingException: a decimal given as an integer, text
		// that is not a time, and an unknown type URI.
		for (String[] bad : new String[][] { { "http://www.w3.org/2001/XMLSchema#integer", "4.2" },
				{ "http://www.w3.org/2001/XMLSchema#time", "noon" }, { "urn:no-such-type", "x" } }) {
			try {
				AttributeValue.newInstance(URI.create(bad[0]), bad[1]);
				fail(bad[1]);
			} catch (DataTypeMappingException expected) {
			}
		}
	}

	@Test
	public void functionsAreFoundByTheirIdentifier() throws Exception {
		FunctionRegistry registry = FunctionRegistry.getInstance();
		AttributeValue read = AttributeValue.newInstance(URI.create(STRING), "read");
		// string-equal returns the shared TRUE instance, so assertSame holds. The first invoke
		// argument is null in these calls.
		assertSame(AttributeValue.TRUE, registry.lookup(URI.create(F + "string-equal")).invoke(null,
				new Object[] { read, AttributeValue.newInstance(URI.create(STRING), "read") }));
		// One-and-only returns the very element of a bag of one. A bag of two throws at
		// invocation.
		assertSame(read, registry.lookup(URI.create(F + "string-one-and-only")).invoke(null,
				new Object[] { new AttributeValue[] { read } }));
		try {
			registry.lookup(URI.create(F + "string-one-and-only")).invoke(null, new Object[] { new AttributeValue[] { read, read } });
			fail("a bag of two is not one and only");
		} catch (org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionInvokeException expected) {
		}
		try {
			// A function that is not provided fails at lookup, before any invocation.
			registry.lookup(URI.create(F + "string-regexp-match"));
			fail("not provided");
		} catch (XacmlFunctionLoadException expected) {
		}
	}

	@Test
	public void theDeployMonitorDeploysAPolicyDroppedIntoItsFolder() throws Exception {
		File policies = folder.newFolder("policies");
		PolicyCache cache = new PolicyCache(new PolicyLoader());
		// files that do not parse, end inside a tag or name no URI, seen first, do not stop the monitor
		Files.write(new File(policies, "broken.xml").toPath(), "<Policy></Wrong>".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(policies, "cut.xml").toPath(), "<Policy><Descri".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(policies, "badId.xml").toPath(), new String(Files.readAllBytes(new File(CASES + "IIA001Policy.xml").toPath()),
				StandardCharsets.UTF_8).replace("urn:beltavex:conformance:IIA001", "urn:x:not a uri").getBytes(StandardCharsets.UTF_8));
		// The monitor gets a 1 as its interval argument and runs on a daemon thread, so a monitor
		// that never stops cannot keep the JVM alive.
		Thread monitor = new Thread(new DeployMonitor(policies.getPath(), 1, cache));
		monitor.setDaemon(true);
		monitor.start();
		// The pause lets the monitor scan the three bad files before the valid policy arrives.
		Thread.sleep(1500);
		Files.copy(new File(CASES + "IIA001Policy.xml").toPath(), new File(policies, "IIA001Policy.xml").toPath());
		long deadline = System.currentTimeMillis() + 10000;
		// The test polls every 200 ms for up to 10 seconds until the cache's inverted table holds
		// the policy id from IIA001Policy.xml.
		while (!cache.getInvertedTable().containsKey(URI.create("urn:beltavex:conformance:IIA001"))) {
			assertTrue("not deployed", System.currentTimeMillis() < deadline);
			Thread.sleep(200);
		}
		// The PDP reads the same cache that the monitor filled, and expects the decision that
		// IIA001 gives when loaded directly.
		assertEquals(Decision.PERMIT, new PDP(cache, null).evaluate(request()).getDecision());
		// Interrupting the thread ends the monitor once the check is done.
		monitor.interrupt();
	}

	@Test
	public void generatedPoliciesAndRequestsAreEvaluated() throws Exception {
		String base = folder.getRoot().getPath();
		// The argument "3" makes the generator write under base/size3. The evaluator then reads
		// from the same base with the same size, and a generated request file must exist there.
		Generator.main(new String[] { "3", base });
		String printed = Printed.by(() -> EvaluationTest2.main(new String[] { "3", base }));
		assertTrue(printed, printed.contains("Evaluation :") && printed.contains("DENY ")
				&& new String(Files.readAllBytes(new File(base, "size3/requests/IID1Request.xml").toPath()),
						StandardCharsets.UTF_8).contains("Zaphod Beedlebrox1"));
	}
}

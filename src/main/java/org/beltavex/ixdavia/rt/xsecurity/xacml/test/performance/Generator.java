/*
 * Builds a synthetic data set for the performance tests: size XACML 2.0 policy files and size
 * request files. Each policy is assembled by splicing its 1-based number k between twelve fixed
 * text fragments, and each request by splicing k between three. The splicing makes request k
 * satisfy the target of policy k and of no other. Besides k, the only per-policy variation is the
 * effect of the second rule, chosen from k. Directories are created first, then every policy file
 * is written, then every request file.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.test.performance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes size policy files and size request files under &lt;folder&gt;/sizeN/policies and
 * requests; the arguments are the size (1000) and the folder (performance_test2).
 */
public class Generator {
	/**
	 * Number of policies and of requests to write. It also fixes the folder name, so a run with
	 * 250 writes 250 of each under a size250 folder.
	 */
	private static int size = 1000;
	/**
	 * Takes no input but its arguments and writes only files. An IOException from creating or
	 * writing any file ends the run, leaving the files already written in place.
	 */
	public static void main(String[] args) throws IOException {
		// Integer.parseInt runs before any directory is made, so a non-numeric value stops the run
		// with NumberFormatException and nothing is created. Zero or a negative value creates the
		// directories but writes no files.
		if (args.length > 0)
			size = Integer.parseInt(args[0]);
		// Uses the same naming rule as EvaluationTest2, which reads from the policies and requests
		// folders under this path. Both programs therefore need the same size and folder
		// arguments.
		String folder = (args.length > 1 ? args[1] : "performance_test2") + "/size" + size;
		// mkdirs also creates missing parent folders, and it returns false without throwing when
		// the folder already exists, so a rerun writes into the existing folders.
		new File(folder + "/policies").mkdirs();
		new File(folder + "/requests").mkdirs();
		// start to construct policy
		
		// construction part1
		String policyPart1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" + 
						"<Policy\r\n" + 
						"	xmlns=\"urn:oasis:names:tc:xacml:2.0:policy:schema:os\"\r\n" + 
						"	xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\r\n" + 
						"	xsi:schemaLocation=\"urn:oasis:names:tc:xacml:2.0:policy:schema:os access_control-xacml-2.0-policy-schema-os.xsd\"\r\n" + 
						"	PolicyId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:IID";
		// construction part2
		String policyPart2 = ":policy\"\r\n" +
						"	RuleCombiningAlgId=\"urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:deny-overrides\">\r\n" + 
                        "<Description>\r\n" +
                        "	Policy for Conformance Test IID";
		// construction part 3
		String policyPart3 = ".\r\n" +
							"</Description>\r\n" + 
							"<Target>\r\n" +
							"	<Subjects>\r\n" +
							"		<Subject>\r\n" + 
							"			<SubjectMatch MatchId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">\r\n" +
							"				<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">Zaphod Beedlebrox";
		// construction part 4
		String policyPart4 =	"</AttributeValue>\r\n" +
									"				<SubjectAttributeDesignator\r\n" +
									"					AttributeId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:test\" DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>\r\n" +
									"			</SubjectMatch>\r\n" +
									"		</Subject>\r\n" +
									"	</Subjects>\r\n" +
									"	<Resources>\r\n" +
									"		<Resource>\r\n" +
									"			<ResourceMatch MatchId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">\r\n" +
									"				<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">resource";
		// construction part5
		String policyPart5	=	"</AttributeValue>\r\n" + 
										"				<ResourceAttributeDesignator\r\n" +
										"					AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:resource-id\" DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>\r\n" +
										"			</ResourceMatch>\r\n" +
										"		</Resource>\r\n" +
										"	</Resources>\r\n" +
										"</Target>\r\n" +
										"<Rule\r\n" +
										"	RuleId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:rule1\"\r\n" +
										"	Effect=\"Permit\">\r\n" + 
										"	<Description>\r\n" +
										"		A subject who is at least 55 years older than Bart\r\n" +
										"		Simpson may read Bart Simpson's medical record.\r\n" +
										"	</Description>\r\n" +
										"<Target>\r\n" +
										"	<Resources>\r\n" +
										"		<Resource>\r\n" +
										"			<ResourceMatch MatchId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">\r\n" +
										"				<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">resource";
		// construction part6
		String policyPart6	=	"</AttributeValue>\r\n" +
										"				<ResourceAttributeDesignator\r\n" +
										"					AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:resource-id\" DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>\r\n" +
										"			</ResourceMatch>\r\n" +
										"		</Resource>\r\n" +
										"	</Resources>\r\n" +
										"</Target>\r\n" +
										"	<Condition>\r\n" +
										"		<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:integer-greater-than-or-equal\">\r\n" +
										"			<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:integer-subtract\">\r\n" +
										"				<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:integer-one-and-only\">\r\n" +
										"					<SubjectAttributeDesignator AttributeId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:age\"\r\n" +
										"						DataType=\"http://www.w3.org/2001/XMLSchema#integer\"/>\r\n" +
										"				</Apply>\r\n" +
										"				<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:integer-one-and-only\">\r\n" +
										"					<EnvironmentAttributeDesignator AttributeId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:bart-simpson-age\"\r\n" +
										"						DataType=\"http://www.w3.org/2001/XMLSchema#integer\"/>\r\n" +
										"				</Apply>\r\n" +
										"			</Apply>\r\n" +
										"			<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#integer\">55</AttributeValue>\r\n" +
										"		</Apply>\r\n" +
										"	</Condition>\r\n" +
										"</Rule>\r\n" +
										"<Rule\r\n" +
										"	RuleId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:rule2\"\r\n" +
										"	Effect=\"";
		// construction part 7
		String policyPart7 = 	"\">\r\n" +
										"<Target>\r\n" +
										"	<Resources>\r\n" +
										"		<Resource>\r\n" +
										"			<ResourceMatch MatchId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">\r\n" +
										"				<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">resource";
		// construction part 8
		String policyPart8 = 	"</AttributeValue>\r\n" +
										"				<ResourceAttributeDesignator\r\n" +
										"					AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:resource-id\" DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>\r\n" +
										"			</ResourceMatch>\r\n" +
										"		</Resource>\r\n" +
										"	</Resources>\r\n" +
										"</Target>\r\n" +
										"	<Condition>\r\n" +
										"		<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">\r\n" +
										"			<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:string-one-and-only\">\r\n" +
										"				<SubjectAttributeDesignator AttributeId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:test\"\r\n" +
										"					DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>\r\n" +
										"			</Apply>\r\n" +
										"			<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">Zaphod Beedlebrox";
		// construction part 9
		String policyPart9 = 	"</AttributeValue>\r\n" +
										"		</Apply>\r\n" +
										"	</Condition>\r\n" +
										"</Rule>\r\n" +
										"<Rule\r\n" +
										"	RuleId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:rule3\"\r\n" +
										"	Effect=\"Permit\">\r\n" +
										"<Target>\r\n" +
										"	<Resources>\r\n" +
										"		<Resource>\r\n" +
										"			<ResourceMatch MatchId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">\r\n" +
										"				<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">resource";
		// construction part 10
		String policyPart10 = "</AttributeValue>\r\n" +
										"				<ResourceAttributeDesignator\r\n" +
										"					AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:resource-id\" DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>\r\n" +
										"			</ResourceMatch>\r\n" +
										"		</Resource>\r\n" +
										"	</Resources>\r\n" +
										"</Target>\r\n" +
										"	<Condition>\r\n" +
										"		<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">\r\n" +
										"			<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:string-one-and-only\">\r\n" +
										"				<ActionAttributeDesignator AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:action-id\"\r\n" +
										"					DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>\r\n" +
										"			</Apply>\r\n" +
										"			<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">read</AttributeValue>\r\n" +
										"		</Apply>\r\n" +
										"	</Condition>\r\n" +
										"</Rule>\r\n" +
										"<Rule\r\n" +
										"	RuleId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:rule4\"\r\n" +
										"	Effect=\"Permit\">\r\n" +
										"<Target>\r\n" +
										"	<Resources>\r\n" +
										"		<Resource>\r\n" +
										"			<ResourceMatch MatchId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">\r\n" +
										"				<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">resource";
		// construction part 11
		String policyPart11 = "</AttributeValue>\r\n" +
										"				<ResourceAttributeDesignator\r\n" +
										"					AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:resource-id\" DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>\r\n" +
										"			</ResourceMatch>\r\n" +
										"		</Resource>\r\n" +
										"	</Resources>\r\n" +
										"</Target>\r\n" +
										"	<Condition>\r\n" +
										"		<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:time-greater-than-or-equal\">\r\n" +
										"			<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:time-one-and-only\">\r\n" +
										"				<EnvironmentAttributeDesignator AttributeId=\"urn:oasis:names:tc:xacml:1.0:environment:current-time\"\r\n" +
										"					DataType=\"http://www.w3.org/2001/XMLSchema#time\"/>\r\n" +
										"			</Apply>\r\n" +
										"			<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#time\">09:00:00</AttributeValue>\r\n" +
										"		</Apply>\r\n" +
										"	</Condition>\r\n" +
										"</Rule>\r\n" +
										"<Rule\r\n" +
										"	RuleId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:rule5\"\r\n" +
										"	Effect=\"Permit\">\r\n" + 
										"<Target>\r\n" +
										"	<Resources>\r\n" +
										"		<Resource>\r\n" +
										"			<ResourceMatch MatchId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">\r\n" +
										"				<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">resource";
		// construction part 12
		String policyPart12	= "</AttributeValue>\r\n" +
										"				<ResourceAttributeDesignator\r\n" +
										"					AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:resource-id\" DataType=\"http://www.w3.org/2001/XMLSchema#string\"/>\r\n" +
										"			</ResourceMatch>\r\n" +
										"		</Resource>\r\n" +
										"	</Resources>\r\n" +
										"</Target>\r\n" +
										"	<Condition>\r\n" +
										"		<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:time-less-than-or-equal\">\r\n" +
										"			<Apply FunctionId=\"urn:oasis:names:tc:xacml:1.0:function:time-one-and-only\">\r\n" +
										"			<EnvironmentAttributeDesignator AttributeId=\"urn:oasis:names:tc:xacml:1.0:environment:current-time\"\r\n" +
										"				DataType=\"http://www.w3.org/2001/XMLSchema#time\"/>\r\n" +
										"			</Apply>\r\n" +
										"			<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#time\">17:00:00</AttributeValue>\r\n" +
										"		</Apply>\r\n" +
										"	</Condition>\r\n" +
										"</Rule>\r\n" +
										"</Policy>";
		
		// Policy k (k = i + 1) is written to IID<k>Policy.xml. k is spliced ten times: into the
		// PolicyId and the description, and as the suffix of the subject string in the policy
		// target and in rule 2's condition. It also becomes the suffix of resource in the policy
		// target and in the targets of all five rules, so every resource match in policy k expects
		// resource<k>.
		for(int i = 0; i < size; i++){
			File policyFile = new File(folder + "/policies/IID" + (i + 1) + "Policy.xml");
			// FileOutputStream creates the file or truncates an existing one, so a rerun with the
			// same size replaces old files instead of appending. Files numbered above a smaller
			// new size are left as they were.
			FileOutputStream policyOut = new FileOutputStream(policyFile);
			
			String effect;
			
			// Only rule 2's effect varies: Deny when i is a multiple of 3, Permit otherwise. For
			// size 10, indices 0, 3, 6 and 9 give Deny in IID1, IID4, IID7 and IID10, and the
			// other six policies get Permit.
			if(i % 3 == 0){
				effect = "Deny";
			}else{
				effect = "Permit";
			}
			
			// Rule 1 permits when the subject's age minus an environment age attribute is at least
			// 55. Rule 2 compares the subject test attribute with the same suffixed string used in
			// the target. Rule 3 permits for action read. Rules 4 and 5 permit when current-time
			// is at or after 09:00:00 and at or before 17:00:00. The policy combines the rules
			// with deny-overrides, so when rule 2 carries Deny and applies, the policy's result is
			// Deny whatever the other rules give.
			String policy = policyPart1 + (i + 1) + policyPart2 + (i + 1) + policyPart3 + 
								(i + 1) + policyPart4 + (i + 1) + policyPart5 + (i + 1) + policyPart6 + 
								effect + policyPart7 + (i + 1) + policyPart8 + (i + 1) + policyPart9 + 
								(i + 1) + policyPart10 + (i + 1) + policyPart11 + (i + 1) + policyPart12;
			// getBytes uses the platform default charset while the header declares UTF-8. The
			// content is ASCII, so the bytes match either way. The stream is flushed and then
			// closed.
			policyOut.write(policy.getBytes());
			policyOut.flush();
			policyOut.close();
		}
		
		// end of construction
		String requestPart1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" +
									"<Request\r\n" +
									"	xmlns=\"urn:oasis:names:tc:xacml:2.0:context:schema:os\"\r\n" +
									"	xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\r\n" +
									"	xsi:schemaLocation=\"urn:oasis:names:tc:xacml:2.0:context:schema:os access_control-xacml-2.0-context-schema-os.xsd\">\r\n" +
									"	<Subject>\r\n" +
									"		<Attribute\r\n" +
									"			AttributeId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:age\"\r\n" +
									"			DataType=\"http://www.w3.org/2001/XMLSchema#integer\">\r\n" +
									"			<AttributeValue>45</AttributeValue>\r\n" +
									"		</Attribute>\r\n" +
									"		<Attribute\r\n" +
									"			AttributeId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:test\"\r\n" +
									"			DataType=\"http://www.w3.org/2001/XMLSchema#string\">\r\n" +
									"			<AttributeValue>Zaphod Beedlebrox";
		// construction part2
		String requestPart2 = "</AttributeValue>\r\n" +
									"		</Attribute>\r\n" +
									"	</Subject>\r\n" +
									"	<Resource>\r\n" +
									"		<Attribute\r\n" +
									"			AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:resource-id\"\r\n" +
									"			DataType=\"http://www.w3.org/2001/XMLSchema#string\">\r\n" +
									"			<AttributeValue>resource";
		// construction part3
		String requestPart3 = "</AttributeValue>\r\n" +
									"		</Attribute>\r\n" +
									"	</Resource>\r\n" +
									"	<Environment>\r\n" +
									"		<Attribute\r\n" +
									"			AttributeId=\"urn:oasis:names:tc:xacml:2.0:conformance-test:bart-simpson-age\"\r\n" +
									"			DataType=\"http://www.w3.org/2001/XMLSchema#integer\">\r\n" +
									"			<AttributeValue>10</AttributeValue>\r\n" +
									"		</Attribute>\r\n" +
									"	</Environment>\r\n" +
									"	<Action>\r\n" +
									"		<Attribute\r\n" +
									"			AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:action-id\"\r\n" +
									"			DataType=\"http://www.w3.org/2001/XMLSchema#string\">\r\n" +
									"			<AttributeValue>read</AttributeValue>\r\n" +
									"		</Attribute>\r\n" +
									"	</Action>\r\n" +
									"</Request>";
		
		// Every request carries the same fixed values: subject age 45, an environment age
		// attribute of 10, and action read. Only the subject test string and the resource id
		// change with k. Against policy k, rule 1 computes 45 - 10 = 35, which is below 55, so it
		// does not permit. Rules 2 and 3 match, and rules 4 and 5 rest on a current-time value the
		// request does not carry.
		for(int i = 0; i < size; i ++){
			// Request k goes to IID<k>Request.xml, so its number pairs with IID<k>Policy.xml
			// written above.
			File requestFile = new File(folder + "/requests/IID" + (i + 1) + "Request.xml");
			// Each file is opened, written, flushed and closed within one iteration, so at most
			// one output file is open at a time.
			FileOutputStream requestOut = new FileOutputStream(requestFile);
			
			// k is spliced twice, as the suffix of the subject test string and of the resource id.
			// For k = 7 the request carries resource7 and matches only policy 7's target, since
			// string-equal treats resource7 and resource70 as different.
			String req = requestPart1 + (i + 1) + requestPart2 + (i + 1) + requestPart3;
			requestOut.write(req.getBytes());
			requestOut.flush();
			requestOut.close();
		}

	}
}

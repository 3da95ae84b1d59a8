/*
 * Runs XACML conformance cases from a directory. Files ending in Policy.xml, Request.xml and
 * Response.xml are collected into three lists, sorted, and paired by index. For each case, the
 * policy is evaluated against the request, and its decision is printed next to the Decision text
 * taken from the response file, so the two can be compared by eye.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.test.conformance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.beltavex.ixdavia.rt.metaset.MetasetParser;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Request;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.Policy;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.LoggerFactory;

public class ConformanceTest {
	/**
	 * Relative path, resolved against the working directory, used when no argument is given.
	 */
	private static final String TEST_CASE_DATA_PATH = "caseNew"; // eclipse目录

	private static MetasetParser builder = MetasetParserFactory
			.getMetasetParser();
	private static Logger logger = LoggerFactory
			.getLogger(ConformanceTest.class);

	/**
	 * 综合测试，用例中用.xml结尾的文件，分别作为Policy、Request、Response处理
	 * 
	 * @param args
	 * @throws DataTypeMappingException
	 * @throws PolicySyntaxErrorException
	 * @throws IndeterminateException
	 * @throws MetasetParsingException
	 */
	public static void main(final String[] args) throws MetasetParsingException,
			FileNotFoundException, PolicySyntaxErrorException,
			DataTypeMappingException, IndeterminateException {
		List<String> policyList = new ArrayList<String>();
		List<String> requestList = new ArrayList<String>();
		List<String> responseList = new ArrayList<String>();
		// A first command-line argument, if present, replaces the default directory.
		File dir = new File(args.length > 0 ? args[0] : TEST_CASE_DATA_PATH);
		// new File never returns null. A missing path or a plain file fails isDirectory and ends
		// the run.
		if (dir == null || !dir.isDirectory()) {
			logger.info("Wrong test case data path.");
			return;
		}
		// 查找文件
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			String fileName = files[i].getName();
			// The else-if chain puts each file in at most one list; other files are ignored.
			if (fileName.endsWith("Policy.xml"))
				policyList.add(files[i].getAbsolutePath());
			else if (fileName.endsWith("Request.xml"))
				requestList.add(files[i].getAbsolutePath());
			else if (fileName.endsWith("Response.xml"))
				responseList.add(files[i].getAbsolutePath());
		}
		String[] policyFiles = policyList.toArray(new String[0]);
		String[] requestFiles = requestList.toArray(new String[0]);
		String[] responseFiles = responseList.toArray(new String[0]);
		// check
		if (policyFiles.length != requestFiles.length || requestFiles.length != responseFiles.length) {
			// Unequal counts stop the whole run before any case is evaluated, for example 3
			// policies, 3 requests and 2 responses.
			logger.info("Test case data has been destroyed. Number error[Policy file :"
							+ policyFiles.length + ", Request file :"
							+ requestFiles.length + ", Response file :"
							+ responseFiles.length + "].");
			return;
		}
		// sort
		Arrays.sort(policyFiles);
		// Sorting by full path lines up files that share a prefix, so index i holds
		// C00001Policy.xml, C00001Request.xml and C00001Response.xml together.
		Arrays.sort(requestFiles);
		Arrays.sort(responseFiles);
		File policyFile;
		File requestFile;
		File responseFile;
		String caseCode = null;
		Policy policy = null;
		IRequest request = null;
		Result result = null;
		Metaset responseMetaset = null;
		String expectedResult = null;
		int size = policyFiles.length;
		Metaset policyMetaset, requestMetaset;
		
		for (int i = 0; i < size; i++) {
			try {
				policyFile = new File(policyFiles[i]);
				requestFile = new File(requestFiles[i]);
				responseFile = new File(responseFiles[i]);
				// The case code is the first six characters of the file name. Names ending in
				// Policy.xml are at least ten characters long, so substring cannot fail here.
				caseCode = policyFile.getName().substring(0, 6);
				if (!caseCode.equals(requestFile.getName().substring(0, 6))
						|| !caseCode.equals(responseFile.getName().substring(0,
								6))) {
					logger.info("Test case data has been destroyed. Match error!");
					// A prefix mismatch returns from main, so none of the later cases run.
					return;
				}
				System.out.println(caseCode);
				
				policyMetaset = builder.parse(new FileInputStream(policyFile));
				requestMetaset = builder.parse(new FileInputStream(requestFile));
				responseMetaset = builder.parse(new FileInputStream(responseFile));
				
				policy = new Policy(policyMetaset);
				request = new Request(requestMetaset);
				
				// An IndeterminateException or any other failure is caught below, and the loop
				// moves on to the next case.
				result = policy.evaluate(request);
				// check result
				String actualResult = null;
				// Any decision not listed leaves actualResult null, which prints as "null".
				switch (result.getDecision()) {
				case PERMIT:
					actualResult = "Permit";
					break;
				case DENY:
					actualResult = "Deny";
					break;
				case INDETERMINATE:
					actualResult = "Indeterminate";
					break;
				case NOTAPPLICABLE:
					actualResult = "NotApplicable";
					break;
				default:
					break;
				}
				// Takes the trimmed text of the first Decision under Result. If no such element
				// exists, get(0) throws and the case is reported by the catch block.
				expectedResult = responseMetaset.filter(".\\Result\\Decision").elements().get(0).getText().trim();
				System.out.println("\tActualResult: " + actualResult);
				System.out.println("\tExpectedResult: " + expectedResult);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}

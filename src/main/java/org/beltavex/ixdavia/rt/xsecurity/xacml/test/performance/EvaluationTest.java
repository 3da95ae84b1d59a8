/*
 * Measures how long a PDP takes to evaluate 500 requests picked at random from a set of parsed
 * request files, against policies registered in a PolicyCache. main takes an optional policy
 * directory and an optional request directory. It registers every entry of the first with the
 * cache and parses every file of the second into a Request. It then picks 500 indices and times
 * only the evaluation loop, so parsing, cache setup and index generation all happen before the
 * clock starts. Only the last decision is printed.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.test.performance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.beltavex.ixdavia.rt.metaset.MetasetParser;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Request;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.CacheOverflowException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.UnsuportedLocationTypeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionInvokeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionLoadException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyCache;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyCacheableItem;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyLoader;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.PDP;

public class EvaluationTest {	
	/**
	 * Parser from MetasetParserFactory, reused for every request file parsed in main.
	 */
	private static MetasetParser builder = MetasetParserFactory.getMetasetParser();
	
	public static void main(String[] args) throws MetasetParsingException, 
										PolicySyntaxErrorException, 
										DataTypeMappingException, 
										IndeterminateException, 
										UnsuportedLocationTypeException, 
										CacheOverflowException, 
										FileNotFoundException, 
										XacmlFunctionLoadException, 
										XacmlFunctionInvokeException {
		/********************** Prepare data and start the test *****************/
		String dir = args.length > 0 ? args[0] : "performance_test1/size10";
		// The cache is built on this loader and must exist before any item is added, because each
		// PolicyCacheableItem is constructed with the cache itself.
		PolicyLoader loader = new PolicyLoader();
		PolicyCache cache = new PolicyCache(loader);
		List<String> paths = new ArrayList<String>();
		
		
		File file = new File(dir);
		
		// If the path is missing or names a plain file, nothing is registered and the PDP
		// evaluates against an empty cache.
		if(file.isDirectory()){
			File[] policies = file.listFiles();
			for(int i = 0; i < policies.length; i++){
				File policy = policies[i];
				paths.add(policy.getAbsolutePath());
			}
		}
		
		for(String path : paths){
			cache.AddPolicyCacheableItem(new PolicyCacheableItem(path, "local_file", cache));
		}
		
		PDP pdp = new PDP(cache, null);
		
		// load requests
		File requestFileDir = new File(args.length > 1 ? args[1] : "performance_test1/requests");
		File[] files = requestFileDir.listFiles();
		
		IRequest[] requests = new IRequest[files.length];
		for(int i = 0; i < requests.length; i++){
			
			Metaset requestMetaset = builder.parse(new FileInputStream(files[i]));
			requests[i] = new Request(requestMetaset);
		}
		
		// generate random indecies in order to imitate random accessing of requests
		Random random = new Random();
		int[] randomIndexes = new int[500];
		int range = requests.length;
		for(int i = 0; i < 500; i++){
			// nextFloat lies in [0, 1), so the cast gives 0 to 9999 before the modulo. With
			// nextFloat 0.4321 and 7 requests, 4321 % 7 = 2.
			randomIndexes[i] = ((int) (random.nextFloat() * 10000)) % range;
		}
		
		Result result = null;
		
		long start = System.currentTimeMillis();
		for(int i = 0; i < 500; i++){
			result = pdp.evaluate(requests[randomIndexes[i]]);
		}
		long end = System.currentTimeMillis();
		
		System.out.println(end - start);
		
		System.out.println(result.getDecision());
		
	}
}

/*
 * Times policy loading and request evaluation separately. The data set is laid out as
 * <folder>/size<N>/policies and <folder>/size<N>/requests, the same layout Generator writes. main
 * registers every policy file with a PolicyCache under one timer and parses 500 requests picked at
 * random from the request files. It evaluates them all through a PDP under a second timer, then
 * prints every Result followed by the evaluation time. Request parsing and result printing sit
 * outside both timers.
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

public class EvaluationTest2 {
	private static MetasetParser builder = MetasetParserFactory.getMetasetParser();
	/**
	 * Count N used in the folder name and as the exclusive upper bound for random request indices;
	 * args[0] replaces it. It must not exceed the number of request files.
	 */
	private static int size = 100;
	
	public static void main(String[] args) throws MetasetParsingException, 
										PolicySyntaxErrorException, 
										DataTypeMappingException, 
										IndeterminateException, 
										UnsuportedLocationTypeException, 
										CacheOverflowException, 
										XacmlFunctionLoadException, 
										FileNotFoundException, XacmlFunctionInvokeException {								
		/********************** Prepare data and start the test *****************/

		if (args.length > 0)
			size = Integer.parseInt(args[0]);
		// With no arguments this gives performance_test2/size100; with arguments 500 and data it
		// gives data/size500.
		String folder = (args.length > 1 ? args[1] : "performance_test2") + "/size" + size;
		String dir = folder + "/policies";
		PolicyLoader loader = new PolicyLoader();
		PolicyCache cache = new PolicyCache(loader);
		List<String> paths = new ArrayList<String>();
		
		
		File file = new File(dir);
		
		if(file.isDirectory()){
			File[] policies = file.listFiles();
			for(int i = 0; i < policies.length; i++){
				File policy = policies[i];
				paths.add(policy.getAbsolutePath());
			}
		}

		long start = System.currentTimeMillis();
		for(String path : paths){
			cache.AddPolicyCacheableItem(new PolicyCacheableItem(path, "local_file", cache));
		}
		long end = System.currentTimeMillis();
		
		System.out.println("Loading policy: " + (end - start) + " milliseconds.");
		
		PDP pdp = new PDP(cache, null);
		
		// load requests
		File requestFileDir = new File(folder + "/requests");
		// listFiles returns entries in no guaranteed order, so an index picks some request file,
		// not necessarily the one numbered index + 1.
		File[] files = requestFileDir.listFiles();
		
		// generate request randomly
		IRequest[] requests = new IRequest[500];
		for(int i = 0; i < 500; i++){
			Random r = new Random();
			// (r.nextDouble() * size) is the random number
			int index = (int) (r.nextDouble() * size);
			
			Metaset requestMetaset = builder.parse(new FileInputStream(files[index]));
			requests[i] = new Request(requestMetaset);
		}
		
		Result[] results = new Result[500];
		start = System.currentTimeMillis();
		for(int i = 0; i < 500; i++){
			results[i] = pdp.evaluate(requests[i]);
		}
		end = System.currentTimeMillis();
		
		String output = "";
		for(Result result : results){
			// The string is built after the timer has stopped, so output cost stays out of the
			// measured time.
			output += result + "\n";
		} 
		System.out.print(output);
		
		System.out.println("Evaluation :" + (end - start) + " milliseconds.");
	}
}

/*
 * Parses every file in a request folder into a Request through one shared MetasetParser, then
 * sends 500 randomly chosen requests to the PolicyEngine singleton. Only the evaluation loop is
 * timed, and the decision of the last result is printed. Parsing and construction errors are
 * printed and do not stop the run.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.test.performance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Random;

import org.beltavex.ixdavia.rt.metaset.MetasetParser;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Request;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.PolicyEngine;

public class TestforEngine {

    /**
     * 模拟装载求解测试集
     */
    private static MetasetParser builder = MetasetParserFactory.getMetasetParser();
    public static void main(String[] args) {
        File requestFileDir = new File(args.length > 0 ? args[0] : "performance_test1/requests");
        File[] files = requestFileDir.listFiles();
        IRequest[] requests = new IRequest[files.length];
        int i = 0;
        for(i = 0; i< requests.length;i++)
        {
            Metaset requestMetaset = null;
            
            try 
            {
                // If parsing fails, requestMetaset stays null and that null is still passed to the
                // Request constructor below.
                requestMetaset = builder.parse(new FileInputStream(files[i]));
            } 
            catch (MetasetParsingException e) 
            {
                e.printStackTrace();
            } 
            catch (FileNotFoundException e) 
            {
                e.printStackTrace();
            }
            try 
            {
                // A constructor exception leaves requests[i] as null, and a later evaluation may
                // pick that slot.
                requests[i] = new Request(requestMetaset);
            } 
            catch (PolicySyntaxErrorException e) 
            {
                e.printStackTrace();
            } 
            catch (DataTypeMappingException e) 
            {
                e.printStackTrace();
            }
        }
        Random random = new Random();
        int[] a = new int[500];
        int range = requests.length;
        for (int i1 = 0; i1 < 500; i1 ++)
        {
            // nextFloat is in [0,1), so the product truncates to 0..9999 before the modulo. For
            // example, with 7 requests and 0.4321, this gives 4321 % 7 = 2. An empty folder makes
            // range zero, and the modulo then throws ArithmeticException.
            a[i1] = ((int)(random.nextFloat()*10000))%range;
        }
        Result r = null;
        long start = System.currentTimeMillis();
        for(int i1 = 0; i1 < 500; i1++)
        {
            // r is overwritten on each pass, so only the last result survives the loop.
            r = PolicyEngine.getInstance().evaluate(requests[a[i1]]);
        }
        long end = System.currentTimeMillis();
        System.out.println(end -start);
        System.out.println(r.getDecision());
        System.out.print("The Call of the PolicyEngine is running!");

    }

}

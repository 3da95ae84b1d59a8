/*
 * Loads every entry of a policy folder into a PolicyCache backed by a PolicyLoader, timing only
 * the additions and then printing the cache's contents. Entry paths are collected first so that
 * directory listing stays outside the measured interval. Any loading or cache exception ends the
 * run, because main declares them all.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.test.performance;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.CacheOverflowException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.UnsuportedLocationTypeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyCache;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyCacheableItem;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyLoader;

/**
 * 模拟装载测试集，并使用完整的缓存维护流程
 *
 */
public class LoadTest {
    
    public static void main(String[] args) throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException, CacheOverflowException, IOException {
        // The policy folder, relative to the working directory, is the first argument.
        String dir = args.length > 0 ? args[0] : "performance_test1/size10";
        
        PolicyLoader loader = new PolicyLoader();
        PolicyCache cache = new PolicyCache(loader);
        List<String> paths = new ArrayList<String>();
        File file = new File(dir);
        // When the path is missing or is a plain file, paths stays empty, so the timed loop adds
        // nothing and the printed time is close to zero.
        if(file.isDirectory())
        {
            File[] policies = file.listFiles();
            for(int i = 0; i < policies.length; i ++)
            {
                File policy = policies[i];
                // listFiles returns every entry, including subdirectories, and each one becomes a
                // candidate policy path.
                paths.add(policy.getAbsolutePath());
            }
        }
        //记录开始时间
        long start = System.currentTimeMillis();
        for(String path:paths)
        {
            // Each item gets the cache itself as a constructor argument as well as being added to
            // it, with "local_file" as its location type.
            cache.AddPolicyCacheableItem(new PolicyCacheableItem(path, "local_file", cache));
        }
        //记录终止时间
        long end = System.currentTimeMillis();
        // Prints the elapsed milliseconds of the add loop alone.
        System.out.println(end - start);
            
        cache.dump_detail(System.out);
}
}

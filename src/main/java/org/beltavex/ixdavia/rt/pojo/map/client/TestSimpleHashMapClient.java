/*
 * Calls a remote chech operation over RPC at a fixed local address, sending one map as the sole
 * argument and reading the reply back as a HashMap of strings; main builds a two-entry map, calls
 * it and prints both values.
 */
package org.beltavex.ixdavia.rt.pojo.map.client;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.rpc.client.RPCServiceClient;
import org.beltavex.ixdavia.rt.xom.QName;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

public class TestSimpleHashMapClient {

    RPCServiceClient client;

    public TestSimpleHashMapClient() {
        client = new RPCServiceClient("http://localhost:8091/SimpleHashMap");
    }

    public Map chech(Map input) throws Exception {
        Object[] opArgs = {input};

        QName op = new QName("http://map.pojo.rt.ixdavia.beltavex.org", "chech");
        
        // Expected return type: HashMap<String, String>
        Type[] types = {String.class, String.class};
        // Describes HashMap<String, String> so the reply can be converted to that generic type.
        ParameterizedTypeImpl type = ParameterizedTypeImpl.make(HashMap.class, types, Map.class);
        Type[] returnTypes = {type};

        Object[] response = client.invokeBlocking(op, opArgs, returnTypes);
        // Only the first element of the response is used, cast to Map unchecked.
        Map result = (Map) response[0];
        return result;
    }

    public static void main(String args[]) throws Exception {
        TestSimpleHashMapClient client = new TestSimpleHashMapClient();
        Map<String, String> map = new HashMap<>();
        map.put("1", "hello");
        map.put("2", "world");

        Map m = client.chech(map);

        System.out.println(m.get("1"));
        System.out.println(m.get("2"));
    }
}

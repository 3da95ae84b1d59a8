/*
 * Maps XML-style request messages onto calls of a shared TestWS object and wraps each int result
 * in a response message. Each operation reads the first two elements that msg.filter returns as
 * ints and calls the matching TestWS method. It then returns a "<op>Response" element that holds
 * one "<op>Return" child typed xsd:int.
 */
package org.beltavex;

import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class TestWSMapping {

   /**
    * Static, so every TestWSMapping object calls the same TestWS instance and shares any state it
    * keeps.
    */
   private static TestWS instance = new TestWS();

   private MetasetBuilder metBuilder = MetasetBuilder.getInstance();

   public Metaset add(Metaset msg) {

      // unmarshalling
      List<Metaset> params = msg.filter(".\\*").elements();
      // Operands are taken by position, not by name. Fewer than two elements throws
      // IndexOutOfBoundsException, and text that is not an integer throws NumberFormatException.
      int param0 = Integer.parseInt(params.get(0).getText());
      int param1 = Integer.parseInt(params.get(1).getText());

      // call the web service operation
      int addReturn = instance.add(param0, param1);

      // marshalling the return value
      Metaset response = metBuilder.newMetaset("addResponse");
      Metaset ret = metBuilder.newMetaset("addReturn");
      // Tags the return element with an xsi:type attribute of xsd:int, under the namespace URI
      // given here.
      ret.add(metBuilder.newAttribute(new QName("http://www.w3.org/2000/10/XMLSchema-instance",
            "type", "xsi"), "xsd:int"));
      // Concatenating with "" gives the decimal form; a result of -12 becomes the text "-12".
      ret.setText("" + addReturn);
      response.add(ret);
      return response;
   }

   public Metaset sub(Metaset msg) {

      // unmarshalling
      List<Metaset> params = msg.filter(".\\*").elements();
      int param0 = Integer.parseInt(params.get(0).getText());
      int param1 = Integer.parseInt(params.get(1).getText());

      // call the web service operation
      int subReturn = instance.sub(param0, param1);

      // marshalling the return value
      Metaset response = metBuilder.newMetaset("subResponse");
      Metaset ret = metBuilder.newMetaset("subReturn");
      ret.add(metBuilder.newAttribute(new QName("http://www.w3.org/2000/10/XMLSchema-instance",
            "type", "xsi"), "xsd:int"));
      // Same marshalling as add, so both responses share one shape and differ only in element
      // names.
      ret.setText("" + subReturn);
      response.add(ret);
      return response;
   }

}

/*
 * Adapts a message tree to a call on one static Deduction shared by every mapping: it reads the
 * account and amount from the first two children of the incoming message and wraps the boolean
 * result in a deductResponse message.
 */
package credit.card;

import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

public class DeductionMapping {

    private static Deduction instance = new Deduction();
    private MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetasetBuilder();

    public Metaset deduct(Metaset msg) {
        List<Metaset> params = msg.filter(".\\*").getChildrens();
        String param0 = String.valueOf(params.get(0).getValue());
        // A non-numeric second child makes parseFloat throw, and fewer than two children makes get
        // throw.
        float param1 = Float.parseFloat(params.get(1).getValue());

        boolean deductReturn = instance.deduct(param0, param1);

        Metaset response = metBuilder.newMetaset("deductResponse");
        Metaset ret = metBuilder.newMetaset("deductReturn");
        ret.addAttribute(metBuilder.newAttribute(new QName("http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"), "xsd:boolean"));
        ret.setValue("" + deductReturn);
        response.addChildren(ret);

        return response;
    }
}

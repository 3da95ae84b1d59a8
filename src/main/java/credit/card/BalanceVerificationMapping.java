/*
 * Adapts a Metaset request to the balance check. It reads the account number and amount from the
 * request's children, asks a shared checker, and wraps the boolean result in a verifyResponse
 * holding an xsi-typed verifyReturn child.
 */
package credit.card;

import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

public class BalanceVerificationMapping {


    /**
     * One checker is shared by every mapping object, so all of them see the same balances.
     */
    private static BalanceVerification instance = new BalanceVerification();




    private MetasetBuilder metBuilder = null;


    public BalanceVerificationMapping()
    {

        metBuilder = MetasetBuilderFactory.newInstance().newMetasetBuilder();


    }


    public Metaset verify(Metaset msg) {


        // request parameters in order: account number, amount
        List<Metaset> params = msg.filter(".\\*").getChildrens();
        String accountNumber = String.valueOf(params.get(0).getValue());
        // A non-numeric amount makes parseFloat throw NumberFormatException.
        float amount = Float.parseFloat(params.get(1).getValue());


        boolean verifyReturn = instance.verify(accountNumber, amount);

        Metaset response = metBuilder.newMetaset("verifyResponse");
        Metaset ret =  metBuilder.newMetaset("verifyReturn");
        ret.addAttribute(metBuilder.newAttribute(new QName("http://www.w3.org/2000/10/XMLSchema-instance","type","xsi"), "xsd:boolean"));
        // The boolean becomes the text "true" or "false".
        ret.setValue(verifyReturn + "");

        response.addChildren(ret);


        return response;
    }
}

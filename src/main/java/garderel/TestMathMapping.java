/*
 * Turns SOAP-style request trees, held as Metaset objects, into calls on TestMath and wraps each
 * result in a new response tree. Each public method passes the pattern Envelope\Body\<its name>\*
 * to filter, reads arguments by position from the resulting child list, and calls the matching
 * TestMath method. It then builds a soapenv Envelope with xmlns declarations for soapenv, xsi, xsd
 * and soapenc, an empty Header, and a Body holding <name>Response with a typed <name>Return child.
 * Mark is the one exception: its response has no Return child.
 */
package garderel;

import java.util.List;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class TestMathMapping
{
    /**
     * One instance serves every call; since TestMath keeps no fields, concurrent requests cannot
     * change each other's results.
     */
    private static TestMath instance = new TestMath();

    public Metaset add(Metaset metaset)
    {
        // The Java escapes \\ become single backslashes, giving the path Envelope\Body\add\* that
        // filter receives.
        String prefix = "Envelope\\Body\\add\\*";
        Metaset msg = metaset.filter(prefix);
        List list = msg.getChilds();
        // Arguments are taken by position, not by element name: child 0 is a, child 1 is b, and
        // any further children are ignored. Non-integer text throws NumberFormatException, and
        // fewer than two children makes list.get throw.
        int a = Integer.parseInt(((Metaset)list.get(0)).getValue());
        int b = Integer.parseInt(((Metaset)list.get(1)).getValue());
        // int addition wraps on overflow: 2147483647 + 1 returns -2147483648.
        int c = instance.add(a,b);

        // A new tree is built per call, so no nodes are shared with the request or with earlier
        // responses.
        Metaset soapenv = new Metaset("soapenv","Envelope");
        soapenv.add(new Attribute(new QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/" ));
        soapenv.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
        soapenv.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
        soapenv.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
        // The Header is empty but always added ahead of Body.
        soapenv.add(new Metaset("soapenv","Header"));
        Metaset body = new Metaset("soapenv","Body");
        // Response and return elements get only a name, without the soapenv argument given to
        // Envelope, Header and Body.
        Metaset addResponse = new Metaset("addResponse");
        Metaset addReturn = new Metaset("addReturn");
        // The xsi:type value follows the result's Java type: int is declared as xsd:int, String as
        // xsd:string, double as xsd:double.
        addReturn.add(new Attribute(new QName("xsi","type"),"xsd:int"));
        // Concatenation with an empty string turns the int into decimal text, e.g. 2 + 3 is stored
        // as "5".
        addReturn.setValue(""+c);
        addResponse.add(addReturn);
        body.add(addResponse);
        soapenv.add(body);

        return soapenv;
    }

    public Metaset Hello(Metaset metaset)
    {
        String prefix = "Envelope\\Body\\Hello\\*";
        Metaset msg = metaset.filter(prefix);
        List list = msg.getChilds();
        // The first child's text is passed through unparsed; further children are ignored.
        String a = ((Metaset)list.get(0)).getValue();
        String c = instance.Hello(a);

        Metaset soapenv = new Metaset("soapenv","Envelope");
        soapenv.add(new Attribute(new QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/" ));
        soapenv.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
        soapenv.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
        soapenv.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
        soapenv.add(new Metaset("soapenv","Header"));
        Metaset body = new Metaset("soapenv","Body");
        Metaset HelloResponse = new Metaset("HelloResponse");
        Metaset HelloReturn = new Metaset("HelloReturn");
        HelloReturn.add(new Attribute(new QName("xsi","type"),"xsd:string"));
        HelloReturn.setValue(""+c);
        HelloResponse.add(HelloReturn);
        body.add(HelloResponse);
        soapenv.add(body);

        return soapenv;
    }

    public Metaset increace(Metaset metaset)
    {
        String prefix = "Envelope\\Body\\increace\\*";
        Metaset msg = metaset.filter(prefix);
        List list = msg.getChilds();
        // Only child 0 is read; non-integer text throws NumberFormatException.
        int a = Integer.parseInt(((Metaset)list.get(0)).getValue());
        // increace returns a + 1, so 2147483647 wraps to -2147483648.
        int c = instance.increace( a );

        Metaset soapenv = new Metaset("soapenv","Envelope");
        soapenv.add(new Attribute(new QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/" ));
        soapenv.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
        soapenv.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
        soapenv.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
        soapenv.add(new Metaset("soapenv","Header"));
        Metaset body = new Metaset("soapenv","Body");
        Metaset increaceResponse = new Metaset("increaceResponse");
        Metaset increaceReturn = new Metaset("increaceReturn");
        increaceReturn.add(new Attribute(new QName("xsi","type"),"xsd:int"));
        increaceReturn.setValue(""+c);
        increaceResponse.add(increaceReturn);
        body.add(increaceResponse);
        soapenv.add(body);

        return soapenv;
    }

    public Metaset multi(Metaset metaset)
    {
        String prefix = "Envelope\\Body\\multi\\*";
        Metaset msg = metaset.filter(prefix);
        List list = msg.getChilds();
        // parseDouble also accepts forms such as "2.5", "-1" or "1e3"; unparseable text throws
        // NumberFormatException.
        double a = Double.parseDouble(((Metaset)list.get(0)).getValue());
        double b = Double.parseDouble(((Metaset)list.get(1)).getValue());
        double c = instance.multi(a,b);

        Metaset soapenv = new Metaset("soapenv","Envelope");
        soapenv.add(new Attribute(new QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/" ));
        soapenv.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
        soapenv.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
        soapenv.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
        soapenv.add(new Metaset("soapenv","Header"));
        Metaset body = new Metaset("soapenv","Body");
        Metaset multiResponse = new Metaset("multiResponse");
        Metaset multiReturn = new Metaset("multiReturn");
        multiReturn.add(new Attribute(new QName("xsi","type"),"xsd:double"));
        // Uses Double.toString formatting: 2.0 * 3.0 is stored as "6.0", and 1e5 * 1e5 as
        // "1.0E10".
        multiReturn.setValue(""+c);
        multiResponse.add(multiReturn);
        body.add(multiResponse);
        soapenv.add(body);

        return soapenv;
    }

    public Metaset Mark(Metaset metaset)
    {
        String prefix = "Envelope\\Body\\Mark\\*";
        Metaset msg = metaset.filter(prefix);
        List list = msg.getChilds();
        String a = ((Metaset)list.get(0)).getValue();
        // Called only for the line it prints to standard output; nothing comes back to put in the
        // response.
        instance.Mark(a);

        Metaset soapenv = new Metaset("soapenv","Envelope");
        soapenv.add(new Attribute(new QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/" ));
        soapenv.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
        soapenv.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
        soapenv.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
        soapenv.add(new Metaset("soapenv","Header"));
        Metaset body = new Metaset("soapenv","Body");
        // MarkResponse stays empty, with no Return child and no xsi:type, since the target method
        // returns void.
        Metaset MarkResponse = new Metaset("MarkResponse");
        body.add(MarkResponse);
        soapenv.add(body);
        
        return soapenv;
    }

    public Metaset minus(Metaset metaset)
    {
        String prefix = "Envelope\\Body\\minus\\*";
        Metaset msg = metaset.filter(prefix);
        List list = msg.getChilds();
        // Only child 0 is read, as in increace.
        int a = Integer.parseInt(((Metaset)list.get(0)).getValue());
        // minus returns a - 1, so -2147483648 wraps to 2147483647.
        int c = instance.minus( a );

        Metaset soapenv = new Metaset("soapenv","Envelope");
        soapenv.add(new Attribute(new QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/" ));
        soapenv.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
        soapenv.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
        soapenv.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
        soapenv.add(new Metaset("soapenv","Header"));
        Metaset body = new Metaset("soapenv","Body");
        Metaset minusResponse = new Metaset("minusResponse");
        Metaset minusReturn = new Metaset("minusReturn");
        minusReturn.add(new Attribute(new QName("xsi","type"),"xsd:int"));
        minusReturn.setValue(""+c);
        minusResponse.add(minusReturn);
        body.add(minusResponse);
        soapenv.add(body);

        return soapenv;
    }

}

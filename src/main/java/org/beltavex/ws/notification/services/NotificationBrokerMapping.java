/*
 * Turns a request Metaset into a NotificationBroker call and back. Each of the thirteen public
 * methods filters the message with the pattern ".\\*", takes the first child's value as text, and
 * passes it to the broker method of the same name. Each returns a new Metaset named after the
 * operation plus Response, holding one child named after the operation plus Return. Every mapping
 * object shares one static broker, while each mapping object builds its responses with its own
 * MetasetBuilder.
 */
package org.beltavex.ws.notification.services;

import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

// Maps incoming Metaset messages onto NotificationBroker calls and wraps each result as an xsd:string response.
public class NotificationBrokerMapping
{
    /**
     * One broker serves every mapping object; the broker has no fields, so sharing it carries no
     * state from one call to the next.
     */
    private static NotificationBroker instance = new NotificationBroker();
    /**
     * Made once per mapping object from a new factory and used by every method below to build
     * response nodes and attributes.
     */
    private MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetasetBuilder();

    public Metaset Notify(Metaset msg)
    {
        // Only the children of the filtered node are read; the list must hold at least one entry,
        // or get(0) below throws IndexOutOfBoundsException.
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        // Only the first child is used and any further children are ignored; String.valueOf turns
        // its value into the text handed to the broker.
        String param0 = String.valueOf(params.get(0).getValue());
   

        // The broker echoes its argument, so a first child holding abc gives abc here.
        String NotifyReturn = instance.Notify(param0);

        // Built only after the broker call returns, so a broker call that throws leaves no partial
        // response.
        Metaset response = metBuilder.newMetaset("NotifyResponse");

        Metaset ret = metBuilder.newMetaset("NotifyReturn");

        // QName takes namespace URI, local part and prefix, so this is an xsi:type attribute with
        // an empty namespace URI whose value marks the return as xsd:string.
        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        // Appending an empty string turns a null result into the text null rather than passing
        // null to setValue.
        ret.setValue(NotifyReturn+"");
       
        // The response gets exactly this one child.
        response.addChildren(ret);

        return response;
    }

    public Metaset GetCurrentMessage(Metaset msg)
    {
        // Same steps as Notify; a message with no children after filtering fails at get(0) before
        // the broker is called.
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // An input of abc yields a GetCurrentMessageResponse whose single GetCurrentMessageReturn
        // child holds abc.
        String GetCurrentMessageReturn = instance.GetCurrentMessage(param0);

        Metaset response = metBuilder.newMetaset("GetCurrentMessageResponse");

        Metaset ret = metBuilder.newMetaset("GetCurrentMessageReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(GetCurrentMessageReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset GetMessages(Metaset msg)
    {
        // Only the first child after filtering is read, so a request with two children passes just
        // the first one on.
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        String GetMessagesReturn = instance.GetMessages(param0);

        Metaset response = metBuilder.newMetaset("GetMessagesResponse");

        Metaset ret = metBuilder.newMetaset("GetMessagesReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        // As in Notify, the empty-string concatenation keeps null out of setValue.
        ret.setValue(GetMessagesReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset DestroyPullPoint(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // The broker echoes the text, so nothing is removed; the response reports back the value
        // that came in.
        String DestroyPullPointReturn = instance.DestroyPullPoint(param0);

        Metaset response = metBuilder.newMetaset("DestroyPullPointResponse");

        Metaset ret = metBuilder.newMetaset("DestroyPullPointReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(DestroyPullPointReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset CreatePullPoint(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // The broker echoes the text, so the response carries back the request value and nothing
        // is created.
        String CreatePullPointReturn = instance.CreatePullPoint(param0);

        Metaset response = metBuilder.newMetaset("CreatePullPointResponse");

        Metaset ret = metBuilder.newMetaset("CreatePullPointReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(CreatePullPointReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset Subscribe(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // An input of abc yields SubscribeResponse containing SubscribeReturn with xsi:type
        // xsd:string and value abc.
        String SubscribeReturn = instance.Subscribe(param0);

        Metaset response = metBuilder.newMetaset("SubscribeResponse");

        Metaset ret = metBuilder.newMetaset("SubscribeReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(SubscribeReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset Unsubscribe(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // The broker echoes the first child's text into UnsubscribeReturn.
        String UnsubscribeReturn = instance.Unsubscribe(param0);

        Metaset response = metBuilder.newMetaset("UnsubscribeResponse");

        Metaset ret = metBuilder.newMetaset("UnsubscribeReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(UnsubscribeReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset Renew(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // For a first child holding abc, RenewReturn carries abc back unchanged.
        String RenewReturn = instance.Renew(param0);

        Metaset response = metBuilder.newMetaset("RenewResponse");

        Metaset ret = metBuilder.newMetaset("RenewReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(RenewReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset PauseSubscription(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // The broker echoes the text, so the response carries back the request value and no
        // subscription state changes.
        String PauseSubscriptionReturn = instance.PauseSubscription(param0);

        Metaset response = metBuilder.newMetaset("PauseSubscriptionResponse");

        Metaset ret = metBuilder.newMetaset("PauseSubscriptionReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(PauseSubscriptionReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset ResumeSubscription(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // Mirrors PauseSubscription, and the same echoed text appears in ResumeSubscriptionReturn.
        String ResumeSubscriptionReturn = instance.ResumeSubscription(param0);

        Metaset response = metBuilder.newMetaset("ResumeSubscriptionResponse");

        Metaset ret = metBuilder.newMetaset("ResumeSubscriptionReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(ResumeSubscriptionReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset DestroyRegistration(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // An empty child list after filtering stops the method at get(0) before this call.
        String DestroyRegistrationReturn = instance.DestroyRegistration(param0);

        Metaset response = metBuilder.newMetaset("DestroyRegistrationResponse");

        Metaset ret = metBuilder.newMetaset("DestroyRegistrationReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(DestroyRegistrationReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset RegisterPublisher(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // Only the first child's text reaches the broker and is echoed into
        // RegisterPublisherReturn.
        String RegisterPublisherReturn = instance.RegisterPublisher(param0);

        Metaset response = metBuilder.newMetaset("RegisterPublisherResponse");

        Metaset ret = metBuilder.newMetaset("RegisterPublisherReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(RegisterPublisherReturn+"");
       
        response.addChildren(ret);

        return response;
    }

    public Metaset GetTopicList(Metaset msg)
    {
        List<Metaset> params = msg.filter(".\\*").getChildrens();

        String param0 = String.valueOf(params.get(0).getValue());
   

        // The broker echoes its argument, so GetTopicListReturn holds the request's first child
        // value rather than a list of topics.
        String GetTopicListReturn = instance.GetTopicList(param0);

        Metaset response = metBuilder.newMetaset("GetTopicListResponse");

        Metaset ret = metBuilder.newMetaset("GetTopicListReturn");

        ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
        ret.setValue(GetTopicListReturn+"");
       
        // Like every other method here, the response holds one Return child typed as xsd:string.
        response.addChildren(ret);

        return response;
    }
}

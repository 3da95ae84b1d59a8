/*
 * Links a monitored resource to a registered notification publisher so that property changes are
 * published on topics. The constructor reads the publisher address, the topic namespace and the
 * topic expressions from the configuration. It compiles each expression into a topic in the
 * publisher's topic trees, lists the publisher's endpoint as a producer of that topic and adds the
 * topics to the publisher's topic set. Write callbacks then send one notification per topic
 * carrying the old and new values. Delete and destroy callbacks remove the topics again and clear
 * the monitor's topic state.
 */
package org.beltavex.ixdavia.rt.xnotification.resourcecallback;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.WSNRuntime;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationPublisher;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopicNamespace;
import org.beltavex.ixdavia.rt.xnotification.topic.TopicNamespaceFactory;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.UnsupportedTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicCompileEngine;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicExpressionFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceCallBack;

public class NotificationResourceMonitor implements IResourceCallBack {

    private static final long serialVersionUID = 1L;

    /** The topic namespace of the monitored topics. */
    private ITopicNamespace topicNamespace;

    /** A NotificationPublisher object. */
    private INotificationPublisher notificationPublisher;

    /**
     * One topic per expression, in expression order. It is null until registration succeeds and
     * null again after fireDeleteNotification.
     */
    private ITopic topics[];

    /** A list of <code>ITopicExpression</code> objects. */
    private List<ITopicExpression> topicExpressions;

    /**
     * Construction fails if config throws, or if any expression cannot be turned into a topic,
     * because registerTopicsToPublisher then returns null.
     */
    public NotificationResourceMonitor(Metaset configMetaset) throws Exception {
        config(configMetaset);
        if (registerTopicsToPublisher() == null) {
            throw new Exception("TopicExpression Error !");
        }
    }

    public void config(Metaset configMetaset) throws Exception {
        // NotificationPublisher that has the same NamedAddress
        String pubAddress = configMetaset.filter(".\\PublisherReference\\Address").car().getText();

        // The publisher must already be registered with WSNRuntime under this address, as
        // NotificationProvider.init does; otherwise configuration stops here.
        notificationPublisher = WSNRuntime.getRuntime().getPublisherByAddress(pubAddress);
        if (notificationPublisher == null) {
            throw new Exception("No such publisher for " + pubAddress);
        }
        // Both the name and targetNamespace attributes of TopicNamespace are required.
        String tnName = configMetaset.selectorAttributeValue(".\\TopicNamespace", "name");
        String tnNamespace = configMetaset.selectorAttributeValue(".\\TopicNamespace", "targetNamespace");
        if (tnName == null || tnNamespace == null) {
            throw new Exception("TopicNamespace Error !");
        }
        topicNamespace = TopicNamespaceFactory.getInstance().getTopicNamespace(tnName, tnNamespace,
                                                                               notificationPublisher.getTopicTreesSet());
        // Topic Expression.
        Metaset tpExpM = configMetaset.filter(".\\TopicExpression");
        // A missing TopicExpression element aborts configuration. An element with no children
        // yields an empty expression list, so registration returns an empty array rather than null
        // and construction succeeds with no topics.
        if (tpExpM == null) {
            throw new Exception("TopicExpression Error !");
        }
        topicExpressions = new ArrayList<ITopicExpression>();
        for (Object te : tpExpM.elements()) {
            // Each child of TopicExpression must be a Metaset and becomes one expression; the
            // configuration element's attributes are passed along with it.
            ITopicExpression topicExpre = TopicExpressionFactory.getTopicExpression((Metaset) te, configMetaset.attributes());
            topicExpressions.add(topicExpre);
        }
    }

    // 将监控属性文档中监控对象的topic 注册到 该资源的topic域树 notificationPublisher.topicSet.topicList
    public ITopic[] registerTopicsToPublisher() {
        // 在 notificationPublisher 的 topic域树 中添加topic(s)

        ITopic topic = null;
        List<ITopic> topicList = new ArrayList<ITopic>();
        try {
            // The first failing expression ends the loop through the catch blocks below. The
            // method then returns null and leaves topics unset, while topics added by earlier
            // iterations remain in the trees.
            for (ITopicExpression tpExp : topicExpressions) {
                topic = TopicCompileEngine.getTopicEngine().addTopicTryBest(tpExp,
                                                                            notificationPublisher.getTopicTreesSet());
                topic.addNotificationProducer(notificationPublisher.getEPR());
                topicList.add(topic);
            }
            // 设置监听该资源的topics集合，以便该资源发生变化后进行通知
            topics = topicList.toArray(new ITopic[0]);
            // The whole array is added to the publisher's topic set, then supportedTopicChanged is
            // called once after all topics are in place.
            notificationPublisher.getTopicSet().addTopics(topics);
            notificationPublisher.supportedTopicChanged();
            // 返回监听该资源的topics集合(注册好的)
            return topics;
        }
        catch (UnsupportedTopicExpressionException e) {
            e.printStackTrace();
        }
        catch (InvalidTopicExpressionException e) {
            e.printStackTrace();
        }
        catch (TopicNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends one notification per registered topic, so it must not run after fireDeleteNotification
     * has set topics to null. The oldValue and newValue wrappers are added only when both values
     * are Metasets; otherwise each topic sends an empty Message element.
     */
    public void fireChangeNotification(Object oldValue, Object newValue) {
        // 对已经注册监控该资源的topic 进行发布
        for (ITopic topicTemp : topics) {
            System.out.println("--NotificationResourceMonitor--本次变化的主题的名字为：" + topicTemp);
            // fire notification

            Metaset message = NotificationUtil.getMetasetOfPrefix_WSNT("Message");
            // Note : if we needn't reserve the oldValue and the newValue
            // property, we may erase these codes
            if (oldValue instanceof Metaset && newValue instanceof Metaset) {
                Metaset _old = NotificationUtil.getMetasetNoPrefix("oldValue");
                _old.add((Metaset) oldValue);
                message.add(_old);

                Metaset _new = NotificationUtil.getMetasetNoPrefix("newValue");
                _new.add((Metaset) newValue);
                message.add(_new);
            }
            // A fresh Message is built for each topic and stored as that topic's content just
            // before sending.
            topicTemp.setContent(message);
            System.out.println("NotificationResourceMonitor.topicChanged()" + topicTemp);
            System.out.println(message.toFormatXML());
            notificationPublisher.sendNotification(topicTemp);
        }
    }

    /**
     * Each expression's topic is removed from the trees separately. Its exceptions are caught per
     * expression, so one failure does not stop the others. The array is then removed from the
     * topic set, both fields are cleared, and supportedTopicChanged is called.
     */
    public void fireDeleteNotification() {
        // 对已经注册监控该资源的topic 进行取消
        for (ITopicExpression topicExp : topicExpressions) {
            try {
                TopicCompileEngine.getTopicEngine().removeTopicTryBest(topicExp, notificationPublisher.getTopicTreesSet());
            }
            catch (InvalidTopicExpressionException e) {
                e.printStackTrace();
            }
            catch (TopicNotSupportedException e) {
                e.printStackTrace();
            }
            catch (UnsupportedTopicExpressionException e) {
                e.printStackTrace();
            }
            System.out.println("--NotificationResourceMonitor--" + topicExp + " has been deleted!!!");
        }
        // This must run before topics is cleared, since it uses the same array that was added at
        // registration.
        notificationPublisher.getTopicSet().removeTopics(topics);
        topicExpressions = null;
        topics = null;
        notificationPublisher.supportedTopicChanged();
    }

    /** 实现 IResourceCallBack 接口 */

    public void deleteResourceProperties() {
        // Both delete and destroy callbacks end the monitoring in the same way.
        fireDeleteNotification();
    }

    public void destroyResourceProperty() {
        fireDeleteNotification();
    }

    /**
     * Read-style callbacks send no notification.
     */
    public void getMultipleResourceProperties() {
    }

    public void getResourceProperty() {
    }

    public void getResourcePropertyDocument() {
    }

    /**
     * All four write callbacks (insert, put, set, update) print the same trace line and publish
     * the old and new values on every topic.
     */
    public void insertResourceProperties(Metaset oldValue, Metaset newValue) {
        System.out.println("ResourceCallBack.updateResourceProperties()");
        fireChangeNotification(oldValue, newValue);
    }

    public void putResourcePropertyDocument(Metaset oldValue, Metaset newValue) {
        System.out.println("ResourceCallBack.updateResourceProperties()");
        fireChangeNotification(oldValue, newValue);
    }

    public void queryResourceProperties() {
    }

    public void setResourceProperties(Metaset oldValue, Metaset newValue) {
        System.out.println("ResourceCallBack.updateResourceProperties()");
        fireChangeNotification(oldValue, newValue);
    }

    public void updateResourceProperties(Metaset oldValue, Metaset newValue) {
        System.out.println("ResourceCallBack.updateResourceProperties()");
        fireChangeNotification(oldValue, newValue);
    }

}

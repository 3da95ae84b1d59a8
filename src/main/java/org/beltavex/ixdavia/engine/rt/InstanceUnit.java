package org.beltavex.ixdavia.engine.rt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.beltavex.ixdavia.engine.rt.aspect.ThisJPActivity;
import org.beltavex.ixdavia.engine.rt.debug.Debug;
import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnit;
import org.beltavex.ixdavia.engine.rt.persistence.StoreUtil;
import org.beltavex.ixdavia.engine.rt.utils.SoapUtil;
import org.beltavex.ixdavia.engine.rt.utils.TimeUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

/**
 * @description: Abstract base class for instantial unit implementing from
 *               service engine. Business process instance and scope instance
 *               are concrete classes of this class.
 */

public abstract class InstanceUnit implements Runnable {
  public static final int STATE_INITIATED = 0;
  public static final int STATE_RUNNING = 1;
  public static final int STATE_ACTIVE = 2;
  public static final int STATE_SUSPENDED = 3;
  public static final int STATE_COMPLETED = 4;
  public static final int STATE_TERMINATED = 5;

  /**
   * Set once this instance's join point is woven, so that its activity, run next, is not woven again.
   */
  public Boolean hasMatch = false;
  private ActivityInstance activityInstanceFinished = null;
  private ThisJPActivity thisJPActivity = null;

  private String id;
  private int state = STATE_INITIATED;
  protected String startTime;
  protected String endTime;
  private IDispatchTarget<IServiceContext> messageOut;
  private ArrayList<MessageContainer> messageContainers = new ArrayList<MessageContainer>();
  private ArrayList<ActivityInstance> activityInstances = new ArrayList<ActivityInstance>();
  /**
   * Holds the activity instances currently executing, innermost on top.
   */
  private Stack<Object> activitiesStack = new Stack<Object>();// current executing activity instance

  private Stack<Object> scopesStack = new Stack<Object>();// store the visible scope instances for an activity
  private VariableContainer variableContainer = new VariableContainer();
  /**
   * Each link name maps to a monitor object that target activities wait on until the source fires.
   */
  private HashMap<String, Object> links = new HashMap<String, Object>();
  // key is the name of the link, value is a object which is the key for synchronize
  private DeploymentUnit deploymentUnit;

  public void setThisJPActivity(ThisJPActivity thisJPActivity) {
    this.thisJPActivity = thisJPActivity;
  }

  public ThisJPActivity getThisJPActivity() {
    return thisJPActivity;
  }

  public InstanceUnit() {
  }

  public void setActivityInstanceFinished(ActivityInstance activityInstanceFinished) {
    this.activityInstanceFinished = activityInstanceFinished;
  }

  public ActivityInstance getActivityInstanceFinished() {
    return this.activityInstanceFinished;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void addMessageContainer(MessageContainer messageContainer) {
    this.messageContainers.add(messageContainer);
  }

  public void addMessageContainer(String partnerLink, String operation) {
    MessageContainer messageContainer = new MessageContainer();
    messageContainer.setPartnerLink(partnerLink);
    messageContainer.setOperation(operation);

    messageContainers.add(messageContainer);
  }

  /**
   * Description: put a message into the message container according to "partnerLink" and "operation"
   **/
  public void insertMessage(String partnerLink, String operation, IServiceContext message) {
    MessageContainer messageContainer;

    // Every container matching partnerLink and operation gets the message, not just the first;
    // with no match the message is dropped.
    for (int i = 0; i < messageContainers.size(); i++) {
      messageContainer = (MessageContainer) messageContainers.get(i);

      if (messageContainer.getPartnerLink().equals(partnerLink)
          && messageContainer.getOperation().equals(operation)) {
        messageContainer.setMessage(message);
      }
    }
  }

  /**
   * Description: get the message from the message container according to "partnerLink" and "operation"
   **/
  public IServiceContext getMessage(String partnerLink, String operation) {
    MessageContainer messageContainer;

    for (int i = 0; i < messageContainers.size(); i++) {
      messageContainer = (MessageContainer) messageContainers.get(i);
      // Only the first matching container is read.
      if (messageContainer.getPartnerLink().equals(partnerLink)
          && messageContainer.getOperation().equals(operation)) {
        // Blocks until a message arrives if none is present yet.
        IServiceContext message = messageContainer.getMessage();

        // Cleared after reading, so each message is consumed once and a second call waits for a
        // new one.
        messageContainer.removeMessage();

        return message;
      }
    }
    // Null only when no container was registered for this partnerLink and operation.
    return null;
  }

  /**
   * Description: Determine whether to have received a message from outside
   **/
  public boolean hasMessage(String partnerLink, String operation) {
    MessageContainer messageContainer;
    for (int i = 0; i < messageContainers.size(); i++) {
      messageContainer = (MessageContainer) messageContainers.get(i);
      if (messageContainer.getPartnerLink().equals(partnerLink)
          && messageContainer.getOperation().equals(operation)) {
        return messageContainer.hasMessage();
      }
    }
    return false;
  }

  /**
   * Description: add an IServiceContext to MessageContainer
   **/
  public void storeMessageContext(String partnerLink, String operation, IServiceContext context) {
    MessageContainer messageContainer;

    for (int i = 0; i < messageContainers.size(); i++) {
      messageContainer = (MessageContainer) messageContainers.get(i);

      if (messageContainer.getPartnerLink().equals(partnerLink)
          && messageContainer.getOperation().equals(operation)) {
        // With no matching container the context is silently discarded.
        messageContainer.setContext(context);
      }
    }
  }

  /**
   * Description: get the IServiceContext from the message container according to "partnerLink" and "operation"
   **/
  public IServiceContext getContext(String partnerLink, String operation) {
    MessageContainer messageContainer;

    for (int i = 0; i < messageContainers.size(); i++) {
      messageContainer = (MessageContainer) messageContainers.get(i);

      if (messageContainer.getPartnerLink().equals(partnerLink)
          && messageContainer.getOperation().equals(operation)) {
        IServiceContext context = messageContainer.getContext();

        // Like messages, a stored context is returned once and then cleared.
        messageContainer.removeContext();

        return context;
      }
    }
    return null;
  }

  public void addActivityInstance(ActivityInstance activityInstance) {
    this.activityInstances.add(activityInstance);
  }

  public ArrayList<ActivityInstance> getActivityInstances() {
    return this.activityInstances;
  }

  //method for normal behavior
  public int getState() {
    return this.state;
  }

  //method for normal behavior
  public void start() {
    // In debug mode the unit pauses in Debug.stop right after being marked running.
    this.state = STATE_RUNNING;
    this.startTime = TimeUtil.getNowTime();
    if (Debug.isDebug()) {
      Debug.stop(this);
    }
  }

  public void restart() {
    this.state = STATE_INITIATED;
  }

  //method for normal behavior
  public void suspend() {
    this.state = STATE_SUSPENDED;
  }

  //method for normal behavior
  public void resume() {
    this.state = STATE_RUNNING;
  }

  //method for abnormal behavior
  public void terminate() {
    this.state = STATE_TERMINATED;
    this.endTime = TimeUtil.getNowTime();
  }

  public abstract void run();

  /**
   * Description: answer with a fault each client that still waits on this instance, the sender of a
   * message received and not replied to and of one that arrived and was not received
   **/
  public void faultWaitingClients(Exception cause) {
    for (MessageContainer messageContainer : messageContainers) {
      IServiceContext[] waiting = { messageContainer.getContext(),
          messageContainer.hasMessage() ? messageContainer.getMessage() : null };
      messageContainer.removeContext();
      messageContainer.removeMessage();
      for (IServiceContext client : waiting) {
        if (client != null)
          SoapUtil.replyFault(client, messageOut, "Process Instance (" + id + ") failed: " + cause);
      }
    }
  }

  //method for normal behavior
  public void finish() {
    this.state = STATE_COMPLETED;
    this.endTime = TimeUtil.getNowTime();

    // Only normal completion persists the instance; terminate does not.
    StoreUtil.storeProcessInstance(this);
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public IDispatchTarget<IServiceContext> getMessageOut() {
    return messageOut;
  }

  public void setMessageOut(IDispatchTarget<IServiceContext> messageOut) {
    this.messageOut = messageOut;
  }

  public Stack<Object> getActivitiesStack() {
    return this.activitiesStack;
  }

  public void setDeploymentUnit(DeploymentUnit deploymentUnit) {
    this.deploymentUnit = deploymentUnit;
  }

  public DeploymentUnit getDeploymentUnit() {
    return this.deploymentUnit;
  }

  public VariableContainer getVariableContainer() {
    return this.variableContainer;
  }

  public void addLink(String linkName) {
    Object waitPoint = new Object();
    links.put(linkName, waitPoint);
  }

  public void doLinkSource(String linkName) {
    // The link is removed before notifying, so a target arriving later finds no entry and does not
    // wait; an unknown name makes waitPoint null and throws NullPointerException.
    Object waitPoint = links.get(linkName);
    synchronized (waitPoint) {
      links.remove(linkName);
      waitPoint.notifyAll();
    }
  }

  /**
   * Description: wait the link source according to "linkName"
   **/
  public void doLinkTarget(String linkName) {
    Object waitPoint = links.get(linkName);
    // An unknown or already fired link returns at once without waiting.
    if (waitPoint != null) {
      synchronized (waitPoint) {
        try {
          // Waits while the link is still registered, so a notify sent before this wait starts is
          // not missed.
          while (links.get(linkName) == waitPoint) {
            waitPoint.wait();
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public Stack<Object> getScopesStack() {
    return this.scopesStack;
  }
}

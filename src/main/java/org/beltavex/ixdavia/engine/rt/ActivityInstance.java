/*
 * Tracks the lifecycle of one activity run inside an InstanceUnit. Subclasses supply run and must
 * assign instanceUnit before start or finish, since both call it. start marks the activity active,
 * stamps its start time, prints a banner and registers it with the unit. finish marks it
 * completed, stamps its end time and records it as the unit's last finished activity. The next
 * activity started on that unit links back to it.
 */
package org.beltavex.ixdavia.engine.rt;

import org.beltavex.ixdavia.bpel11.TActivity;
import org.beltavex.ixdavia.engine.rt.locale.StringManager;
import org.beltavex.ixdavia.engine.rt.locale.StringManagerFactory;
import org.beltavex.ixdavia.engine.rt.utils.TimeUtil;

/**
 * @description: Abstract base class for implementation of an activity instance.
 */

public abstract class ActivityInstance {
  /**
   * State codes held in state: INACTIVE until start, ACTIVE after start or resume, SUSPENDED after
   * suspend, COMPLETED after finish.
   */
  public static final int STATE_INACTIVE = 0;
  public static final int STATE_ACTIVE = 1;
  public static final int STATE_SUSPENDED = 2;
  public static final int STATE_COMPLETED = 3;
  protected StringManager StringManager = StringManagerFactory.getStringManager();
  protected String type;

  protected String name;

  protected InstanceUnit instanceUnit;

  protected int state = STATE_INACTIVE;

  protected String startTime;

  protected String endTime;
  protected TActivity activity;

  private ActivityInstance activityInstanceOfFather;

  public ActivityInstance() {
  }

  public void setActivity(TActivity activity) {
    this.activity = activity;
  }

  public TActivity getActivity() {
    return this.activity;
  }

  public void setActivityInstanceOfFather(ActivityInstance activityInstanceOfFather) {
    this.activityInstanceOfFather = activityInstanceOfFather;
  }

  public ActivityInstance getActivityInstanceOfFather() {
    return this.activityInstanceOfFather;
  }

  public String getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public int getState() {
    return state;
  }

  public void start() {
    // The father is whichever activity last called finish on this unit, or null if none has, so
    // fathers chain in completion order rather than by nesting.
    setActivityInstanceOfFather(this.instanceUnit.getActivityInstanceFinished());
    state = STATE_ACTIVE;
    startTime = TimeUtil.getNowTime();

    System.out.println("");

    // For example, type "receive" with name "r1" prints "***receive: r1***", and without a name it
    // prints "***receive***".
    if (name != null) {
      System.out.println("***" + type + ": " + name + "***");
    } else {
      System.out.println("***" + type + "***");
    }

    instanceUnit.addActivityInstance(this);
  }

  public abstract void run() throws Exception;

  public void suspend() {
    state = STATE_SUSPENDED;
  }

  public void resume() {
    state = STATE_ACTIVE;
  }

  public void finish() {
    state = STATE_COMPLETED;
    endTime = TimeUtil.getNowTime();
    instanceUnit.setActivityInstanceFinished(this);
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public InstanceUnit getInstanceUnit() {
    return instanceUnit;
  }
}

package org.beltavex.ixdavia.engine.rt.bpel20;

import org.beltavex.ixdavia.bpel20.TActivity;
import org.beltavex.ixdavia.bpel20.TSource;
import org.beltavex.ixdavia.bpel20.TSources;
import org.beltavex.ixdavia.bpel20.TTarget;
import org.beltavex.ixdavia.bpel20.TTargets;
import org.beltavex.ixdavia.engine.rt.ActivityInstance;

/**
 * This class extends from {@link ActivityInstance} class to provide start and finish functions(related to link)
 * for specific BPEL process.
 */
public abstract class Bpel20ActivityInstance extends ActivityInstance
  {
    protected TActivity activity;

    // ///////////////////////////////////////////////////////////////////////
    // methods
    // ///////////////////////////////////////////////////////////////////////

    public void start()
      {
        // The base start runs before any link target is processed.
        super.start();

        Bpel20InstanceUnit instance = (Bpel20InstanceUnit) this.instanceUnit;

        // Checks whether it is a target for any link, if so does some additional operations.
        TTargets targets = activity.getTargets();

        // An activity without a targets element is the target of no link.
        for (int i = 0; targets != null && i < targets.getTarget().size(); i++)
          {
            TTarget target = (TTarget) targets.getTarget().get(i);
            String linkName = target.getLinkName();
            instance.doLinkTarget(linkName);
          }
      }

    public abstract void run() throws Exception;
    
    public void finish()
      {

        Bpel20InstanceUnit instance = (Bpel20InstanceUnit) this.instanceUnit;

        // Checks whether it is a source for any link, if so does some additional operations
        TSources sources = activity.getSources();

        // Link sources are signalled before the base finish, so downstream activities are notified
        // while this activity is still finishing. Without a sources element it is the source of no link.
        for (int i = 0; sources != null && i < sources.getSource().size(); i++)
          {
            TSource source = (TSource) sources.getSource().get(i);
            String linkName = source.getLinkName();
            instance.doLinkSource(linkName);
          }
        super.finish();

      }
  }

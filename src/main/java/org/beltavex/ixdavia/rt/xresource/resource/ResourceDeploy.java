/*
 * Registers a resource home for one service from a deployment definition. The service name and
 * resource class are read from the definition, and a home is created and put in the shared
 * ResourceHomePool under the service name. Prevayler-backed homes are recovered from a per-service
 * directory and get a background snapshot thread. Any other home class is instantiated
 * reflectively through the supplied class loader.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.util.Date;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.persistence.PrevaylerResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;
import org.prevayler.Prevayler;
import org.prevayler.PrevaylerFactory;

public class ResourceDeploy
{
    public static void deployResource(Metaset definition, ClassLoader cl) throws Exception
    {
        ResourceHomePool pool = ResourceHomePool.getHomePool();

        Metaset resource = definition.filter(".\\resource").car();

        Metaset serviceMetaset = definition.filter(".\\service").car();
        Metaset serviceNameMetaset = serviceMetaset.filter(".\\serviceName").car();
        String serviceName = serviceNameMetaset.getValue();


        Metaset resourceClassMetaset = resource.filter(".\\resourceClass").car();
        String resourceClassStr = resourceClassMetaset.getValue();
        // Loading happens before either branch, so a missing resource class fails deployment with
        // ClassNotFoundException before any home is registered.
        Class resourceclass = cl.loadClass(resourceClassStr);

        Metaset home = resource.filter(".\\home").car();
        String homeStr = home.getValue();
        // Only these exact class names select the Prevayler-backed home; any other value is loaded
        // as a ResourceHome subclass through cl.
        if (homeStr.equals("org.beltavex.ws.wsrf.persistence.PrevaylerResourceHome")
                || homeStr.equals(PrevaylerResourceHome.class.getName()))
        {
            // This is a relative path, so with service Counter the data lives in
            // persistent_data/Counter under the working directory.
            String baseDirectory = "persistent_data/" + serviceName;
            Prevayler prevayler = PrevaylerFactory.createPrevayler(new PrevaylerResourceHome(serviceName,resourceClassStr), baseDirectory);

            // The prevalent system is the home recovered from that directory's snapshot and
            // journal, or the new instance passed in when there is none; that object, not the
            // constructor argument, is what gets pooled.
            PrevaylerResourceHome resourcehome = (PrevaylerResourceHome) prevayler.prevalentSystem();
            resourcehome.setDelay(60000);
            pool.put(serviceName, resourcehome);

            startSnapshots(prevayler);
        }
        else
        {
            Class homeclass = cl.loadClass(homeStr);
            // newInstance needs an accessible no-argument constructor, and a class that is not a
            // concrete ResourceHome fails here with ClassCastException.
            ResourceHome resourcehome = (ResourceHome) homeclass.newInstance();
            resourcehome.setResourceClass(resourceclass);
            // This must be set before initialize, which hands the delay to the Sweeper; 60000 ms
            // is one minute between sweeps.
            resourcehome.setDelay(60000);

            pool.put(serviceName, resourcehome);
        }
    }
    /**
     * Each call starts a new thread that loops forever, one per Prevayler-backed deployment.
     */
    static void startSnapshots(final Prevayler prevayler) throws Exception {
        new Thread(){
           // Takes a snapshot of the prevalent system every 30 seconds.
           public void run() {
                while (true) {
                    try {
                        sleep(30000);
                        prevayler.takeSnapshot();
                    } catch (Exception e) {
                        // A failed snapshot is printed and the loop continues, so the next attempt
                        // comes 30 seconds later.
                        e.printStackTrace();
                    }
                    System.out.println("Snapshot taken at " + new Date() + "...");
                }
            }
        }.start();
    }

}

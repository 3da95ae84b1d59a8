/*
 * Holds the deployment record for one archive: its file, ID, last-modified time, type code, the
 * deployer that handles it, its unpacked working location and an optional class loader. The
 * getters and setters only store and return these values. setClassLoader builds a URLClassLoader
 * over the working directory's "classes" folder and the .jar or .zip files in its "lib" folder, on
 * top of the parent loader it is given.
 */
package org.beltavex.ixdavia.rt.xcontainer.deployment;

import java.io.File;
import java.io.FileFilter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.deployment.deployer.IDeployer;

public class WSInfo
{
    private File       file;
    private String     fileID;
    private long       lastModifiedDate;
    /**
     * Type codes stored in the type field; the constructor always sets the type, so the field's
     * initial TYPE_WSSERVICE value is replaced on construction.
     */
    public final static int TYPE_WSSERVICE = 0;
    public final static int TYPE_BPELSERVICES = 1;
    public final static int TYPE_MODULE = 2;
    private int            type = TYPE_WSSERVICE;
    private IDeployer  deployer;
    /**
     * Stays null until setClassLoader runs with a non-null directory, and becomes null if building
     * the loader fails.
     */
    private ClassLoader classLoader;
    /**
     * WSServiceDeployer.deploy treats this path as the root of the unpacked archive, so it must be
     * set before that call.
     */
    private String serviceWorkingLocation;
    
    public WSInfo(File file, String fileID, long lastModifiedDate,  IDeployer deployer , int type){
        this.file = file;
        this.fileID = fileID;
        this.lastModifiedDate = lastModifiedDate;
        this.deployer = deployer;
        this.type = type;
    }
    /**
     * @return the fileID
     */
    public String getFileID()
    {
        return fileID;
    }

    /**
     * @return the lastModifiedDate
     */
    public long getLastModifiedDate()
    {
        return lastModifiedDate;
    }

    /**
     * @return the type
     */
    public int getType()
    {
        return type;
    }

    /**
     * @param file the file to set
     */
    public void setFile(File file)
    {
        this.file = file;
    }

    /**
     * @param lastmodifieddate the lastModifiedDate to set
     */
    public void setLastModifiedDate(long lastmodifieddate)
    {
        lastModifiedDate = lastmodifieddate;
    }
    
    public IDeployer getDeployer(){
        return deployer;
    }
    /**
     * @return the file
     */
    public File getFile()
    {
        return file;
    }
    
    /**
     * A null directory leaves any earlier class loader in place; failures while building are
     * caught in getServiceClassLoader and give a null loader rather than an exception.
     */
    public void setClassLoader(ClassLoader parent ,File wsarWorkingfile) throws DeploymentException{
        if (wsarWorkingfile!=null)
            this.classLoader = getServiceClassLoader(parent , wsarWorkingfile);            
    }
    
    public ClassLoader getClassLoader(){
        return this.classLoader;
    }
    
    private  ClassLoader getServiceClassLoader(ClassLoader parent , File wsarWorkingfile){
        try{        
            List<URL> classpathes = new ArrayList<URL>();
            // The classes folder is added before any lib archive, so URLClassLoader searches it
            // first among these URLs.
            File classesDir = new File(wsarWorkingfile,"classes");
            if (classesDir.exists()&&classesDir.isDirectory())
                classpathes.add(classesDir.toURL());
            
            File libDir = new File(wsarWorkingfile,"lib");
            if (libDir.exists()&&libDir.isDirectory()){
                // Only direct children of lib are taken, with no recursion into subfolders, in the
                // order listFiles returns them.
                File[] files = libDir.listFiles(jarFileFilter);
                for (int i = 0; i < files.length; i++)
                    classpathes.add(files[i].toURL());
            }            
            URL[] urls = classpathes.toArray(new URL[0]);
            return  new  URLClassLoader(urls,parent);
        }catch(Exception ex){
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Accepts non-directories whose names end in ".jar" or ".zip"; the match is case-sensitive, so
     * "a.JAR" is skipped.
     */
    private FileFilter jarFileFilter = new FileFilter()
    {
        public boolean accept(File file)
        {
            if (file.isDirectory())
            {
                return false;
            }
            else
            {
                String fn = file.getName();
                return fn.endsWith(".jar") || fn.endsWith(".zip");
            }
        }
    };
    /**
     * @return the serviceWorkingLocation
     */
    public String getServiceWorkingLocation()
    {
        return serviceWorkingLocation;
    }
    /**
     * @param serviceWorkingLocation the serviceWorkingLocation to set
     */
    public void setServiceWorkingLocation(String serviceWorkingLocation)
    {
        this.serviceWorkingLocation = serviceWorkingLocation;
    }

    
    
}

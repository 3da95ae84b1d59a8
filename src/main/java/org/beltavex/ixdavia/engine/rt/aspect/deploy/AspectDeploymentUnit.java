package org.beltavex.ixdavia.engine.rt.aspect.deploy;

import java.io.File;
import java.util.HashMap;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.aspect.model.Aspect;

/**
 * Unit of aspect deployment
 *
 */
public class AspectDeploymentUnit
{
	/** STATE_ACTIVE - a deployment unit has completed its deployment process */
	public static final int STATE_ACTIVE = 0;
	/** STATE_SUSPENDED - a deployment unit is in the middle of a deployment process */
	public static final int STATE_SUSPENDED = 1;
	
	/**
	* The state of this deployment unit. The value may be
	*  <li>AspectDeploymentUnit.STATE_ACTIVE</li>
	*  <li>AspectDeploymentUnit.STATE_SUSPENDED</li>
	*/
	private int state = STATE_SUSPENDED;
	
	/**
	* An instance of generated object model of an Aspect object
	*/
	private Aspect aspect;
	
	/**
	* A unique ID of this deployment unit which corresponds to Aspect
	*/
	private String id;
	
	/**
	* The name of this Aspect deployment unit
	*/
	private String name;
	
	/**
	* Namespace URI of this Aspect deployment unit
	*/
	private String targetNamespace;
	
	/**
	* Aspect file object
	*/
	private File file;
	
	/**
	* A complete deployment directory path of this Aspect deployment unit
	*/
	private String directory;
	
	/**
	* A complete deployment time of this deployment unit
	*/
	private String deployTime;
	
	/**
	* A dictionary of WSDL file with WSDL namespace URI
	*/
	private HashMap<String, DefinitionsExtended> wsdlCatalog = new HashMap<String, DefinitionsExtended>();
	
	/**
	* All of the partner link of the process during deployment
	*/
	private HashMap<String, PartnerLink> partnerLinks = new HashMap<String, PartnerLink>();
	
	/**
	* This map contains all the declaration from the <variables> part of the Aspect
	*/
	private HashMap<String, VariableDef> variableDefs = new HashMap<String, VariableDef>();
	
	/**
	* The unique ID of the Aspect deployment unit.
	* 
	* @param id Unique ID of Aspect deployment unit.
	*/
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	* Get the ID of the Aspect deployment unit
	* 
	* @return The unique ID of Aspect deployment unit
	*/
	public String getId()
	{
		return id;
	}
	
	/**
	* Set the name of the Aspect deployment unit
	* 
	* @param name Name of Aspect deployment unit
	*/
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	* Get the name of the Aspect deployment unit
	* 
	* @return Name of Aspect deployment unit
	*/
	public String getName()
	{
		return name;
	}
	
	/**
	* Get namespace URI of Aspect deployment unit
	* 
	* @return Namespace URI
	*/
	public String getTargetNamespace()
	{
		return targetNamespace;
	}
	
	/**
	* Set namespace URI of Aspect deployment unit
	* 
	* @param targetNamespace Namespace URI
	*/
	public void setTargetNamespace(String targetNamespace)
	{
		this.targetNamespace = targetNamespace;
	}

	/**
	* Setting Aspect file object
	* 
	* @param file Aspect file object
	*/
	public void setFile(File file)
	{
		this.file = file;
	}
	
	/**
	* Get the Aspect file object
	* 
	* @return Aspect file object
	*/
	public File getFile()
	{
		return file;
	}
	
	/**
	* Get the deploy time of Aspect deployment unit
	* 
	* @return The deployment time of Aspect
	* @see Aspect
	*/
	public String getDeployTime()
	{
		return deployTime;
	}
	
	/**
	* Set the deployment time of Aspect deployment unit
	* 
	* @param deployTime The deployment time of Aspect deployment unit
	* @see Aspect
	*/
	public void setDeployTime(String deployTime)
	{
		this.deployTime = deployTime;
	}
	
	/**
	* Get the deployment directory path of the Aspect deployment unit
	* 
	* @return Complete deployment directory path
	*/
	public String getDirectory()
	{
		return directory;
	}
	
	/**
	* Set the complete deployment directory path of Aspect deployment unit
	* 
	* @param directory Complete deployment directory path
	*/
	public void setDirectory(String directory)
	{
		this.directory = directory;
	}
	
	/**
	* Setting the aspect, the instance of generated object model
	* 
	* @param aspect Aspect object model in aspect deployment unit
	* 
	* @see Aspect
	*/
	public void setAspect(Aspect aspect)
	{
		this.aspect = aspect;
	}
	
	/**
	* Get aspect object model of aspect deployment unit
	* 
	* @return The instance of Aspect object model in aspect deployment unit
	* @see Aspect
	*/
	public Aspect getAspect()
	{
		return aspect;
	}
	
	/**
	* Get the WSDL file in aspect deployment unit
	* 
	* @param URI namespace URI of the WSDL file
	* @return WSDL file in aspect deployment unit
	*/
	public DefinitionsExtended getWsdl(String URI)
	{
		// This returns null if no WSDL with that target namespace was added.
		return wsdlCatalog.get(URI);
	}

	/**
	* Get all WSDL file in aspect deployment unit
	* 
	* @return Array of WSDL file in aspect deployment unit
	*/
	public DefinitionsExtended[] getWsdls()
	{
		// This is a snapshot array. Changing it does not affect the catalog.
		return wsdlCatalog.values().toArray(new DefinitionsExtended[0]);
	}
	
	/**
	* Add WSDL documents in aspect deployment unit
	* 
	* @param wsdl WSDL file in aspect deployment unit
	* 
	* @see #getWsdl(String)
	* @see #getWsdls()
	*/
	public void addWsdl(DefinitionsExtended wsdl)
	{
		// WSDLs are keyed by target namespace, so a second WSDL with the same namespace replaces
		// the first one.
		wsdlCatalog.put(wsdl.getDefinition().getTargetNamespace(), wsdl);
	}

	/**
	* Get states of aspect deployment unit
	* 
	* @return Status value of aspect deployment unit {@code STATE_ACTIVE} or {@code STATE_SUSPENDED} 
	*/
	public int getState()
	{
		// The state is STATE_SUSPENDED from construction until activize is called.
		return state;
	}
	
	/**
	* Set states of the aspect deployment unit to {@code STATE_ACTIVE}
	*/
	public void activize()
	{
		state = STATE_ACTIVE;
	}
	
	/**
	* Set states of aspect deployment unit to {@code STATE_SUSPENDED}
	*/
	public void suspended()
	{
		state = STATE_SUSPENDED;
	}
	
	/**
	* Add {@code PartnerLink}  in aspect deployment unit
	* 
	* @param partnerLink Partner service in aspect deployment unit
	* 
	* @see PartnerLink
	*/
	public void addPartnerLink(PartnerLink partnerLink)
	{
		// Partner links are keyed by name, so a duplicate name replaces the earlier link.
		partnerLinks.put(partnerLink.getName(), partnerLink);
	}
	
	/**
	* Remove the partner service from the aspect deployment unit according to the {@code name} parameter
	* 
	* @param name The name of the partner service
	* 
	* @see PartnerLink
	*/
	public void removePartnerLink(String name)
	{
		partnerLinks.remove(name);
	}
	
	/**
	* Get the information of partner services of aspect deployment unit 
	*
	* @return Information of partner services of aspect deployment unit
	*/
	public PartnerLink[] getPartnerLinks()
	{
		return partnerLinks.values().toArray(new PartnerLink[0]);
	}
	
	/**
	* Get partner services according to the name of partner services
	* 
	* @param name The name of partner service
	* @return Partner Service of aspect deployment unit
	* 
	* @see PartnerLink
	*/
	public PartnerLink getPartnerLink(String name)
	{
		// This returns null for an unknown name, and callers that go on to use the result will
		// fail.
		return partnerLinks.get(name);
	}
	
	/**
	* Add the information of variables to aspect deployment unit
	* 
	* @param variableDef Information of variables
	* 
	* @see VariableDef
	*/
	public void addVariableDef(VariableDef variableDef)
	{
		// Variable definitions are keyed by name, so a later definition with the same name
		// replaces the earlier one.
		variableDefs.put(variableDef.getName(), variableDef);
	}
	
	/**
	* Remove the information of variables from aspect deployment unit
	* 
	* @param name Name of variable defined in process
	* 
	* @see VariableDef
	*/
	public void removeVariableDef(String name)
	{
		variableDefs.remove(name);
	}
	
	/**
	* Get information of all variables in aspect deployment unit
	* 
	* @return The array of all variables
	* 
	* @see VariableDef
	*/
	public VariableDef[] getVariableDefs()
	{
		// This is a snapshot array in no particular order, because it is backed by a HashMap.
		return variableDefs.values().toArray(new VariableDef[0]);
	}
	
	/**
	* Get certain variable information of aspect deployment unit according to the names of variables
	* 
	* @param name Name of variables
	* @return Information of certain variables of aspect deployment unit
	* 
	* @see VariableDef
	*/
	public VariableDef getVariableDef(String name)
	{
		return variableDefs.get(name);
	}
}

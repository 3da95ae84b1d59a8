/*
 * An access request made of one or more subjects plus one resource, action and environment. Both
 * filling constructors link each section to this request, then build a map from attribute id to
 * every value with that id across all sections. queryAttributeValues looks up that map, then
 * filters by the data type of each value's parent attribute and, when a subject category is given,
 * by the category of the subject holding it. getAllContextEntities lists the sections in subject,
 * resource, action, environment order.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;

public class Request extends AXacmlElement implements IRequest {
	public static final String SUBJECT="Subject";
	public static final String RESOURCE="Resource";
	public static final String ACTION="Action";
	public static final String ENVIRONMENT="Environment";
	
	private ContextSubject[] subjects = null;
	private ContextResource resource = null;
	private ContextAction action = null;
	private ContextEnvironment environment = null;
	
	/**
	 * Values per attribute id in visiting order: subjects first, then resource, action and
	 * environment; it stays null until init runs, which the no-arg constructor never calls.
	 */
	private Map<URI,List<AttributeValue>> id2AttributeValues=null;
	
	public Request(){
		
	}
	
	public Request(ContextSubject[] subjects,ContextResource resource,ContextAction action,ContextEnvironment environment){
		this.subjects=subjects;
		this.resource=resource;
		this.action=action;
		this.environment=environment;
		
		// All four arguments must be non-null, since init dereferences each of them.
		this.init();
	}
	
	public Request(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException{
		super(xmlElement);
		
		Metaset[] subjectChildren=UtilMetaset.extractChildrenByName(xmlElement, SUBJECT);
		// At least one Subject child is needed and every one is parsed; Resource, Action and
		// Environment each also pass the count-of-one check.
		UtilMetaset.checkEmpty(subjectChildren, SUBJECT);
		this.subjects=new ContextSubject[subjectChildren.length];
		for(int i=0;i<subjects.length;i++){
			subjects[i]=new ContextSubject(subjectChildren[i]);
		}
		
		Metaset[] resChildren=UtilMetaset.extractChildrenByName(xmlElement, RESOURCE);
		UtilMetaset.checkEmpty(resChildren, RESOURCE);
		UtilMetaset.checkNumber(resChildren, 1, RESOURCE);
		this.resource=new ContextResource(resChildren[0]);
		
		Metaset[] actionChildren=UtilMetaset.extractChildrenByName(xmlElement, ACTION);
		UtilMetaset.checkEmpty(actionChildren, ACTION);
		UtilMetaset.checkNumber(actionChildren, 1, ACTION);
		this.action=new ContextAction(actionChildren[0]);
		
		Metaset[] envChildren=UtilMetaset.extractChildrenByName(xmlElement, ENVIRONMENT);
		UtilMetaset.checkEmpty(envChildren, ENVIRONMENT);
		UtilMetaset.checkNumber(envChildren, 1, ENVIRONMENT);
		this.environment=new ContextEnvironment(envChildren[0]);
		
		// Runs only after all four sections are parsed, because init walks their attributes to
		// build the index.
		this.init();
	}
	
	private void init(){
		for(int i=0;i<this.subjects.length;i++)
		{
			this.subjects[i].setParent(this);
		}
		this.resource.setParent(this);
		this.action.setParent(this);
		this.environment.setParent(this);
		
		//set up id2AttributeValues map
		this.id2AttributeValues=new HashMap<URI,List<AttributeValue>>();
		for(int i=0;i<subjects.length;i++){
			ContextAttribute[] attributes=this.subjects[i].getAttributes();
			for(int j=0;j<attributes.length;j++){
				this.addAttribute(attributes[j].getAttributeId(), attributes[j].getAttributeValue());
			}
		}
		ContextAttribute[] ResAttributes=this.resource.getAttributes();
		for(int j=0;j<ResAttributes.length;j++){
			this.addAttribute(ResAttributes[j].getAttributeId(), ResAttributes[j].getAttributeValue());
		}
		ContextAttribute[] actionAttributes=this.action.getAttributes();
		for(int j=0;j<actionAttributes.length;j++){
			this.addAttribute(actionAttributes[j].getAttributeId(), actionAttributes[j].getAttributeValue());
		}
		ContextAttribute[] envAttributes=this.environment.getAttributes();
		for(int j=0;j<envAttributes.length;j++){
			this.addAttribute(envAttributes[j].getAttributeId(), envAttributes[j].getAttributeValue());
		}
	}
	
	private void addAttribute(URI id,AttributeValue value){
		// The list for an id is created on first sight and later values append to it, so
		// duplicates are kept.
		List<AttributeValue> list=this.id2AttributeValues.get(id);
		if(list==null){
			list=new ArrayList<AttributeValue>();
			this.id2AttributeValues.put(id, list);
		}
		list.add(value);
	}

	/**
	 * With a subject category given, values matching id and type that do not belong to a
	 * ContextSubject are skipped.
	 */
	@Override
	public AttributeValue[] queryAttributeValues(URI attributeId,
			URI dataType, String issuer,URI subjectCategory) {
		List<AttributeValue> sameIdList=this.id2AttributeValues.get(attributeId);
		List<AttributeValue> hit=new ArrayList<AttributeValue>();
		if(sameIdList!=null){
			for(AttributeValue v:sameIdList){
				// The cast relies on each indexed value's parent being the ContextAttribute
				// holding it, which ContextAttribute sets when it receives a value.
				ContextAttribute parent=(ContextAttribute) v.getParent();
				if(parent.getDataType().equals(dataType)){
					// The category must equal the subject's own; a subject left at the default
					// access category matches only when that constant is asked for.
					if(subjectCategory!=null){
						ContextSubject sub=parent.getParent() instanceof ContextSubject?(ContextSubject) parent.getParent():null;
						if(sub!=null && sub.getCategory().equals(subjectCategory)){
							hit.add(v);
						}
					}
					else{
						hit.add(v);
					}
				}
			}
		}
		// Unknown ids and values that pass no filter both yield an empty array rather than null.
		return hit.toArray(new AttributeValue[0]);
	}

	@Override
	public AttributeValue[] getAttributeValuesByXPath(
			String requestContextPath,URI dataType) throws IndeterminateException {
		return null;
	}

	@Override
	public String getResourceId() {
		return null;
	}

	public ContextAction getAction() {
		return action;
	}

	public void setAction(ContextAction action) {
		this.action = action;
	}

	public ContextEnvironment getEnvironment() {
		return environment;
	}

	public void setEnvironment(ContextEnvironment environment) {
		this.environment = environment;
	}

	public ContextResource getResource() {
		return resource;
	}

	public void setResource(ContextResource resource) {
		this.resource = resource;
	}

	public ContextSubject[] getSubjects() {
		return subjects;
	}

	public void setSubjects(ContextSubject[] subjects) {
		this.subjects = subjects;
	}	
	
	/**
	 * Null sections are skipped, so a request from the no-arg constructor yields an empty array.
	 */
	public AContextEntity[] getAllContextEntities(){
		List<AContextEntity> result=new ArrayList<AContextEntity>();
		if(subjects!=null){
			for(int i=0;i<subjects.length;i++){
				result.add(subjects[i]);
			}
		}
		if(resource!=null)
			result.add(resource);
		if(action!=null)
			result.add(action);
		if(environment!=null)
			result.add(environment);
		return result.toArray(new AContextEntity[0]);
	}
}

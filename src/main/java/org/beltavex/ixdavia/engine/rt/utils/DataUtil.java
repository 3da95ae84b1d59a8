/*
 * Converts message data between Metaset element trees and SDO DataObjects. metaset2data walks a
 * DataObject's type properties in order and pairs each one with the next child element, recursing
 * through getDataObject for complex values. getSimpleData turns element text into a property's
 * Java value. data2metaset goes the other way for a named variable of an InstanceUnit, emitting
 * one element per part and using getMetaset recursively for nested objects. Lists of complex parts
 * are serialized to SDO XML and parsed back into Metasets.
 */
package org.beltavex.ixdavia.engine.rt.utils;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.XMLDocument;
import commonj.sdo.helper.XMLHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.VariableContainer;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Converts between Metaset elements and SDO data objects.
 */
public class DataUtil {
	
	public static String XMLNS_XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * Fills the properties of the data object from the child elements of paras.
	 * 
	 * @param paras
	 * @param object
	 */
	public static void metaset2data(Metaset paras, DataObject object) {
		Type varType = object.getType();
		List<Metaset> elements = paras.elements();
		// Index of the next unread child. It advances by one for a single-valued property and by
		// the count of same-named children for a many-valued one, so children must appear in
		// property order. Example: properties a, b (many), c with children a, b, b, c give temp 0,
		// 1 and 3 at the start of each property.
		int temp = 0;
		for (int i = 0; i < varType.getProperties().size(); i++) {
			// Throws IndexOutOfBoundsException if the children run out before the properties do,
			// including when a many-valued property has no children.
			Metaset para = (Metaset) elements.get(temp);
			Property prop = (Property) varType.getProperties().get(i);
			Type propType = prop.getType();
			
			if (prop.isMany()) {
				// Property has many values
				String eName = para.getName();
				// Gathers every child of paras that carries this name, using the name of the child
				// found at temp.
				List<Metaset> paraSN = paras.elements(eName);
				temp = temp + paraSN.size();
				List<Object> v = new ArrayList<Object>();
				if (propType.isDataType()) {
					for (int j = 0; j < paraSN.size(); j++) {
						String value = paraSN.get(j).getText();
						Object data = DataUtil.getSimpleData(propType, value);
						v.add(data);
					}
					
					object.set(i, v);
				} else {
					for (int j = 0; j < paraSN.size(); j++) {
						DataObject dataObject = getDataObject(propType, paraSN.get(j));
						v.add(dataObject);
					}
					
					object.set(i, v);
				}
			} else {
				temp++;
				if (propType.isDataType()) {
					String value = para.getText();
					Object data = DataUtil.getSimpleData(propType, value);
					object.set(i, data);
				} else {
					DataObject dataObject = getDataObject(propType, para);
					object.set(i, dataObject);
				}
			}
		}
	}
	
	/**
	 * Creates an empty instance of the complex type through the default DataFactory and fills it
	 * by calling metaset2data again, so nesting depth follows the element tree.
	 */
	private static DataObject getDataObject(Type type, Metaset paras) {
		if (type.isDataType()) {
			try {
				throw new Exception("Type is not DataObject!");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		DataObject dataObject = null;
		String uri = type.getURI();
		String name = type.getName();
		dataObject = DataFactory.INSTANCE
			.create(uri, name);
		
		DataUtil.metaset2data(paras, dataObject);
		
		return dataObject;
	}

	/**
	 * 
	 * @param type
	 * @param value
	 * @return the converting data
	 */
	private static Object getSimpleData(Type type, String value) {
		Object data = null;
		if (!type.isDataType()) {
			try {
				throw new Exception("Type is not DataType!");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The names "int", "boolean", "float", "long", "double", "short" and "byte" match the
		// primitive instance classes. Any other
		// class without a static valueOf(String), or a value it rejects, yields null after the
		// stack trace is printed.
		Class cls = type.getInstanceClass();
		// Strings pass through unchanged without any parsing.
		if (cls == String.class) {
			data = value;
		} else if (cls.getName().equals("int")) {
			// Bad text throws NumberFormatException in the numeric branches, which is not caught
			// here. For example, "12a" for an int property ends the whole conversion.
			data = Integer.valueOf(value);
		}  else if (cls.getName().equals("boolean")) {
			data = Boolean.valueOf(value);
		} else if (cls.getName().equals("float")) {
			data = Float.valueOf(value);
		} else if (cls.getName().equals("long")) {
			data = Long.valueOf(value);
		} else if (cls.getName().equals("double")) {
			data = Double.valueOf(value);
		} else if (cls.getName().equals("short")) {
			data = Short.valueOf(value);
		} else if (cls.getName().equals("byte")) {
			data = Byte.valueOf(value);
		} else {
			try {
				Method method = type.getInstanceClass().getMethod("valueOf", String.class);
				Object valueObject = method.invoke(null, value);
				data = valueObject;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return data;
	}
	

	/**
	 * Appends the parts of the named variable to paras.
	 * 
	 * @param instanceUnit
	 * @param varName
	 * @param paras
	 */
	public static void data2metaset(InstanceUnit instanceUnit,
			String varName, Metaset paras) {
		// The variable must exist in the instance's container and be a DataObject. Each of its
		// properties becomes one part, added to paras in property order.
		VariableContainer vc = instanceUnit.getVariableContainer();
		DataObject variable = (DataObject) vc.getVariable(varName);
		List<Property> properties = variable.getType().getProperties();
		
		for (int i = 0; i < properties.size(); i++) {
			Property property = properties.get(i);
			String partName = property.getName();
			// A complex single value is rebuilt element by element through getMetaset under the
			// part name.
			if (variable.get(i) instanceof DataObject) {
				Metaset value = getMetaset((DataObject)variable.get(i), partName);
				paras.add(value);
			} else if (variable.get(i) instanceof List) {
				// property has many value.
				List<DataObject> elements = (List<DataObject>) variable
						.getList(i);
				for (int j = 0; j < elements.size(); j++) {
					DataObject element = elements.get(j);
					// Each list entry is written as an XML document whose root element is named
					// after the part, then parsed back, which gives one sibling element per entry.
					XMLDocument doc = XMLHelper.INSTANCE.createDocument(
							element, null, partName);
					doc.setEncoding("GB2312");
					ByteArrayOutputStream output = new ByteArrayOutputStream();
					try {
						XMLHelper.INSTANCE.save(doc, output, null);
					} catch (IOException e) {
						e.printStackTrace();
					}
					ByteArrayInputStream input = new ByteArrayInputStream(
							output.toByteArray());
					Metaset value = null;
					try {
						value = MetasetParserFactory.getMetasetParser().parse(input);
						// Removes the first attribute repeatedly until none remain, which strips
						// every attribute, including namespace declarations, from the parsed root.
						while (value.attributes().size() != 0) {
							List<Attribute> attributes = value
									.attributes();
							value.remove(attributes.get(0));
						}
					} catch (MetasetParsingException e) {
						e.printStackTrace();
					}
					paras.add(value);
				}
			} else {
				
				Metaset part = MetasetBuilder.getInstance()
					.newMetaset(partName);
				paras.add(part);
				// A null simple value still yields an empty element for its part, so every
				// property produces output.
				if (variable.get(i) != null) {
					part.setText(variable.get(i).toString());
				}
			}
		}
	}
	
	/**
	 * Builds an element named varName whose children follow the object's properties in order.
	 * Nested DataObjects recurse, and simple values become text through toString.
	 */
	private static Metaset getMetaset(DataObject dataObject, String varName) {
		Metaset value = MetasetBuilder.getInstance().newMetaset(varName);
		List<Property> properties = dataObject.getType().getProperties();
		
		for (int i = 0; i < properties.size(); i++) {
			Property property = properties.get(i);
			String eName = property.getName();
			Metaset childValue = null;
			if (property.isMany()) {
				// Many-valued properties are read by name as a list and yield one child per
				// entry.
				java.util.List<?> list = (java.util.List<?>) dataObject.get(eName);
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j) instanceof DataObject) {
						childValue = getMetaset((DataObject) list.get(j), eName);
					} else {
						childValue = MetasetBuilder.getInstance().newMetaset(eName);
						childValue.setText(list.get(j).toString());
					}
					value.add(childValue);
				}
			} else {
				// Single values are read by property index, while many-valued ones above are read
				// by name.
				if (dataObject.get(i) instanceof DataObject) {
					childValue = getMetaset((DataObject) dataObject.get(i), eName);
				} else {
					childValue = MetasetBuilder.getInstance().newMetaset(eName);
					childValue.setText(dataObject.get(i).toString());
				}
				value.add(childValue);
			}
		}

		return value;
	}
}

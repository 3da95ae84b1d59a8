/*
 * Keeps process variables in a name-keyed map. Part access treats the named variable as an SDO
 * DataObject and reads or writes one of its properties by name or by index.
 */
package org.beltavex.ixdavia.engine.rt;

import commonj.sdo.DataObject;

import java.util.HashMap;

public class VariableContainer {
  private HashMap<String, Object> map = new HashMap<String, Object>();

  public VariableContainer() {
  }

  public Object getVariable(String name) {
    return map.get(name);
  }

  public void setVariable(String name, Object value) {
    map.put(name, value);
  }

  /**
   * An unknown name gives a NullPointerException, and a variable that is not a DataObject gives a
   * ClassCastException.
   */
  public Object getVariablePart(String name, String part) {
    DataObject variable = (DataObject) map.get(name);// 1. get the whole variable by name;  2. get the part var in the variable by part. 

    return variable.get(part);
  }

  public void setVariablePart(String name, String part, Object value) {
    DataObject variable = (DataObject) map.get(name);
    variable.set(part, value);
  }

  public void setVariablePart(String name, int index, Object value) {
    DataObject variable = (DataObject) map.get(name);
    variable.set(index, value);
  }

  public String[] getAllVariableNames() {
    // Returns a new array of the current names, in no fixed order because the map is a HashMap.
    String[] names = map.keySet().toArray(new String[0]);
    return names;
  }
}

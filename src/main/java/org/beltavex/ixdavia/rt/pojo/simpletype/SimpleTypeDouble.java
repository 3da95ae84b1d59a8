/*
 * Adds two primitive doubles and subtracts two boxed Doubles remotely exposed.
 */
package org.beltavex.ixdavia.rt.pojo.simpletype;

public class SimpleTypeDouble {

  public double add(double v1, double v2) {
	  return (v1+v2);
  }
  
  public Double sub(Double v1, Double v2) {
	  return (v1-v2);
  }
}

/*
 * Mutable address-and-key pair. The setters return the value they store, and equality and hashing
 * both go through the two fields.
 */
package org.beltavex.ixdavia.rt.xresource.addressing.impl;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.addressing.IEndpointReference;

public class EndpointReference implements IEndpointReference {

	private String address;
	private String key;

	public EndpointReference() {
		this.address = "";
		this.key = "";
	}

	@Override
	public String getAddress() {
		return address;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String setAddress(String address) {
		// Stores any argument, null included. A null field makes later hashCode and equals calls
		// throw NullPointerException.
		this.address = address;
		return address;
	}

	@Override
	public String setKey(String key) {
		this.key = key;
		return key;
	}

	@Override
	public Metaset toMetaset() {
		return null;
	}

	@Override
	public int hashCode() {
		// Computes 37*(37*17 + hash(address)) + hash(key), with int overflow wrapping. For
		// example, address "a" (97) and key "b" (98) give 23273 + 3589 + 98 = 26960.
		int result = 17;
		result = 37 * result + this.address.hashCode();
		result = 37 * result + this.key.hashCode();
		return result;
	}

	public boolean equals(Object anObject) {
		if ((anObject instanceof EndpointReference)
				&& (this.address.equals(((EndpointReference) anObject).address))
				&& (this.key.equals(((EndpointReference) anObject).key))) {
			return true;
		} else {
			return false;
		}
	}
}

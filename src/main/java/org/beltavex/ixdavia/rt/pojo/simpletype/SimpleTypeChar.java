/*
 * Returns its char or Character argument unchanged, including a null Character.
 */
package org.beltavex.ixdavia.rt.pojo.simpletype;

public class SimpleTypeChar {

		public char testChar(char str) {
			return str;
		}
		
		public Character testCharacter(Character str) {
			return str;
		}
}

/*
 * Activity that adds nothing beyond the common TActivity members.
 */
package org.beltavex.ixdavia.bpel20;

public interface TEmpty extends TActivity {

}

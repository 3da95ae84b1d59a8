/*
 * Marker activity with no fields beyond those inherited from TActivity.
 */
package org.beltavex.ixdavia.bpel20;

public interface TRethrow extends TActivity {
} // TRethrow

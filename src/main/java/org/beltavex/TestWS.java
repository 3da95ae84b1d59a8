package org.beltavex;

import org.beltavex.ixdavia.rt.pojo.simpletype.SimpleTypeInteger;

/**
 * The service behind TestWSMapping: integer add and sub.
 */
public class TestWS extends SimpleTypeInteger {
}

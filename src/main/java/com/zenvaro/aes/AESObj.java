/*
 * Mutable holder through which a native call hands back the output length.
 */
package com.zenvaro.aes;

public class AESObj {
    public int length;
}

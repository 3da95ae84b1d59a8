/*
 * Groups the tag names of the signature, canonicalization, transform and digest methods, copied
 * from Constant when the class initializes.
 */
package org.beltavex.ixdavia.rt.xsecurity.util;

/**
 * 用于存放支持的算法类型
 */

class AlgorithmType {
	static String ALG_SIGNATURE = Constant.TAG_SIGNATUREMETHOD_NAME;
	static String ALG_CANONICALIZATION = Constant.TAG_CANONICALIZATIONMETHOD_NAME;
	static String ALG_TRANSFORM = Constant.TAG_TRANSFORM_NAME;
	static String ALG_DIGEST = Constant.TAG_DIGESTMETHOD_NAME;
}

/*
 * Stand-in for the Windows library RsaDll, which com.zenvaro.rsa.RSA loads and
 * which cannot be had here: the three native methods that class declares, on
 * OpenSSL.
 *
 * RSA_Key_Gen(): a new 1024-bit key as "D#E#N" in hexadecimal, D the public
 *   exponent (10001), E the private one and N the modulus; a text raised to
 *   one exponent comes back with the other.
 * RSA_Data_Enc(exponent, modulus, data) and RSA_Data_Dec(exponent, modulus,
 *   data): the text's UTF-8 bytes, read as a number below the modulus, raised
 *   to the exponent; Enc answers the result in hexadecimal, Dec reads such a
 *   result and answers the text. An exponent or modulus that is not
 *   hexadecimal, or a text too long for the modulus, raises
 *   IllegalArgumentException.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/bn.h>
#include <openssl/core_names.h>
#include <openssl/evp.h>

static void fail(JNIEnv *env, const char *message) {
	jclass type = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
	if (type != NULL)
		(*env)->ThrowNew(env, type, message);
}

/* A hexadecimal Java string as a number, or NULL when it is not one. */
static BIGNUM *number(JNIEnv *env, jstring hex) {
	const char *text = (*env)->GetStringUTFChars(env, hex, NULL);
	BIGNUM *value = NULL;
	if (BN_hex2bn(&value, text) != (int) strlen(text) || strlen(text) == 0) {
		BN_free(value);
		value = NULL;
	}
	(*env)->ReleaseStringUTFChars(env, hex, text);
	return value;
}

/* data ^ exponent mod modulus, the data a number already; NULL after raising. */
static BIGNUM *power(JNIEnv *env, jstring exponent, jstring modulus, BIGNUM *data) {
	BIGNUM *e = number(env, exponent), *n = number(env, modulus), *result = NULL;
	BN_CTX *context = BN_CTX_new();
	if (e == NULL || n == NULL)
		fail(env, "the exponent and the modulus are hexadecimal numbers");
	else if (BN_cmp(data, n) >= 0)
		fail(env, "the data is too long for the modulus");
	else {
		result = BN_new();
		BN_mod_exp(result, data, e, n, context);
	}
	BN_free(e);
	BN_free(n);
	BN_CTX_free(context);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_zenvaro_rsa_RSA_RSA_1Key_1Gen(JNIEnv *env, jobject self) {
	EVP_PKEY *key = EVP_PKEY_Q_keygen(NULL, NULL, "RSA", (size_t) 1024);
	BIGNUM *n = NULL, *e = NULL, *d = NULL;
	char *hn, *he, *hd, *text;
	jstring answer;
	EVP_PKEY_get_bn_param(key, OSSL_PKEY_PARAM_RSA_N, &n);
	EVP_PKEY_get_bn_param(key, OSSL_PKEY_PARAM_RSA_E, &e);
	EVP_PKEY_get_bn_param(key, OSSL_PKEY_PARAM_RSA_D, &d);
	hn = BN_bn2hex(n);
	he = BN_bn2hex(e);
	hd = BN_bn2hex(d);
	text = malloc(strlen(hn) + strlen(he) + strlen(hd) + 3);
	strcpy(text, he);
	strcat(text, "#");
	strcat(text, hd);
	strcat(text, "#");
	strcat(text, hn);
	answer = (*env)->NewStringUTF(env, text);
	OPENSSL_free(hn);
	OPENSSL_free(he);
	OPENSSL_free(hd);
	free(text);
	BN_free(n);
	BN_free(e);
	BN_free(d);
	EVP_PKEY_free(key);
	return answer;
}

JNIEXPORT jstring JNICALL Java_com_zenvaro_rsa_RSA_RSA_1Data_1Enc(JNIEnv *env, jobject self, jstring exponent,
		jstring modulus, jstring data) {
	const char *text = (*env)->GetStringUTFChars(env, data, NULL);
	BIGNUM *plain = BN_bin2bn((const unsigned char *) text, strlen(text), NULL), *sealed;
	jstring answer = NULL;
	char *hex;
	(*env)->ReleaseStringUTFChars(env, data, text);
	sealed = power(env, exponent, modulus, plain);
	if (sealed != NULL) {
		hex = BN_bn2hex(sealed);
		answer = (*env)->NewStringUTF(env, hex);
		OPENSSL_free(hex);
	}
	BN_free(plain);
	BN_free(sealed);
	return answer;
}

JNIEXPORT jstring JNICALL Java_com_zenvaro_rsa_RSA_RSA_1Data_1Dec(JNIEnv *env, jobject self, jstring exponent,
		jstring modulus, jstring data) {
	BIGNUM *sealed = number(env, data), *plain;
	jstring answer = NULL;
	unsigned char *bytes;
	int length;
	if (sealed == NULL) {
		fail(env, "the data is a hexadecimal number");
		return NULL;
	}
	plain = power(env, exponent, modulus, sealed);
	if (plain != NULL) {
		length = BN_num_bytes(plain);
		bytes = malloc(length + 1);
		BN_bn2bin(plain, bytes);
		bytes[length] = 0;
		answer = (*env)->NewStringUTF(env, (const char *) bytes);
		free(bytes);
	}
	BN_free(sealed);
	BN_free(plain);
	return answer;
}

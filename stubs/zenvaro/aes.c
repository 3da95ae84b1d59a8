/*
 * Stand-in for the Windows library AesDll, which com.zenvaro.aes.AES loads and
 * which cannot be had here: the three native methods that class declares, on
 * OpenSSL's AES.
 *
 * Sym_Key_Gen(num, rate): the key of num * 16 bytes (num 1 or 2: AES-128 or
 *   AES-256) derived by PBKDF2-HMAC-SHA256 with rate iterations from num and
 *   rate alone, so that every caller asking with the same values holds the same
 *   key, as AES_Encc's users on both sides of a message do.
 * Sym_Data_Enc(data, length, key, rate, out): AES-CBC of the first length bytes
 *   (all of them when length is 0 or too large) under a random IV; answers the
 *   IV and the cipher text as hexadecimal text, whose length goes to out.length.
 * Sym_Data_Dec(data, length, key, rate, out): the reverse; out.length is the
 *   length of the plain text. A text that does not decrypt raises
 *   IllegalArgumentException.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/rand.h>

static void fail(JNIEnv *env, const char *message) {
	jclass type = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
	if (type != NULL)
		(*env)->ThrowNew(env, type, message);
}

static int digit(unsigned char c) {
	if (c >= '0' && c <= '9')
		return c - '0';
	if (c >= 'a' && c <= 'f')
		return c - 'a' + 10;
	if (c >= 'A' && c <= 'F')
		return c - 'A' + 10;
	return -1;
}

static const EVP_CIPHER *cipher_for(int key_length) {
	switch (key_length) {
	case 16: return EVP_aes_128_cbc();
	case 24: return EVP_aes_192_cbc();
	case 32: return EVP_aes_256_cbc();
	default: return NULL;
	}
}

static void set_length(JNIEnv *env, jobject out, jint length) {
	jclass type = (*env)->GetObjectClass(env, out);
	(*env)->SetIntField(env, out, (*env)->GetFieldID(env, type, "length", "I"), length);
}

static jbyteArray to_array(JNIEnv *env, const unsigned char *bytes, int length) {
	jbyteArray array = (*env)->NewByteArray(env, length);
	(*env)->SetByteArrayRegion(env, array, 0, length, (const jbyte *) bytes);
	return array;
}

/* Copies the data and the key out of Java; answers the cipher, or NULL after raising. */
static const EVP_CIPHER *take(JNIEnv *env, jbyteArray data, jint length, jbyteArray key,
		unsigned char **bytes, int *data_length, unsigned char *key_bytes) {
	jsize size = (*env)->GetArrayLength(env, data);
	jsize key_length = (*env)->GetArrayLength(env, key);
	const EVP_CIPHER *cipher = cipher_for(key_length);
	if (cipher == NULL) {
		fail(env, "the key is not an AES key");
		return NULL;
	}
	*data_length = length > 0 && length <= size ? length : size;
	*bytes = malloc(*data_length + 1);
	(*bytes)[*data_length] = 0;
	(*env)->GetByteArrayRegion(env, data, 0, *data_length, (jbyte *) *bytes);
	(*env)->GetByteArrayRegion(env, key, 0, key_length, (jbyte *) key_bytes);
	return cipher;
}

JNIEXPORT jbyteArray JNICALL Java_com_zenvaro_aes_AES_Sym_1Key_1Gen(JNIEnv *env, jobject self, jint num, jint rate) {
	unsigned char key[32];
	char salt[64];
	if (num != 1 && num != 2) {
		fail(env, "num is 1 (AES-128) or 2 (AES-256)");
		return NULL;
	}
	snprintf(salt, sizeof salt, "Sym_Key_Gen:%d:%d", num, rate);
	PKCS5_PBKDF2_HMAC(salt, strlen(salt), (unsigned char *) salt, strlen(salt), rate > 0 ? rate : 1,
			EVP_sha256(), num * 16, key);
	return to_array(env, key, num * 16);
}

JNIEXPORT jbyteArray JNICALL Java_com_zenvaro_aes_AES_Sym_1Data_1Enc(JNIEnv *env, jobject self, jbyteArray data,
		jint length, jbyteArray key, jint rate, jobject out) {
	unsigned char key_bytes[32], *plain, *sealed, *text;
	int plain_length, sealed_length, final_length, i;
	const EVP_CIPHER *cipher = take(env, data, length, key, &plain, &plain_length, key_bytes);
	EVP_CIPHER_CTX *context;
	jbyteArray answer;
	if (cipher == NULL)
		return NULL;
	sealed = malloc(16 + plain_length + 16);
	RAND_bytes(sealed, 16);
	context = EVP_CIPHER_CTX_new();
	EVP_EncryptInit_ex(context, cipher, NULL, key_bytes, sealed);
	EVP_EncryptUpdate(context, sealed + 16, &sealed_length, plain, plain_length);
	EVP_EncryptFinal_ex(context, sealed + 16 + sealed_length, &final_length);
	EVP_CIPHER_CTX_free(context);
	sealed_length += 16 + final_length;
	text = malloc(2 * sealed_length + 1);
	for (i = 0; i < sealed_length; i++)
		sprintf((char *) text + 2 * i, "%02x", sealed[i]);
	answer = to_array(env, text, 2 * sealed_length);
	set_length(env, out, 2 * sealed_length);
	free(plain);
	free(sealed);
	free(text);
	return answer;
}

JNIEXPORT jbyteArray JNICALL Java_com_zenvaro_aes_AES_Sym_1Data_1Dec(JNIEnv *env, jobject self, jbyteArray data,
		jint length, jbyteArray key, jint rate, jobject out) {
	unsigned char key_bytes[32], *text, *sealed, *plain;
	int text_length, plain_length, final_length, i, high, low, ok = 1;
	const EVP_CIPHER *cipher = take(env, data, length, key, &text, &text_length, key_bytes);
	EVP_CIPHER_CTX *context;
	jbyteArray answer = NULL;
	if (cipher == NULL)
		return NULL;
	if (text_length % 2 != 0 || text_length < 64)
		ok = 0;
	sealed = malloc(text_length / 2 + 1);
	for (i = 0; ok && i < text_length / 2; i++) {
		high = digit(text[2 * i]);
		low = digit(text[2 * i + 1]);
		ok = high >= 0 && low >= 0;
		sealed[i] = (unsigned char) (high * 16 + low);
	}
	plain = malloc(text_length / 2 + 16);
	if (ok) {
		context = EVP_CIPHER_CTX_new();
		EVP_DecryptInit_ex(context, cipher, NULL, key_bytes, sealed);
		ok = EVP_DecryptUpdate(context, plain, &plain_length, sealed + 16, text_length / 2 - 16)
				&& EVP_DecryptFinal_ex(context, plain + plain_length, &final_length);
		EVP_CIPHER_CTX_free(context);
	}
	if (ok) {
		plain_length += final_length;
		answer = to_array(env, plain, plain_length);
		set_length(env, out, plain_length);
	} else {
		fail(env, "the data does not decrypt with this key");
	}
	free(text);
	free(sealed);
	free(plain);
	return answer;
}

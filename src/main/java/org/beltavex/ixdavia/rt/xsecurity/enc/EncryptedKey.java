/*
 * Encrypts and decrypts key material. encrypt takes the encoded bytes of keyData and encrypts them
 * under key. decrypt returns the raw bytes recovered from keyData, and callers must rebuild a Key
 * from them. The parameter order differs: the key to protect comes first in encrypt, the
 * protecting key first in decrypt.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.beltavex.ixdavia.rt.xsecurity.exception.CipherDataNotFoundException;
import org.beltavex.ixdavia.rt.xsecurity.exception.DataObjectNotFoundException;
import org.beltavex.ixdavia.rt.xsecurity.exception.DecryptException;
import org.beltavex.ixdavia.rt.xsecurity.exception.EncryptException;
import org.beltavex.ixdavia.rt.xsecurity.exception.KeyResolverException;
import org.beltavex.ixdavia.rt.xsecurity.exception.TransformationException;

/**
 * 实现xml加解密标准中的密钥加解密功能
 * 
 * 
 */
public class EncryptedKey extends EncryptedItem
{

	/**
	 * 密钥加解密构造函数;
	 * 
	 */
	public EncryptedKey()
	{
		super(ENCRYPTEDKEY);
	}
	/**
	 * 加密函数;
	 * 
	 */
	public byte[] encrypt(Key keyData, Key key,String algName) throws CipherDataNotFoundException,
    DataObjectNotFoundException, NoSuchAlgorithmException,
    EncryptException
	    {
		// Key.getEncoded returns null for keys that do not support encoding, and that null is then
		// passed on as the data to encrypt.
		byte[] cipher = innerEncrypt( keyData.getEncoded(), key,algName);
		return cipher;
	    }
	/**
	 * 解密函数;
	 * 
	 */
	public byte[] decrypt(Key key,byte[] keyData,String algName) throws CipherDataNotFoundException,
        DataObjectNotFoundException, NoSuchAlgorithmException, 
        TransformationException, KeyResolverException, 
        DecryptException, InvalidKeyException, NoSuchPaddingException, 
        IllegalBlockSizeException, BadPaddingException, IOException
    {
		byte[] data = innerDecrypt(keyData, key,algName);
		return data;
    }
}

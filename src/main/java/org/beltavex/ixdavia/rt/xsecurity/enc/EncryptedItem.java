/*
 * Base class for EncryptedData and EncryptedKey. It keeps the operation type each subclass passes
 * in and its own SymEncFactory, and offers string and byte-array encrypt and decrypt helpers. Each
 * helper asks the factory for a SymEnc by algorithm name on every call and throws
 * NoSuchAlgorithmException when none comes back. Otherwise it hands the data and key to that
 * SymEnc. The algorithm is chosen by its name alone.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.SymEnc;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.SymEncFactory;
import org.beltavex.ixdavia.rt.xsecurity.exception.CipherDataNotFoundException;
import org.beltavex.ixdavia.rt.xsecurity.exception.DataObjectNotFoundException;
import org.beltavex.ixdavia.rt.xsecurity.exception.DecryptException;
import org.beltavex.ixdavia.rt.xsecurity.exception.EncryptException;
import org.beltavex.ixdavia.rt.xsecurity.exception.KeyResolverException;
import org.beltavex.ixdavia.rt.xsecurity.exception.TransformationException;

/**
 * 加解密功能抽象类
 * 
 *
 */
public abstract class EncryptedItem
{
	/**
	 * ENCRYPTEDKEY (1) and ENCRYPTEDDATA (2) are the operation types that EncryptedKey and
	 * EncryptedData pass to the constructor.
	 */
	public static int	ENCRYPTEDKEY 			= 1;
	public static int	ENCRYPTEDDATA			= 2;
	/**
	 * Holds -1 only until the constructor runs, which always overwrites it.
	 */
	private int   		mOpType  = -1;
	protected Metaset				mencItem = null;
	/**
	 * Each instance builds its own factory, so lookups are not shared between items.
	 */
	private SymEncFactory		algFactory = new SymEncFactory();
	private String				EncAlgName ="";

	public EncryptedItem(int optype)
	{
		mOpType = optype;
		mencItem = null;
	}
	/**
	 * String helper; the cipher text format and any encoding come from the SymEnc the factory
	 * returns.
	 */
	protected String innerEncrypt(String data, Key key,String algName) throws NoSuchAlgorithmException, 
        EncryptException
    {
        Metaset encData = mencItem;
        
        SymEnc algMet = createEncAlg(encData,algName);
        if (null == algMet)
        {
            throw new NoSuchAlgorithmException("no such encryption algorithm");    
        }
        String cipher = algMet.encrypt( data,  key);
        return cipher;
    }
	protected byte[] innerEncrypt(byte[] data, Key key,String algName) throws NoSuchAlgorithmException, 
        EncryptException
    {
        Metaset encData = mencItem;
        
        SymEnc algMet = createEncAlg(encData,algName);
        if (null == algMet)
        {
            throw new NoSuchAlgorithmException("no such encryption algorithm");    
        }
        byte[]cipher = algMet.encrypt( data,  key);
        return cipher;
    }
    /**
     * 用指定算法解密字节数据
     */
    protected byte[] innerDecrypt(byte[] data, Key key,String algName) throws NoSuchAlgorithmException, 
    CipherDataNotFoundException, DataObjectNotFoundException,
    TransformationException, KeyResolverException, 
    DecryptException, InvalidKeyException, NoSuchPaddingException, 
    IllegalBlockSizeException, BadPaddingException, IOException
    {
		// Byte-array variant, called by EncryptedKey.decrypt. It declares JCE exceptions such as
		// BadPaddingException, which pass straight up to that caller.
		Metaset encData = mencItem;
		 
		SymEnc algMet = createEncAlg(encData,algName);
		if (null == algMet)
		{
			throw new NoSuchAlgorithmException("no such encryption algorithm");	
		}
		return algMet.decrypt(data,key);	
    }
    /**
     * 用指定算法解密字符串数据
     */
    protected String innerDecrypt(String data, Key key,String algName) throws NoSuchAlgorithmException, 
    CipherDataNotFoundException, DataObjectNotFoundException,
    TransformationException, KeyResolverException, 
    DecryptException
    {
		Metaset encData = mencItem;
		 
		SymEnc algMet = createEncAlg(encData,algName);
		if (null == algMet)
		{
			throw new NoSuchAlgorithmException("no such encryption algorithm");	
		}
		return algMet.decrypt(data,key);	
    }
    
    /**
     * 创建相应的加解密算法的实例化对象
     * @param encData
     * @param algName
     * @return 算法实例化对象
     */
    //TODO, 为这部分代码添加异常处理代码
    private SymEnc createEncAlg(Metaset encData,String algName)
    {
        SymEnc algMet = null;
        // Returns whatever the factory gives for algName. A null result, for example for an
        // unrecognized name, is turned into NoSuchAlgorithmException by the helpers above.
        algMet = algFactory.createEncryptionMethod(algName);
        return algMet;
    }
    /**
     * 创建相应的加解密算法的实例化对象
     * @param encData
     * @param algName
     * @return 算法实例化对象
     */
    //TODO, 为这部分代码添加异常处理代码
    private SymEnc createDecAlg(Metaset encData,String algName)
    {
        SymEnc algMet = null;
        // Uses the same factory call as createEncAlg, so decryption resolves a name to the same
        // SymEnc type as encryption.
        algMet = algFactory.createEncryptionMethod(algName);
        return algMet;
    }

}

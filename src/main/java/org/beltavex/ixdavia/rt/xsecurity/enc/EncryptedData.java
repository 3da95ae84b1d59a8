/*
 * Encrypts the XML text of a Metaset and decrypts the text of a CipherValue found under a named
 * element. The cipher work goes to the inherited innerEncrypt and innerDecrypt, which pick the
 * algorithm by name on each call. Both getKey overloads derive a symmetric key from a string: they
 * seed a SHA1PRNG source with the string's bytes and pass it to a KeyGenerator whose algorithm and
 * size follow from the algorithm URI. filterEncContent serializes the first Body element whose id
 * attribute matches.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.exception.CipherDataNotFoundException;
import org.beltavex.ixdavia.rt.xsecurity.exception.DataObjectNotFoundException;
import org.beltavex.ixdavia.rt.xsecurity.exception.DecryptException;
import org.beltavex.ixdavia.rt.xsecurity.exception.EncryptException;
import org.beltavex.ixdavia.rt.xsecurity.exception.KeyResolverException;
import org.beltavex.ixdavia.rt.xsecurity.exception.TransformationException;

/**
 * 实现xml加解密标准中的数据加解密功能
 * 
 *
 */
public class EncryptedData extends EncryptedItem
{
    /**
     * This private field hides the inherited protected mencItem. setEncData writes only this one,
     * while innerEncrypt and innerDecrypt read the inherited field.
     */
    private Metaset		mencItem = null;
	/**
	 * 数据加解密构造函数
	 * 
	 */
	public EncryptedData() 
	{
		super(ENCRYPTEDDATA);
	}
	/**
	 * set function
	 * 
	 */
	public void setEncData(Metaset encData)
	{
	    mencItem = encData;
	}
	/**
	 * 加密函数;
	 * 
	 */
	public String encrypt(Metaset souceData, Key key,String algName) throws NoSuchAlgorithmException, 
        EncryptException
	{
		if(souceData == null)	
		{
			System.out.println("*********************************************");	
			System.out.println(souceData.toString());			
			System.exit(0);
		}
		// The whole of souceData is serialized with toXML, so the element itself and all its
		// children become the plaintext. The returned string is whatever form the selected SymEnc
		// produces.
		String cipher = innerEncrypt(souceData.toXML(),key,algName);
		return cipher;
	}
	/**
	 * 解密函数;
	 * 
	 */
	public String decrypt(Metaset souceData,String para,Key key,String algName) throws NoSuchAlgorithmException, 
        EncryptException, CipherDataNotFoundException, 
        DataObjectNotFoundException, TransformationException, 
        KeyResolverException, DecryptException
	{
		// With para "Body" the path reads .\Body\EncryptedData\CipherData\CipherValue, which
		// matches the nesting that XMLEncDataBuilder.buildEncryptedData produces. A null filter
		// result makes the method return an empty string instead of throwing.
		if(souceData.filter(".\\"+para+"\\EncryptedData\\CipherData\\CipherValue")!=null)
		{
			// The filter runs a second time here, and car keeps only the first match. If several
			// CipherValue elements match, only the first is decrypted.
			Metaset mtBody =souceData.filter(".\\"+para+"\\EncryptedData\\CipherData\\CipherValue").car();	
				
			String cipher = innerDecrypt(mtBody.getText(),key,algName);
			return cipher;
		}
		else
			return "";
	}
	/**
	 * A random source seeded by the key string alone, so the receiver that has the same string
	 * makes the same key.
	 */
	private static SecureRandom seeded(String strKey) throws java.security.NoSuchAlgorithmException
	{
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
		// getBytes() uses the platform default charset. For non-ASCII key strings, machines with
		// different defaults therefore seed differently and get different keys.
		random.setSeed(strKey.getBytes());
		return random;
	}
	/**
	 * 服务端生成密钥函数
	 */
	public Key getKey(String strKey)
	{
		// Always builds a DESede key at the generator's default size. Any failure is printed and
		// the method returns null, so callers must check for null.
		Key k = null;
	    	try
	    	{
	    	    // 返回生成指定算法密钥的KeyGenerator对象
	    	    KeyGenerator _generator = KeyGenerator.getInstance("DESede");
	    	    // 用密钥初始化此 KeyGenerator 
	    	    _generator.init(seeded(strKey));
	    	    // 生成一个密钥
	    	    k = _generator.generateKey();
	    	    _generator = null;
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    	return k;
	}
	/**
	 * 服务端生成密钥函数
	 */
	public Key getKey(String strKey,String algname)
	{
		Key k = null;
		String symname = "";
		try
		{
	
		    	    // A null algname throws inside the try, so it is caught like any other failure
		    	    // and null is returned. The 3des-cbc and tripledes-cbc URIs give the same
		    	    // DESede key for the same string.
		    	    if (algname.equals("http://www.w3.org/2001/04/xmlenc#3des-cbc"))
		    	    {
		    	    	symname = "DESede";
			    	    // 返回生成指定算法密钥的KeyGenerator对象
		    	    	KeyGenerator _generator = KeyGenerator.getInstance(symname);
			    	    // 用密钥初始化此 KeyGenerator 
		    	    	_generator.init(seeded(strKey));
			    	    // 生成一个密钥
		    	    	k = _generator.generateKey();                             
		    	    	_generator = null;
		    	    }
		    	    else if (algname.equals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc"))
		    	    {
		    	    	symname = "DESede";
			    	    // 返回生成指定算法密钥的KeyGenerator对象
		    	    	KeyGenerator _generator = KeyGenerator.getInstance(symname);
			    	    // 用密钥初始化此 KeyGenerator 
		    	    	_generator.init(seeded(strKey));
			    	    // 生成一个密钥
		    	    	k = _generator.generateKey();                             
		    	    	_generator = null;
		    	    }
		    	    else if(algname.equals("http://www.w3.org/2001/04/xmlenc#aes128-cbc"))
		    	    {
		    	    	symname = "AES";
			    	    // 返回生成指定算法密钥的KeyGenerator对象
		    	    	KeyGenerator _generator = KeyGenerator.getInstance(symname);
			    	    // 用密钥初始化此 KeyGenerator 
		    	    	_generator.init(128,seeded(strKey));
			    	    // 生成一个密钥
		    	    	k = _generator.generateKey();                             
		    	    	_generator = null;
		    	    }
		    	    else if(algname.equals("http://www.w3.org/2001/04/xmlenc#aes192-cbc"))
		    	    {
		    	    	symname = "AES";
			    	    // 返回生成指定算法密钥的KeyGenerator对象
		    	    	KeyGenerator _generator = KeyGenerator.getInstance(symname);
			    	    // 用密钥初始化此 KeyGenerator 
		    	    	_generator.init(192,seeded(strKey));
			    	    // 生成一个密钥
		    	    	k = _generator.generateKey();                             
		    	    	_generator = null;
		    	    }
		    	    else if(algname.equals("http://www.w3.org/2001/04/xmlenc#aes256-cbc"))
		    	    {
		    	    	symname = "AES";
			    	    // 返回生成指定算法密钥的KeyGenerator对象
		    	    	KeyGenerator _generator = KeyGenerator.getInstance(symname);
			    	    // 用密钥初始化此 KeyGenerator 
		    	    	_generator.init(256,seeded(strKey));
			    	    // 生成一个密钥
		    	    	k = _generator.generateKey();                             
		    	    	_generator = null;
		    	    }
		    	    else
		    	    {
		    	    	// Any other URI, including an unknown or misspelled one, yields a DES key
		    	    	// here rather than an error.
		    	    	symname = "DES";
			    	    // 返回生成指定算法密钥的KeyGenerator对象
		    	    	KeyGenerator _generator = KeyGenerator.getInstance(symname);
			    	    // 用密钥初始化此 KeyGenerator 
		    	    	_generator.init(seeded(strKey));
			    	    // 生成一个密钥
		    	    	k = _generator.generateKey();                             
		    	    	_generator = null;		    	    	
		    	    }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return k;
	}
	/**
	 * 得到加密的xml文档内容
	 * 
	 */
	public String filterEncContent(Metaset source,String id)
    {
        // Looks for a Body child of source whose id attribute equals id, takes the first match and
        // serializes it to XML text.
        String encStr = source.filter(".\\Body",
        "id",id)
        .car()
        .toXML();
        
		return encStr;
    }
	 
	 
}

package org.beltavex.ixdavia.rt.xsecurity.enc;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.exception.EncryptException;

/**
 * 实现XML数据加密功能，对选取XML加密标准采用3des or aes 算法。
 * 
 * 
 */
public class XMLEncoder 
{
	private Metaset 	xmlMt;
	private Key			symKey;
	private String		encPara;
	private String      SyAlgorithm;
	/**
	 * 接受明文Metaset对象，对称密钥，待加密元素以及数据加密算法的构造函数
	 * @param xmlMt  		明文封装类。
	 * @param symKey 		对称密钥。
	 * @param encPara 		待加密部分。
	 * @param syalgorithm 	数据加密算法名称。
	 */
	public XMLEncoder(Metaset xmlMt, Key symKey, String encPara,String syalgorithm)
	{
		this.xmlMt = xmlMt;
		this.symKey = symKey;
		this.encPara = encPara;
		this.SyAlgorithm = syalgorithm;
	}
	/**
	 * 默认的数据加密算法为3des-cbc
	 * @param xmlMt  待加密Metaset对象。
	 * @param symKey 对称密钥。
	 * @param encPara 待加密部分。
	 */
	public XMLEncoder(Metaset xmlMt, Key symKey, String encPara)
	{
		this.xmlMt = xmlMt;
		this.symKey = symKey;
		this.encPara = encPara;
		// XML Encryption's triple-DES CBC algorithm identifier is used when no algorithm is given.
		this.SyAlgorithm = "http://www.w3.org/2001/04/xmlenc#3des-cbc";
	}
	/**
	 * 加密处理函数
	 * @return data 加密后的密文
	 */
	public  String EncExecuteAction() throws NoSuchAlgorithmException, 
    EncryptException
	{
		Metaset mt2Enc = getDatatoEnc();
		if(mt2Enc ==null)
			System.out.println("aaaaaaaaaaaaaaaaa");
		EncryptedData encData = new EncryptedData();
		String data = encData.encrypt(mt2Enc,symKey,this.SyAlgorithm); 		
		return data;
	}
	/**
	 * 得到加密部分的Id属性
	 * @return id id属性值
	 */
	public String getId()
	{
		String id = "";
		if (this.encPara.equals("Header"))
		{
			id =  "#xinanjiang";
		}
		else
			id =  "#xiaoshan";			
		return id;
	}
	/**
	 * 得到待加密的Metaset对象
	 * @return metaset 带加密的元素域
	 */
	public Metaset getDatatoEnc()
	{
		// encPara is used as an element name, prefixed with ".\\" to form the filter path.
		Metaset datatoEnc = xmlMt.filter(".\\"+this.encPara).car();
		return datatoEnc;
	}
}

/*
 * Assembles Metaset trees for XML Encryption output. The buildhead overloads build an EncryptedKey
 * element through HeadEncKey and wrap it in a wsse:Security element. That element holds an
 * EncryptionMethod with an Algorithm attribute, a KeyInfo, a CipherData with symKey, and a
 * reference list for one or two ids. The buildEncryptedData overloads build an EncryptedData
 * element with an id attribute, whose CipherData holds the EncryptionMethod and a CipherValue with
 * the cipher text. The constructor used decides which fields hold values, so it must match the
 * build method called afterwards.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.CipherData;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.HeadEncKey;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.KeyInfo;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.RefList;

/**
 * 对密钥进行打包（内容生成）
 * 
 * 
 */
public class XMLEncDataBuilder {
	/**
	 * Read only by the no-argument buildEncryptedData, as the EncryptedData id attribute; no
	 * constructor sets it.
	 */
	private String id;

	/**
	 * Set by the one-argument constructor; it is the text that the no-argument buildEncryptedData
	 * puts into CipherValue.
	 */
	private String encedData;

	/**
	 * Set by the two-argument constructor. Every buildhead overload puts it into CipherData, so
	 * buildhead needs that constructor to have been used.
	 */
	private String symKey;

	/**
	 * Used as KeyInfo content by the two buildhead overloads that take no asymKey argument.
	 */
	private String asymKeyPair;

	/**
	 * XML数据加密的构造函数
	 * 
	 * @param encedData
	 *            :通过数据加密过得到的密文数据
	 */
	public XMLEncDataBuilder(String encedData)

	{
		this.encedData = encedData;
	}

	/**
	 * XML密钥加密的构造函数
	 * 
	 * @param symKey
	 *            :加密后的对称密钥
	 * @param asymKeyPair
	 *            :非对称密钥信息
	 */
	public XMLEncDataBuilder(String symKey, String asymKeyPair)

	{
		this.symKey = symKey;
		this.asymKeyPair = asymKeyPair;
	}

	/**
	 * 通过加密后的密钥信息生成完整的报文元素
	 * 
	 * @return :加密之后生成的完整数据格式
	 */
	public Metaset buildhead(String id1, String id2, String algName,
			String asymKey) {
		// This overload takes the KeyInfo value from its asymKey argument instead of the
		// asymKeyPair field, while symKey still comes from the field.
		QName Securityq = new QName(
				"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
				"Security", "wsse");
		Metaset mt = MetasetBuilder.getInstance().newMetaset(Securityq);
		HeadEncKey encryptedKey = new HeadEncKey();
		QName qEncryptionMethod = new QName("http://www.w3.org/2001/04/xmlenc#",
				"EncryptionMethod", "xenc");
		Metaset EncryptionMethod = MetasetBuilder.getInstance().newMetaset(
				qEncryptionMethod);
		EncryptionMethod
				.add(MetasetBuilder.getInstance().newAttribute(
						new QName("Algorithm"), algName));
		// In every overload the first KeyInfo argument is the literal "asymKeyPair"; only the
		// second argument varies.
		KeyInfo keyInfo = new KeyInfo("asymKeyPair", asymKey);
		CipherData cipherData = new CipherData(symKey);
		RefList rList = new RefList();
		Metaset referenceList1 = rList.addDataReference(id1, id2);
		// Children go in the order EncryptionMethod, KeyInfo, CipherData, reference list, which is
		// the order the XML Encryption schema sets for EncryptedKey.
		encryptedKey.addChild(EncryptionMethod);
		encryptedKey.addChild(keyInfo.getKeyInfo());
		encryptedKey.addChild(cipherData.getCipherData());
		encryptedKey.addChild(referenceList1);
		// The finished EncryptedKey element is the only child added to the new wsse:Security
		// element.
		mt.add(encryptedKey.getEncryptedKey());
		return mt;

	}

	public Metaset buildhead(String id1, String algName) {
		// Builds the same structure as the other overloads. It creates Security from namespace,
		// local-name and prefix strings instead of a QName, and references only id1.
		Metaset mt = MetasetBuilder
				.getInstance()
				.newMetaset(
						"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
						"Security", "wsse");
		HeadEncKey encryptedKey = new HeadEncKey();
		QName qEncryptionMethod = new QName("http://www.w3.org/2001/04/xmlenc#",
				"EncryptionMethod", "xenc");
		Metaset EncryptionMethod = MetasetBuilder.getInstance().newMetaset(
				qEncryptionMethod);
		EncryptionMethod
				.add(MetasetBuilder.getInstance().newAttribute(
						new QName("Algorithm"), algName));
		KeyInfo keyInfo = new KeyInfo("asymKeyPair", asymKeyPair);
		CipherData cipherData = new CipherData(symKey);
		RefList rList = new RefList();
		Metaset referenceList1 = rList.addDataReference(id1);
		encryptedKey.addChild(EncryptionMethod);
		encryptedKey.addChild(keyInfo.getKeyInfo());
		encryptedKey.addChild(cipherData.getCipherData());
		encryptedKey.addChild(referenceList1);
		mt.add(encryptedKey.getEncryptedKey());
		return mt;

	}

	/**
	 * Identical to the first overload, except that KeyInfo is filled from the asymKeyPair field.
	 */
	public Metaset buildhead(String id1, String id2, String algName) {
		Metaset mt = MetasetBuilder
				.getInstance()
				.newMetaset(
						"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
						"Security", "wsse");
		HeadEncKey encryptedKey = new HeadEncKey();
		QName qEncryptionMethod = new QName("http://www.w3.org/2001/04/xmlenc#",
				"EncryptionMethod", "xenc");
		Metaset EncryptionMethod = MetasetBuilder.getInstance().newMetaset(
				qEncryptionMethod);
		EncryptionMethod
				.add(MetasetBuilder.getInstance().newAttribute(
						new QName("Algorithm"), algName));
		KeyInfo keyInfo = new KeyInfo("asymKeyPair", asymKeyPair);
		CipherData cipherData = new CipherData(symKey);
		RefList rList = new RefList();
		Metaset referenceList1 = rList.addDataReference(id1, id2);
		encryptedKey.addChild(EncryptionMethod);
		encryptedKey.addChild(keyInfo.getKeyInfo());
		encryptedKey.addChild(cipherData.getCipherData());
		encryptedKey.addChild(referenceList1);
		mt.add(encryptedKey.getEncryptedKey());
		return mt;
	}

	/**
	 * 进行加密处理产生XML格式的密文内容
	 * 
	 * @return 密文元素
	 */
	public Metaset buildEncryptedData() {
		// These names have no namespace or prefix, unlike the xenc names in the other two
		// overloads. The algorithm is always 3des-cbc, whatever cipher produced encedData.
		QName qCipherValue = new QName("CipherValue");
		QName qCipherData = new QName("CipherData");
		QName qEncryptionMethod = new QName("EncryptionMethod");
		QName qEncryptedData = new QName("EncryptedData");
		Metaset CipherValue = MetasetBuilder.getInstance().newMetaset(
				qCipherValue);
		Metaset EncryptionMethod = MetasetBuilder.getInstance().newMetaset(
				qEncryptionMethod);
		EncryptionMethod.add(MetasetBuilder.getInstance().newAttribute(
				new QName("Algorithm"),
                "http://www.w3.org/2001/04/xmlenc#3des-cbc"));
		Metaset CipherData = MetasetBuilder.getInstance()
				.newMetaset(qCipherData);
        Metaset EncryptedData = MetasetBuilder.getInstance().newMetaset(
                qEncryptedData);
		Attribute attribute = MetasetBuilder.getInstance().newAttribute(
				new QName("id"), id);
        EncryptedData.add(attribute);
		// EncryptionMethod is nested inside CipherData ahead of CipherValue. This gives
		// EncryptedData > CipherData > CipherValue, the path that EncryptedData.decrypt searches.
		CipherValue.setText(encedData);
		CipherData.add(EncryptionMethod);
		CipherData.add(CipherValue);
        EncryptedData.add(CipherData);
		return EncryptedData;
	}

	/**
	 * 进行加密处理产生XML格式的密文内容
	 * 
	 * @param iid
	 * @param eencedData
	 * @return 密文元素
	 */
	public Metaset buildEncryptedData(String iid, String eencedData) {
		// Builds the same tree as the no-argument overload, but with xenc-qualified names. The id
		// and cipher text come from the arguments, so the instance fields are not needed.
		QName qCipherValue = new QName("http://www.w3.org/2001/04/xmlenc#",
				"CipherValue", "xenc");
		QName qCipherData = new QName("http://www.w3.org/2001/04/xmlenc#",
				"CipherData", "xenc");
		QName qEncryptionMethod = new QName("http://www.w3.org/2001/04/xmlenc#",
				"EncryptionMethod", "xenc");
		QName qEncryptedData = new QName("http://www.w3.org/2001/04/xmlenc#",
				"EncryptedData", "xenc");
		Metaset CipherValue = MetasetBuilder.getInstance().newMetaset(
				qCipherValue);
		Metaset EncryptionMethod = MetasetBuilder.getInstance().newMetaset(
				qEncryptionMethod);
		EncryptionMethod.add(MetasetBuilder.getInstance().newAttribute(
				new QName("Algorithm"),
                "http://www.w3.org/2001/04/xmlenc#3des-cbc"));
		Metaset CipherData = MetasetBuilder.getInstance()
				.newMetaset(qCipherData);
        Metaset EncryptedData = MetasetBuilder.getInstance().newMetaset(
                qEncryptedData);
		Attribute attribute = MetasetBuilder.getInstance().newAttribute(
				new QName("id"), iid);
        EncryptedData.add(attribute);
		CipherValue.setText(eencedData);
		CipherData.add(EncryptionMethod);
		CipherData.add(CipherValue);
        EncryptedData.add(CipherData);
		return EncryptedData;
	}

	/**
	 * 进行加密处理产生XML格式的密文内容
	 * 
	 * @param iid
	 * @param eencedData
	 * @param syname
	 * @return 密文元素
	 */
	public Metaset buildEncryptedData(String iid, String eencedData,
			String syname) {
		QName qCipherValue = new QName("http://www.w3.org/2001/04/xmlenc#",
				"CipherValue", "xenc");
		QName qCipherData = new QName("http://www.w3.org/2001/04/xmlenc#",
				"CipherData", "xenc");
		QName qEncryptionMethod = new QName("http://www.w3.org/2001/04/xmlenc#",
				"EncryptionMethod", "xenc");
		QName qEncryptedData = new QName("http://www.w3.org/2001/04/xmlenc#",
				"EncryptedData", "xenc");
		Metaset CipherValue = MetasetBuilder.getInstance().newMetaset(
				qCipherValue);
		Metaset EncryptionMethod = MetasetBuilder.getInstance().newMetaset(
				qEncryptionMethod);
		// Unlike the two overloads above, the Algorithm attribute comes from syname, so callers
		// can record the algorithm actually used.
		EncryptionMethod.add(MetasetBuilder.getInstance().newAttribute(
				new QName("Algorithm"), syname));
		Metaset CipherData = MetasetBuilder.getInstance()
				.newMetaset(qCipherData);
        Metaset EncryptedData = MetasetBuilder.getInstance().newMetaset(
                qEncryptedData);
		Attribute attribute = MetasetBuilder.getInstance().newAttribute(
				new QName("id"), iid);
        EncryptedData.add(attribute);
		CipherValue.setText(eencedData);
		CipherData.add(EncryptionMethod);
		CipherData.add(CipherValue);
        EncryptedData.add(CipherData);
		return EncryptedData;
	}

	public static void main(String[] args) throws Exception {

	}
}

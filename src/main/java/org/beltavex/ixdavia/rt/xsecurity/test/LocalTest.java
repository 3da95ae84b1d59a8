/*
 * Runs a full request and response round trip in one process and prints the message after each
 * stage. A sample SOAP message is parsed, and its Header children and Body are moved into separate
 * HandlerLinks and operation containers. It is then signed, encrypted, decrypted and passed to
 * SignAnaHandler, whose first child text gives the caller identity. Only when that text is not
 * "wrong person" does it fetch a Service response and sign, encrypt and decrypt that too. Each
 * handler is created, given keys and algorithm identifiers through init, then process is called.
 * The attributesList from the first message is reused for every signing and decryption step.
 */
package org.beltavex.ixdavia.rt.xsecurity.test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.handler.DecryptionHandler;
import org.beltavex.ixdavia.rt.xsecurity.handler.EncHandler;
import org.beltavex.ixdavia.rt.xsecurity.handler.SignAnaHandler;
import org.beltavex.ixdavia.rt.xsecurity.handler.SinatureHandler;
import org.beltavex.ixdavia.rt.xsecurity.util.MetaPrint;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;

public class LocalTest {

	/**
	 * java例程
	 */
	public static void main(String[] args) throws Exception {
		System.out.println("程序开始运行......\n");
		MetasetBuilder mtbuilder = MetasetBuilder.getInstance();
		Metaset firstSoapMt = MetasetParserFactory.getMetasetParser().parse(tConst.folder + "smallSoap.xml");

		MetaPrint.pXML(firstSoapMt, "初始的Soap报文");
		System.out.println("\n");

		// 解析入参联接定义文件
		MetasetParserFactory.getMetasetParser().parse(tConst.folder + "EncWSDL.xml");
		// 入参文档节点的属性列表
		List<Attribute> attributesList = firstSoapMt.attributes();

		// 准备联接的header节点（用于签名）
		Metaset HandlerLinks = mtbuilder.newMetaset("HandlerLinks");
		Metaset hder = firstSoapMt.element("Header");
		// Each header child is detached before being added, so it ends up under HandlerLinks
		// instead of the original Header.
		for (Metaset temp : hder.elements()) {
			temp.detach();
			HandlerLinks.add(temp);
		}
		// 准备联接的body（用于签名）
		Metaset operation = mtbuilder.newMetaset("operation");
		Metaset bdy = firstSoapMt.element("Body");
		// The Body is detached the same way; process receives the root name separately through
		// getQName.
		bdy.detach();
		operation.add(bdy);

		MetasetParserFactory.getMetasetParser().parse(tConst.folder + "ClientWSDD.xml");

		 Date date1 = new Date();
		 date1.getTime();
		// 触发Signature消息处理器
		SinatureHandler sinatureHandler = new SinatureHandler();

		// 服务器端加密算法：RSA（http://www.w3.org/2001/04/xmlenc#rsa-1.5）
		String senderkey = "http://www.w3.org/2001/04/xmlenc#rsa-1.5";
		// The identifiers are the W3C ones for RSA PKCS#1 v1.5 and the SHA-1 digest; receiverkey
		// holds a path to Body in the backslash form the filters use.
		String receiverkey = ".\\Body";
		String hashkey = "http://www.w3.org/2000/09/xmldsig#sha1";

		sinatureHandler.init(senderkey, receiverkey, hashkey, attributesList);

		// The signer takes the detached header children, the body container and the original root
		// name, and returns a new message.
		Metaset signedSoapMt = sinatureHandler.process(HandlerLinks, operation, firstSoapMt.getQName());

		MetaPrint.pXML(signedSoapMt, "签名后的Soap报文");

		System.out.println("\n");

		// 启动加密组件的入口
		EncHandler encHandler = new EncHandler();

		String encAlgkey = "http://www.w3.org/2001/04/xmlenc#rsa-1.5";


		// init takes the RSA identifier, the receiver certificate file and the AES-256-CBC
		// identifier, in that order.
		String receiverCertPath = tConst.folder + "server.cer";
		String algkey = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";
		
		encHandler.init(encAlgkey, receiverCertPath, algkey);
		Metaset encedSoapMt = encHandler.process(signedSoapMt);
		MetaPrint.pXML(encedSoapMt, "加密后的Soap报文");
		System.out.println("\n");

		System.out.println("**************************************************\n");
		System.out.println("SOAP在网络上传输...\n");
		System.out.println("**************************************************\n");

		DecryptionHandler decryptionHandler = new DecryptionHandler();
		encAlgkey = "http://www.w3.org/2001/04/xmlenc#rsa-1.5";
		String keyStorePath = tConst.folder + "server.keystore";
		String deckey = "soap";
		// Decryption reads from a keystore file; deckey is passed as given, and the body cipher
		// identifier goes to process rather than to init.
		decryptionHandler.init(encAlgkey, keyStorePath, attributesList, deckey);
		algkey = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";

		// 处理解密业务
		Metaset decedSoapMt = decryptionHandler.process(encedSoapMt, algkey);

		MetaPrint.pXML(decedSoapMt, "解密后的Soap报文");

		System.out.println("\n");

		// 发起签名分析消息处理器
		// 取出decedSoapMt的Header节点
		Metaset HandlerLinks4 = mtbuilder.newMetaset("HandlerLinks");
		// Header children of the decrypted message are moved out again, since
		// SignAnaHandler.process takes header, body and root name separately, like the signer.
		Metaset hder4 = decedSoapMt.filter(".\\Header").car();
		for (Metaset temp : hder4.elements()) {
			temp.detach();
			HandlerLinks4.add(temp);
		}
		// 取出decedSoapMt的Body节点
		Metaset operation4 = mtbuilder.newMetaset("operation");
		Metaset bdy4 = decedSoapMt.element("Body");
		bdy4.detach();
		operation4.add(bdy4);
		SignAnaHandler SignAnaHandler1 = new SignAnaHandler();
		// The same certificate file used for encryption is passed as the key for checking the
		// signature, alongside the RSA and SHA-1 identifiers and the Body path whose digest is
		// compared.
		String clientAsymPubKey = tConst.folder + "server.cer";
		String asymDecAlgkey = "http://www.w3.org/2001/04/xmlenc#rsa-1.5";
		String DigestAlgkey = "http://www.w3.org/2000/09/xmldsig#sha1";
		String entityPath = ".\\Body";
		SignAnaHandler1.init(clientAsymPubKey, asymDecAlgkey, DigestAlgkey, entityPath);

		Metaset signanaMt = SignAnaHandler1.process(HandlerLinks4, operation4, decedSoapMt.getQName());
		MetaPrint.pXML(signanaMt, "aaaa");
		// "wrong person" matches the failure text InSignatureProcessor.InSignHandler returns; on
		// it notifyerr builds an error message, otherwise the service leg below runs.
		String id = signanaMt.car().getText();
		if (id.equals("wrong person")) {
			Metaset err = SignAnaHandler1.notifyerr();
			MetaPrint.pXML(err, "aaaa");
		}
		System.out.println("\n");

		// 调用服务
		if (!id.equals("wrong person")) {
			SimpleDateFormat sdf = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
			// The pattern prints year, month, day, hours, minutes, seconds and milliseconds with
			// Chinese unit characters between them, so start and finish bracket the print of
			// signanaMt.
			sdf.applyPattern("yyyy年MM月dd日_HH时mm分ss秒SS毫秒");
			String timeStr = sdf.format(new Date());
			System.out.println("start  " + timeStr);
			MetaPrint.pXML(signanaMt);
			SimpleDateFormat sdf2 = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
			sdf2.applyPattern("yyyy年MM月dd日_HH时mm分ss秒SS毫秒");
			String timeStr2 = sdf.format(new Date());
			System.out.println("finish  " + timeStr2);

			// The service's response message is taken apart and run through the same sign and
			// encrypt steps as the request.
			Service service = new Service("Permit");

			Metaset mt2 = service.resopnse();
			MetaPrint.pXML(mt2, "容器调用服务返回报文");

			Metaset HandlerLinks7 = mtbuilder.newMetaset("HandlerLinks");
			Metaset hder7 = mt2.filter(".\\Header").car();
			for (Metaset temp : hder7.elements()) {
				temp.detach();
				HandlerLinks7.add(temp);
			}
			Metaset operation7 = mtbuilder.newMetaset("operation");
			Metaset bdy7 = mt2.element("Body");
			bdy7.detach();
			operation7.add(bdy7);

			SinatureHandler sinatureHandler2 = new SinatureHandler();
			senderkey = "http://www.w3.org/2001/04/xmlenc#rsa-1.5";
			receiverkey = ".\\Body";
			hashkey = "http://www.w3.org/2000/09/xmldsig#sha1";
			sinatureHandler2.init(senderkey, receiverkey, hashkey, attributesList);

			Metaset signedSoapMt2 = sinatureHandler2.process(HandlerLinks7, operation7, mt2.getQName());
			MetaPrint.pXML(signedSoapMt2, "容器签名后的Soap报文");
			System.out.println("\n");

			Metaset HandlerLinks8 = mtbuilder.newMetaset("HandlerLinks");
			Metaset hder8 = signedSoapMt2.filter(".\\Header").car();
			for (Metaset temp : hder8.elements()) {
				temp.detach();
				HandlerLinks8.add(temp);
			}
			Metaset operation8 = mtbuilder.newMetaset("operation");
			Metaset bdy8 = signedSoapMt2.element("Body");
			bdy8.detach();
			operation8.add(bdy8);
			// 启动加密组件的入口
			EncHandler encHandler2 = new EncHandler();

			encAlgkey = "http://www.w3.org/2001/04/xmlenc#rsa-1.5";


			receiverCertPath = tConst.folder + "server.cer";
			algkey = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";
			encHandler2.init(encAlgkey, receiverCertPath, algkey);
			
			// This process overload takes header, body and root name, so the signed response is
			// split first, unlike the request leg that passed a whole message.
			Metaset encedSoapMt2 = encHandler2.process(HandlerLinks8,operation8, signedSoapMt2.getQName());
			
			MetaPrint.pXML(encedSoapMt2, "容器加密后的Soap报文");
			System.out.println("\n");

			Metaset HandlerLinks9 = mtbuilder.newMetaset("HandlerLinks");
			Metaset hder9 = encedSoapMt2.filter(".\\Header").car();
			for (Metaset temp : hder9.elements()) {
				temp.detach();
				HandlerLinks9.add(temp);
			}
			// 准备联接的body
			Metaset operation9 = mtbuilder.newMetaset("operation");
			Metaset bdy9 = encedSoapMt2.element("Body");
			bdy9.detach();
			operation9.add(bdy9);

			new DecryptionHandler();
			encAlgkey = "http://www.w3.org/2001/04/xmlenc#rsa-1.5";
			keyStorePath = tConst.folder + "server.keystore";
			deckey = "soap";
			// The request leg's decryptionHandler is initialised again with the same keystore
			// settings and reused for the response.
			decryptionHandler.init(encAlgkey, keyStorePath, attributesList,
					deckey);
			algkey = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";

			// 处理解密业务
			decedSoapMt = decryptionHandler.process(HandlerLinks9,
					operation9, encedSoapMt2.getQName(), algkey);
			MetaPrint.pXML(decedSoapMt, "客户端 解密后的Soap报文");
			System.out.println("\n");

		}

	}
}

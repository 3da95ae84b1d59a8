/*
 * Runs one SOAP message through a fixed chain of handlers and prints each result: client signing,
 * then encryption, then container-side decryption, then the signature check. Before every stage,
 * the previous output is split into a "HandlerLinks" metaset holding the Header's child elements
 * and an "operation" metaset holding the Body's first child. If the check result is not "wrong
 * person", a Service response goes the other way: the container signs and encrypts it and the
 * client decrypts it. EncWSDL and the first message's root attributes are shared by every stage
 * that takes them.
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

public class SecureTest {

	public static void main(String[] agrs) throws Exception{
		System.out.println("程序开始运行......\n");
		
		// The same builder creates every HandlerLinks and operation container, so each stage gets
		// new containers, not reused ones.
		MetasetBuilder mtbuilder = MetasetBuilder.getInstance();
		Metaset firstSoapMt = MetasetParserFactory.getMetasetParser().parse(tConst.tSoapFile);
		MetaPrint.pXML(firstSoapMt, "初始的Soap报文");
		System.out.println("\n");
		
		/*
		 * 签名之前的处理
		 */
		Metaset EncWSDL = MetasetParserFactory.getMetasetParser().parse(tConst.enc_WSDL);
		Metaset HandlerLinks = mtbuilder.newMetaset("HandlerLinks");
		// car() takes the first Header match, and only that Header's direct children are copied
		// into HandlerLinks; a message with no Header fails here.
		Metaset hder = firstSoapMt.filter(".\\Header").car();
		// The root attributes are read once from the original request and passed to both signing
		// stages and both decryption stages, including the response legs.
		List<Attribute> attributesList = firstSoapMt.attributes();
		for(int i=0;i<hder.elements().size();i++){
			HandlerLinks.add((Metaset) hder.elements().get(i));
		}
		Metaset operation = mtbuilder.newMetaset("operation");
		// The second car() steps from Body into its first child, so only one payload element
		// reaches the handler; any further Body children are not carried into the next stage.
		Metaset bdy = firstSoapMt.filter(".\\Body").car().car();
		operation.add(bdy);
		Metaset wsdd1 = MetasetParserFactory.getMetasetParser().parse(tConst.clientWSDD);
		
		
		Date date1 = new Date();
		// The timing covers only the signing handler's init and process; for example, a start of
		// 1000 ms and an end of 1042 ms prints 42.
		long start = date1.getTime();
		
		SinatureHandler sinatureHandler = new SinatureHandler();	
		sinatureHandler.init(EncWSDL,wsdd1,attributesList);
		Metaset signedSoapMt = sinatureHandler.process(HandlerLinks, operation);
		
		Date date2 = new Date();
		long end = date2.getTime();
		long sub = end-date1.getTime();
		System.out.println("1-10 --------  "+sub);
		
		
		MetaPrint.pXML(HandlerLinks,"HandlerLinks");
		System.out.println("\n");
		MetaPrint.pXML(operation,"operation");
		System.out.println("\n");
		MetaPrint.pXML(signedSoapMt, "签名后的Soap报文");
		System.out.println("\n");
		
		/*
		 * 加密算法
		 */
		Metaset HandlerLinks2 = mtbuilder.newMetaset("HandlerLinks");
		// The split is repeated on each stage's output because every handler's process takes the
		// header entries and the body operation as separate arguments.
		Metaset hder2 = signedSoapMt.filter(".\\Header").car();
		for(int i=0;i<hder2.elements().size();i++){
			HandlerLinks2.add((Metaset) hder2.elements().get(i));
		}
		Metaset operation2 = mtbuilder.newMetaset("operation");
		Metaset bdy2 = signedSoapMt.filter(".\\Body").car().car();
		operation2.add(bdy2);	
		
		
		EncHandler encHandler = new EncHandler();
		encHandler.init(EncWSDL,wsdd1);
		Metaset encedSoapMt = encHandler.process(HandlerLinks2, operation2);
		
		
		MetaPrint.pXML(encedSoapMt, "加密后的Soap报文");
		System.out.println("\n");
		
		System.out.println("**************************************************\n");
		System.out.println("SOAP在网络上传输...\n");
		System.out.println("**************************************************\n");
			
		/*
		 * 解密
		 */
		Metaset HandlerLinks3 = mtbuilder.newMetaset("HandlerLinks");
		Metaset hder3 = encedSoapMt.filter(".\\Header").car();
		for(int i=0;i<hder3.elements().size();i++){
			HandlerLinks3.add((Metaset) hder3.elements().get(i));
		}
		Metaset operation3 = mtbuilder.newMetaset("operation");
		Metaset bdy3 = encedSoapMt.filter(".\\Body").car().car();
		operation3.add(bdy3);
		// Container-side config: client stages use wsdd1 and container stages use wsdd2, and this
		// holds for both the request and the response.
		Metaset wsdd2 = MetasetParserFactory.getMetasetParser().parse(tConst.containerWSDD);
		
		DecryptionHandler decryptionHandler = new DecryptionHandler();
		decryptionHandler.init(EncWSDL,wsdd2,attributesList);
		Metaset decedSoapMt = decryptionHandler.process(HandlerLinks3, operation3);
		
		MetaPrint.pXML(decedSoapMt, "解密后的Soap报文");
		System.out.println("\n");
		/*
		 * 解密结束
		 */
			
		/*
		 * 验证签名
		 */
		Metaset HandlerLinks4 = mtbuilder.newMetaset("HandlerLinks");
		Metaset hder4 = decedSoapMt.filter(".\\Header").car();
		for(int i=0;i<hder4.elements().size();i++){
			HandlerLinks4.add((Metaset) hder4.elements().get(i));
		}
		Metaset operation4 = mtbuilder.newMetaset("operation");
		Metaset bdy4 = decedSoapMt.filter(".\\Body").car().car();
		operation4.add(bdy4);
		SignAnaHandler SignAnaHandler1 = new SignAnaHandler();
		SignAnaHandler1.init(EncWSDL,wsdd2);
		Metaset signanaMt = SignAnaHandler1.process(HandlerLinks4, operation4);
		
		MetaPrint.pXML(signanaMt,"aaaa");
		// The text of the check result's first child picks the branch, and the match is exact and
		// case-sensitive; a null text would throw on equals.
		String id = signanaMt.car().getText();
		if(id.equals("wrong person"))
		{
			// On a failed check, the error metaset from the same handler is printed, and the
			// response path below is skipped.
			Metaset err = SignAnaHandler1.notifyerr();
			MetaPrint.pXML(err,"aaaa");
		}
		System.out.println("\n");
		
		
		if(!id.equals("wrong person"))//证书验证成功
		{
			// The pattern is applied after construction with the Simplified Chinese locale, so the
			// two timestamps bracket the printing of the verified message.
			SimpleDateFormat sdf=new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
			sdf.applyPattern("yyyy年MM月dd日_HH时mm分ss秒SS毫秒");
			String timeStr=sdf.format(new Date());
			System.out.println("start  "+timeStr);
			
			MetaPrint.pXML(signanaMt);
			
			SimpleDateFormat sdf2=new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
			sdf2.applyPattern("yyyy年MM月dd日_HH时mm分ss秒SS毫秒");
			String timeStr2=sdf.format(new Date());
			System.out.println("finish  "+timeStr2);
			
			//准备传入容器
			
			/*
			 * 调用指定服务方法
			 */
			
			Service service = new Service("ddddd");
			
			
			// The response is split into Header and Body just like the request, so it needs both
			// sections or the filters below fail.
			Metaset mt22 = service.resopnse();//响应容器端的服务方法调用！！！！
			
			MetaPrint.pXML(mt22, "容器调用服务返回报文");
			
			/*
			 * 响应请求之前的处理
			 */
			
			Metaset HandlerLinks7 = mtbuilder.newMetaset("HandlerLinks");
			Metaset hder7 = mt22.filter(".\\Header").car();
			for(int i=0;i<hder7.elements().size();i++){
				HandlerLinks7.add((Metaset) hder7.elements().get(i));
			}
			Metaset operation7 = mtbuilder.newMetaset("operation");
			Metaset bdy7 = mt22.filter(".\\Body").car().car();
			operation7.add(bdy7);
			
			SinatureHandler sinatureHandler2 = new SinatureHandler();	
			// The container signs with its own config but reuses the attributes taken from the
			// client's original request.
			sinatureHandler2.init(EncWSDL,wsdd2,attributesList);
			Metaset signedSoapMt2 = sinatureHandler2.process(HandlerLinks7, operation7);
			
			MetaPrint.pXML(signedSoapMt2, "容器签名后的Soap报文");
			System.out.println("\n");
			/*
			 * 准备响应！！！！！容器对结果对签名加密处理！！！！！
			 */
			
			Metaset HandlerLinks8 = mtbuilder.newMetaset("HandlerLinks");
			Metaset hder8 = signedSoapMt2.filter(".\\Header").car();
			for(int i=0;i<hder8.elements().size();i++){
				HandlerLinks8.add((Metaset) hder8.elements().get(i));
			}
			Metaset operation8 = mtbuilder.newMetaset("operation");
			Metaset bdy8 = signedSoapMt2.filter(".\\Body").car().car();
			operation8.add(bdy8);
			//wsdd2在解密阶段已经定义了
			EncHandler encHandler2 = new EncHandler();
			encHandler2.init(EncWSDL,wsdd2);
			Metaset encedSoapMt2 = encHandler2.process(HandlerLinks8, operation8);
			MetaPrint.pXML(encedSoapMt2, "容器加密后的Soap报文");
			System.out.println("\n");
			
			/*
			 * 解密！！！！！！！！
			 */
			Metaset HandlerLinks9 = mtbuilder.newMetaset("HandlerLinks");
			Metaset hder9 = encedSoapMt2.filter(".\\Header").car();
			for(int i=0;i<hder9.elements().size();i++){
				HandlerLinks9.add((Metaset) hder9.elements().get(i));
			}
			Metaset operation9 = mtbuilder.newMetaset("operation");
			Metaset bdy9 = encedSoapMt2.filter(".\\Body").car().car();
			operation9.add(bdy9);
			
			DecryptionHandler decryptionHandler9 = new DecryptionHandler();
			// The client decrypts the response with wsdd1, mirroring the request where the
			// container decrypted with wsdd2; the result replaces the earlier decedSoapMt.
			decryptionHandler9.init(EncWSDL,wsdd1,attributesList);
			decedSoapMt = decryptionHandler9.process(HandlerLinks9, operation9);
			
			MetaPrint.pXML(decedSoapMt, "客户端 解密后的Soap报文");
			System.out.println("\n");
		}
		
		
		
	}
}

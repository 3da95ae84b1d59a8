/*
 * Builds the Java source text of a bean class for one InOutTypeBean: a QName constant, a private
 * field with setter and getter per FieldBean, a serialize method that turns the fields into a
 * Metaset, a deserialize method that fills them back, and getMyQName. genClassWithImport prefixes
 * the package line and imports for a standalone file. genClassWithoutImport emits the class alone
 * so that StubTemplate can nest it, with classStatic set, inside the stub. The output is
 * unformatted text with one statement per line.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.FieldBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.InOutTypeBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.util.Util;

public class InOutTemplate {

	private boolean classStatic = false;
	private InOutTypeBean inOutClassBean;
	private String packageName;

	private String inOutClassName;

	public String getInOutClassName() {
		return inOutClassName;
	}

	public InOutTemplate(InOutTypeBean inOutClassBean, String packageName) {
		this(inOutClassBean, packageName, false);
	}

	public InOutTemplate(InOutTypeBean inOutClassBean, String packageName,
			boolean classStatic) {
		super();
		this.inOutClassBean = inOutClassBean;
		this.packageName = packageName;
		this.classStatic = classStatic;

		// Computed once here, so when setClassFileBean later swaps the bean, this name and the
		// generated class name stay unchanged.
		this.inOutClassName = Util.upperCaseStringAt(
				inOutClassBean.getElementName(), 0);

	}

	private String genQName() {
		String code = "";
		// The generated constant always uses the prefix ns1 with the bean's namespace and element
		// name; the generated stub passes it to serialize.
		code += "public final QName MY_QNAME = new QName(\n" + "\""
				+ inOutClassBean.getTargetNamespace() + "\", \""
				+ inOutClassBean.getElementName() + "\",\"ns1\");\n";
		return code;
	}

	private String genField(String type, String name) {
		String code = "";
		code += "private " + type + " " + name + ";\n";
		return code;
	}

	private String genGetsAndSets(String type, String name) {
		String code = "";
		// Accessor names come from the field name passed through Util.upperCaseStringAt at index
		// 0. The deserialize code builds its setter calls with the same call, so the two must stay
		// in step.
		String methodName = Util.upperCaseStringAt(name, 0);
		code += "public void set" + methodName + "( " + type + " " + name
				+ " ){\n" + "this." + name + " = " + name + ";\n" + "}\n\n";
		code += "public " + type + " get" + methodName + "( ){\n" + "return "
				+ name + ";\n" + "}\n";
		return code;
	}

	private String genSerialized() {
		String code = "";
		code += "public Metaset serialize(QName myQname) throws SerializationException {\n"
				+ "Metaset response = MetasetBuilder.getInstance().createElement(myQname);\n"
				+ "Metaset[] items;\n";
		for (FieldBean fb : inOutClassBean.getFieldBeanList()) {
			String name = fb.getName();
			// Each field is serialized under its element's name, in list order.
			code += "items = JavaObjectSerializeUtil.serializeParameter("
					+ name + ",\"" + fb.getElementName() + "\",null,  false);\n"
					+ "for (Metaset item : items) {\n" + "response.add(item);\n"
					+ "}\n";
		}
		code += "return response;\n}\n";
		return code;
	}

	private String genDeserialize() {
		String code = "";
		Util.lowerCaseStringAt(inOutClassName, 0);
		// Each pass of the generated loop takes one group of same-named items, which the field of
		// that element takes.
		code += "public " + inOutClassName + " deserialize(Metaset param)\n"
				+ "throws DeserializationException {\n"
				+ "List<Metaset> items = param.elements();\n"
				+ "for (int i = 0; i < items.size();) {\n"
				+ "Metaset[] params = JavaObjectDeserializeUtil.getSameItems(i, items);\n"
				+ "i += params.length;\n" + "Object arg;\n";
		// Each field adds one if test on the group's element name; a group whose name matches no
		// field is stepped over and left unset.
		for (FieldBean fb : inOutClassBean.getFieldBeanList()) {
			String fieldName = fb.getName();
			String fielType = fb.getTypeClassName();
			code += "if (\"" + fb.getElementName() + "\".equals(params[0].getName())) {\n";
			code += "arg = JavaObjectDeserializeUtil.deserializeParameter(\nparams,"
					+ fielType + ".class, null);\n";
			// The deserialized value is cast to the declared field type and stored through the
			// generated setter.
			code += "this.set" + Util.upperCaseStringAt(fieldName, 0) + "(("
					+ fielType + ") arg );\n}\n";
		}
		// The generated method fills and returns the same instance rather than a new one.
		code += "}\n" + "return this;\n" + "}\n";

		return code;
	}

	public InOutTypeBean getClassFileBean() {
		return inOutClassBean;
	}

	public void setClassFileBean(InOutTypeBean classFileBean) {
		this.inOutClassBean = classFileBean;
	}

	private String genPackImport() {
		String code = "";
		code += "package " + packageName + ";\n\n";

		// Classes from genClassWithoutImport rely on these imports, so a caller that skips them
		// must supply them in the enclosing file, as StubTemplate does.
		code += "import java.util.List;\n"
				+ "import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectDeserializeUtil;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectSerializeUtil;\n"
				+ "import org.beltavex.ixdavia.rt.xom.Metaset;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.xdb.XDBBean;\n"
				+ "import org.beltavex.ixdavia.rt.xom.QName;\n\n";

		return code;
	}

	private String genGetMyQname() {
		String code = "";
		code += "public QName getMyQName() {\n" + "return this.MY_QNAME;\n"
				+ "}\n";
		return code;
	}

	public String genClassWithImport() {
		String code = "";
		code += genPackImport();
		code += genClassWithoutImport();
		return code;
	}

	public String genClassWithoutImport() {
		String code = "";

		String staticString = "";
		if (classStatic) {
			staticString = "static";
		}

		code += "public " + staticString + " class " + inOutClassName
				+ " implements XDBBean {\n";
		code += genQName();

		// Field declarations and accessors follow the order of the field list.
		for (FieldBean fb : inOutClassBean.getFieldBeanList()) {
			code += genField(fb.getTypeClassName(), fb.getName());
			code += genGetsAndSets(fb.getTypeClassName(), fb.getName());
		}

		code += genSerialized();
		code += genDeserialize();
		code += genGetMyQname();

		code += "}\n";

		return code;
	}
}

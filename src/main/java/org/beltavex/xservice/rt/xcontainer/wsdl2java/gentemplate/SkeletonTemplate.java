/*
 * Generates a skeleton class with one public method per operation. Each method returns the output
 * bean class or void, takes the input bean class when there is one, and has a body that only
 * throws RuntimeException.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.OperationBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.WsdlBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.util.Util;

public class SkeletonTemplate {

	WsdlBean wb;
	String packageName;
	String className;

	public String getClassName() {
		return className;
	}

	public SkeletonTemplate(WsdlBean wb, String packageName) {
		super();
		this.wb = wb;
		this.packageName = packageName;
		className = Util.upperCaseStringAt(wb.getServiceName(), 0) + "Skeleton";
	}

	public String genSkeleton() {
		String code = "";
		code += "public class " + className + "{\n";

		for (OperationBean op : wb.getOperations()) {
			code += "public ";
			if (op.isOutExist()) {
				code += op.getOutClassBean().getClassName() + " ";
			} else {
				code += " void ";
			}
			// All methods share the name NewOperation, which the receiver's dispatch calls; they
			// differ only in parameter type.
			code += " NewOperation(";
			if (op.isInExist()) {
				code += op.getInClassBean().getClassName() + " arg";
			}
			code += ")\n{";
			code += "throw  new RuntimeException();\n}\n";
		}

		code += "}\n";

		return code;
	}

	public String genClass() {
		String code = "";
		// Only a package line is added; the bean classes used in the signatures are referred to by
		// simple name.
		code += "package " + this.packageName + ";\n\n";
		code += genSkeleton();
		return code;
	}
}

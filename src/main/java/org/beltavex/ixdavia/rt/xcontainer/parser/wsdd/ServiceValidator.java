package org.beltavex.ixdavia.rt.xcontainer.parser.wsdd;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.IxdaViaFault;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.IProvider;
import org.beltavex.ixdavia.rt.xcontainer.framework.util.JavaBeanUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.util.ServiceUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessage;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ComplexType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ElementType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.OperationSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ServiceSchema;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.typemapping.SimpleTypeMapper;
import org.beltavex.ixdavia.rt.xcontainer.xdb.MessageReceiveInOut;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * validate service class and wsdl match
 * 
 */
public class ServiceValidator {
	private static Logger logger = LoggerFactory.getLogger(ServiceValidator.class);
	/**
	 * Checks every operation against the service class. It fails with IxdaViaFault when no
	 * matching method exists and returns false on the first operation that does not match.
	 */
	public static boolean validateService(XcService service)
			throws IxdaViaFault {
		Class<?> serviceClass = service.getServiceClass();
		ServiceSchema serviceSchema = service.getServiceSchema();
		for (XcOperation operation : service.getAllXcOperation()) {
			Method method;
			try {
				method = ServiceUtil.findMethod(operation, serviceClass, false);

				if (method == null) {
					throw new IxdaViaFault("Service class has no "
							+ operation.getQName().getName() + " operation");
				}
			} catch (IxdaViaFault e) {
				throw new IxdaViaFault(e);
			}

			OperationSchema operaSchema = serviceSchema.findOperation(method
					.getName());
			boolean result = validateOperation(operation, operaSchema, method);
			if (!result)
				return result;
		}
		return true;
	}

	public static boolean validateOperation(XcOperation operation,
			OperationSchema operaSchema, Method method) throws IxdaViaFault {
		// A missing operation or schema counts as a mismatch, not as an error.
		if (operation == null || operaSchema == null) {
			return false;
		}

		// whether the message exchange is XDB
		boolean isXDB = false;
		IProvider provider = operation.getProvider();
		if (provider instanceof MessageReceiveInOut) {
			isXDB = true;
		}

		boolean inputResult = true;
		boolean outputResult = true;

		String style = operation.getOperationStyle();

		// check input
		XcMessage input = operation.getInputXcMessage();
		MessageSchema inputSchema = operaSchema.getInputMessage();
		if (input != null && inputSchema != null) {
			Class<?>[] inputParam = method.getParameterTypes();

			inputResult = validateMessage(style, inputSchema, inputParam, isXDB);
		} else if (input != null || inputSchema != null) {
			return false;
		}

		// check output
		XcMessage output = operation.getOutputXcMessage();
		MessageSchema outputSchema = operaSchema.getOutputMessage();
		if (output != null && outputSchema != null) {
			// The return type is checked as a single value, so a void method with an output schema
			// fails the check.
			Class<?> outputParam = method.getReturnType();

			outputResult = validateMessage(style, outputSchema,
					new Class<?>[] { outputParam }, isXDB);
		} else if (output != null || outputSchema != null) {
			return false;
		}

		return inputResult && outputResult;
	}

	/**
	 * validate input and output message
	 * 
	 * @throws IxdaViaFault
	 */
	private static boolean validateMessage(String style, MessageSchema message,
			Class<?>[] parameters, boolean isXDB) throws IxdaViaFault {
		List<ElementType> elements = message.getAllElements();
		if (elements.size() > 0 && parameters.length > 0) {
			// In document style, the first element wraps the parameters. For XDB only that element
			// is compared; otherwise its children are compared. Any style other than document or
			// rpc goes straight to the element check.
			if (style.equals("document")) {
				ElementType element = elements.get(0);
				if (isXDB) {
					elements = new ArrayList<ElementType>();
					elements.add(element);
				} else {
					elements = element.getComplex().getElementTypes();
				}
			} else if (style.equals("rpc")) {
				// In rpc style each part maps to one parameter, so the counts must be equal.
				if (elements.size() != parameters.length) {
					return false;
				}
			}
		} else if (elements.size() > 0 || parameters.length > 0) {
			return false;
		} else {
			return true;
		}

		return validateElements(elements, parameters);
	}

	private static boolean validateElements(List<ElementType> elements,
			Class<?>[] parameters) throws IxdaViaFault {
		// This indexes parameters by element position. When there are more elements than
		// parameters, as is possible in document style, it reports a mismatch.
		if (elements.size() > parameters.length) {
			return false;
		}
		for (int i = 0; i < elements.size(); i++) {
			ElementType element = elements.get(i);
			Class<?> parameter = parameters[i];
			boolean result = validateElementType(element, parameter);

			if (!result) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 
	 * @param element
	 *            from schema
	 * @param javaBean
	 *            from service class
	 * @throws IxdaViaFault
	 */
	private static boolean validateElementType(ElementType element,
			Class<?> javaBean) throws IxdaViaFault {
		// check array type
		if (element.isArrayType()) {
			if (!javaBean.isArray()) {
				return false;
			}

			// Array elements are validated against the component type, so int[] is checked as int.
			if (javaBean.isArray()) {
				javaBean = javaBean.getComponentType();
			}
		}

		if (element.isSimpleType()) {
			String schemaType = SimpleTypeMapper.getSimpleTypeClassName(element
					.getType().getLocalPart());
			String javaType = SimpleTypeMapper.convertToObject(javaBean
					.getName());

			/*
			 * if the schema type is not a simple type, and it is a metaset, so
			 * that return true
			 */
			if (schemaType == null && javaBean.equals(Metaset.class)) {
				return true;
			}

			// Object type can match any type
			if (schemaType != null && (schemaType.equals("java.lang.Object") || schemaType.equals(javaType)))
				return true;
				
			logger.warn("The element " + element.getName() + "'s type maps to java type is " + schemaType + ", but java service type is " + javaType);
			return false;
		}

		return validateComplexType(element.getComplex(), javaBean);
	}

	/**
	 * 
	 * @param complex
	 *            schema complex
	 * @param javaBean
	 *            service class's complex(javabean)
	 * @throws IxdaViaFault
	 */
	private static boolean validateComplexType(ComplexType complex,
			Class<?> javaBean) throws IxdaViaFault {
		// A simple Java type can never satisfy a complex schema type.
		if (SimpleTypeMapper.isSimpleType(javaBean))
			return false;

		List<ElementType> elements = complex.getElementTypes();
		try {
			HashMap<String, PropertyDescriptor> propertMap = JavaBeanUtil
					.getPropertiesMap(javaBean);

			for (ElementType element : elements) {
				String name = element.getName();
				// Properties are looked up by lowercased element name. A missing property gives a
				// NullPointerException, which is rethrown as IxdaViaFault.
				PropertyDescriptor prty = propertMap.get(name.toLowerCase());
				Class<?> type = prty.getReadMethod().getReturnType();
				boolean result = validateElementType(element, type);
				if (!result) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			throw new IxdaViaFault(e);
		}
	}
}

package org.beltavex.ixdavia.rt.xcontainer.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.apache.axis2.databinding.typemapping.SimpleTypeMapper;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.framework.util.JavaBeanUtil;
import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * Writes Java objects as XML the way Axis2's RPC does: an operation element
 * holding one element a parameter, arg0..argN; simple values in the lexical
 * forms of Axis2 (dates as xsd:dateTime); an array as a run of elements of the
 * same name; a collection or a map as one element holding its items; a bean as
 * one element holding its properties; a Metaset inside the element; null as an
 * element with xsi:nil="true".
 */
public class JavaObjectSerializeUtil {

	public static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

	/** The name of the items of a collection, as Axis2 names the items of an array argument. */
	public static final String ITEM = "array";

	/**
	 * One builder instance serves every call, and every element in this class is created through
	 * it.
	 */
	private static final MetasetBuilder builder = MetasetBuilder.getInstance();

	/**
	 * @param argNames the names of the parameter elements; null for arg0..argN
	 * @param qualified whether the parameter elements take the namespace of the
	 *            operation
	 */
	public static Metaset serializeJavaObject(QName operation, Object[] args, String[] argNames, boolean qualified)
			throws SerializationException {
		// The operation element keeps the full operation qname; only the parameter elements depend
		// on qualified.
		Metaset element = builder.createElement(operation);
		Namespace ns = Namespace.of(operation.getNamespace());
		for (int i = 0; i < args.length; i++) {
			// A non-null argNames must have at least args.length entries, or the lookup throws
			// ArrayIndexOutOfBoundsException. A null entry still falls back to "arg" plus the
			// index.
			String name = argNames == null ? null : argNames[i];
			// An array argument adds one sibling per item, all with the same parameter name. For
			// example, a two-item array in position 1 gives two "arg1" elements.
			for (Metaset item : serializeParameter(args[i], name, i, qualified, ns))
				element.add(item);
		}
		return element;
	}

	/**
	 * This overload passes index 0, so a null name gives "arg0".
	 */
	public static Metaset[] serializeParameter(Object value, String name, Namespace ns, boolean qualified)
			throws SerializationException {
		return serializeParameter(value, name, 0, qualified, ns);
	}

	/**
	 * @param name the element name; null for "arg" followed by the index
	 * @return the elements of the value: several for an array, else one
	 */
	public static Metaset[] serializeParameter(Object value, String name, int index, boolean qualified, Namespace ns)
			throws SerializationException {
		// The element gets a namespace only when qualified is true and ns is non-null; otherwise
		// it has none. For example, index 2 with no name gives "arg2".
		QName qName = qualified && ns != null ? new QName(name == null ? "arg" + index : name, ns)
				: new QName(name == null ? "arg" + index : name);
		// A byte[] stays whole and becomes one element holding the text form SimpleTypeMapper
		// gives it. Any other array, primitive arrays included, is split into one element per
		// item. An empty array yields no element at all.
		if (value != null && value.getClass().isArray() && !(value instanceof byte[])) {
			Metaset[] items = new Metaset[Array.getLength(value)];
			for (int i = 0; i < items.length; i++)
				items[i] = serializeValue(Array.get(value, i), qName);
			return items;
		}
		return new Metaset[] { serializeValue(value, qName) };
	}

	/**
	 * Builds one element named qName for a single value. The checks run in order: null, Metaset,
	 * Date, Calendar, simple type or byte[], Collection, Map, then bean. A value matching several
	 * checks takes the first.
	 */
	private static Metaset serializeValue(Object value, QName qName) throws SerializationException {
		Metaset element = builder.createElement(qName);
		if (value == null) {
			element.addAttribute(new QName(XSI_NAMESPACE, "nil", "xsi"), "true");
		} else if (value instanceof Metaset) {
			element.addChildren((Metaset) value);
		} else if (value instanceof Date) {
			// The Date is placed in a calendar in the JVM's default time zone before it is
			// formatted.
			Calendar calendar = new GregorianCalendar();
			calendar.setTime((Date) value);
			element.setText(SimpleTypeMapper.getStringValue(calendar));
		} else if (value instanceof Calendar) {
			element.setText(SimpleTypeMapper.getStringValue(value));
		} else if (SimpleTypeMapper.isSimpleType(value.getClass()) || value instanceof byte[]) {
			element.setText(SimpleTypeMapper.getStringValue(value));
		} else if (value instanceof Collection) {
			// Collection items are named ITEM and carry no namespace, whatever the parent's
			// namespace is. Null items become nil elements.
			for (Object item : (Collection<?>) value)
				element.add(serializeValue(item, new QName(ITEM)));
		} else if (value instanceof Map) {
			// Entries follow the map's iteration order. Each becomes an "entry" element with a
			// "key" and a "value" child, and either child is nil when null.
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				Metaset item = (Metaset) element.addElement("entry");
				item.add(serializeValue(entry.getKey(), new QName("key")));
				item.add(serializeValue(entry.getValue(), new QName("value")));
			}
		} else {
			// Any other object is written through its readable bean properties. An object with
			// none yields an empty element.
			serializeBean(value, element);
		}
		return element;
	}

	/**
	 * Appends one child per readable property to element, in property name order.
	 */
	private static void serializeBean(Object bean, Metaset element) throws SerializationException {
		try {
			List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>(
					JavaBeanUtil.getPropertiesMap(bean.getClass()).values());
			// Sorting by name makes the child order independent of the order of the property map.
			properties.sort((a, b) -> a.getName().compareTo(b.getName()));
			for (PropertyDescriptor property : properties) {
				if (property.getReadMethod() == null)
					continue;
				// Property elements never get a namespace, and an array-valued property adds one
				// element per item.
				for (Metaset item : serializeParameter(property.getReadMethod().invoke(bean), property.getName(), 0,
						false, null))
					element.add(item);
			}
		} catch (SerializationException e) {
			// This is rethrown as is, so nested failures are not wrapped a second time. Any other
			// exception, such as one thrown by a getter, is wrapped.
			throw e;
		} catch (Exception e) {
			throw new SerializationException(e);
		}
	}
}

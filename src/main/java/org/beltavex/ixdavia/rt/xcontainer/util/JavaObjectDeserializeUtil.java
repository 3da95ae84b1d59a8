package org.beltavex.ixdavia.rt.xcontainer.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.axis2.databinding.typemapping.SimpleTypeMapper;
import org.apache.axis2.databinding.utils.ConverterUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.util.JavaBeanUtil;
import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Reads Java objects from XML written as {@link JavaObjectSerializeUtil} or
 * Axis2's RPC writes it. The values are read by position: a run of sibling
 * elements of one name is one value, an array or collection when the type is
 * one; an array or collection may also come as one element holding its items.
 * Dates are read from xsd:dateTime or xsd:date.
 */
public class JavaObjectDeserializeUtil {

	/**
	 * @return the values of the child elements of the parent, one a type
	 */
	public static Object[] deserializeJavaObject(Metaset parent, Type[] types) throws DeserializationException {
		// index walks the children; each value consumes the elements it read.
		List<Metaset> children = parent.elements();
		Object[] values = new Object[types.length];
		int index = 0;
		for (int i = 0; i < types.length; i++) {
			Metaset[] items = getSameItems(index, children);
			Class<?> type = rawClass(types[i]);
			// A single value takes only the first of a run, and the rest of that run start the
			// next value. For example, children a, a, b read as (String, String, int) give the
			// first a, the second a, then b.
			if (items.length > 1 && !isMany(type))
				items = new Metaset[] { items[0] };
			// A missing single value is an error, but an array or collection with no elements left
			// comes back empty.
			if (items.length == 0 && !isMany(type))
				throw new DeserializationException("No element for value " + i + " in " + parent.getName());
			values[i] = deserializeParameter(items, type, types[i]);
			index += items.length;
		}
		return values;
	}

	/**
	 * @return the element at the index and the following siblings of the same
	 *         name; none past the end
	 */
	public static Metaset[] getSameItems(int index, List<Metaset> items) {
		List<Metaset> same = new ArrayList<Metaset>();
		for (int i = index; i < items.size() && items.get(i).getName().equals(items.get(index).getName()); i++)
			same.add(items.get(i));
		return same.toArray(new Metaset[same.size()]);
	}

	/**
	 * @param generic the generic type of the value, which gives the item types of
	 *            a collection or map; null for the class alone
	 */
	public static Object deserializeParameter(Metaset[] items, Class<?> type, Type generic)
			throws DeserializationException {
		if (!isMany(type))
			return deserializeValue(items[0], type, generic);
		// One nil element makes the whole array or collection null, not a one-item holder of null.
		if (items.length == 1 && isNil(items[0]))
			return null;
		// A lone wrapper is unpacked into its children. For example,
		// <list><item>1</item><item>2</item></list> read as a List gives two items.
		if (items.length == 1 && isWrapper(items[0], type))
			items = items[0].elements().toArray(new Metaset[0]);
		if (type.isArray()) {
			Object array = Array.newInstance(type.getComponentType(), items.length);
			for (int i = 0; i < items.length; i++)
				Array.set(array, i, deserializeValue(items[i], type.getComponentType(), null));
			return array;
		}
		Collection<Object> collection = newCollection(type);
		for (Metaset item : items)
			collection.add(deserializeValue(item, typeArgument(generic, 0), null));
		return collection;
	}

	private static Object deserializeValue(Metaset element, Class<?> type, Type generic)
			throws DeserializationException {
		try {
			if (isNil(element)) {
				if (type.isPrimitive())
					throw new DeserializationException("Null for " + type + " in " + element.getName());
				return null;
			}
			if (Metaset.class.equals(type))
				return element;
			// Text without 'T' is read as xsd:date. Otherwise it is read as xsd:dateTime, and the
			// Calendar is turned into a Date.
			if (Date.class.equals(type))
				return element.getText().indexOf('T') < 0 ? ConverterUtil.convertToDate(element.getText().trim())
						: ConverterUtil.convertToDateTime(element.getText().trim()).getTime();
			if (Calendar.class.isAssignableFrom(type))
				return ConverterUtil.convertToDateTime(element.getText().trim());
			// byte[] counts as simple, so it is read from the element's text as one value.
			if (isSimple(type))
				return SimpleTypeMapper.getSimpleTypeObject(type, element.getText());
			// A nested array or collection is one element: either a wrapper of items or a single
			// item.
			if (isMany(type))
				return deserializeParameter(new Metaset[] { element }, type, generic);
			if (Map.class.isAssignableFrom(type)) {
				// An interface type gets a HashMap; a concrete type needs a no-argument
				// constructor. Each child holds a key and a value element, typed by the map's type
				// arguments, or String when raw.
				Map<Object, Object> map = type.isInterface() ? new HashMap<Object, Object>()
						: (Map<Object, Object>) type.getDeclaredConstructor().newInstance();
				for (Metaset entry : element.elements()) {
					map.put(deserializeValue(entry.element("key"), typeArgument(generic, 0), null),
							deserializeValue(entry.element("value"), typeArgument(generic, 1), null));
				}
				return map;
			}
			return deserializeBean(element, type);
		} catch (DeserializationException e) {
			throw e;
		} catch (Exception e) {
			throw new DeserializationException("Can not read " + element.getName() + " as " + type.getName(), e);
		}
	}

	/**
	 * Needs a no-argument constructor. A child with no writable property matching its lower-cased
	 * name is skipped.
	 */
	private static Object deserializeBean(Metaset element, Class<?> type) throws Exception {
		Object bean = type.getDeclaredConstructor().newInstance();
		Map<String, PropertyDescriptor> properties = JavaBeanUtil.getPropertiesMap(type);
		List<Metaset> children = element.elements();
		for (int i = 0; i < children.size();) {
			Metaset[] items = getSameItems(i, children);
			// A run of same-named children fills one property, so a repeated element becomes one
			// array or collection.
			i += items.length;
			PropertyDescriptor property = properties.get(items[0].getName().toLowerCase());
			if (property == null || property.getWriteMethod() == null)
				continue;
			Type generic = property.getWriteMethod().getGenericParameterTypes()[0];
			property.getWriteMethod().invoke(bean, deserializeParameter(items, property.getPropertyType(), generic));
		}
		return bean;
	}

	/**
	 * @return whether the element holds the items rather than being one: its
	 *         children are all items, or it is an empty collection
	 */
	private static boolean isWrapper(Metaset element, Class<?> type) {
		List<Metaset> children = element.elements();
		for (Metaset child : children) {
			if (!child.getName().equals(JavaObjectSerializeUtil.ITEM))
				return false;
		}
		// An element with no children is a wrapper only for a collection type, and only when its
		// text is blank. For an array, such an element is read as one item.
		return !children.isEmpty() || Collection.class.isAssignableFrom(type) && element.getTextTrim().isEmpty();
	}

	private static boolean isNil(Metaset element) {
		// Only the exact value "true" of the XSI nil attribute marks nil.
		return "true".equals(element.attributeValue(new org.beltavex.ixdavia.rt.xom.QName(
				JavaObjectSerializeUtil.XSI_NAMESPACE, "nil")));
	}

	private static boolean isSimple(Class<?> type) {
		return SimpleTypeMapper.isSimpleType(type) || byte[].class.equals(type);
	}

	private static boolean isMany(Class<?> type) {
		// byte[] is one simple value, not an array of items.
		return type.isArray() && !byte[].class.equals(type) || Collection.class.isAssignableFrom(type);
	}

	@SuppressWarnings("unchecked")
	private static Collection<Object> newCollection(Class<?> type) throws DeserializationException {
		// A concrete type is built by its no-argument constructor. For an interface or abstract
		// type, a Set becomes a HashSet and anything else an ArrayList.
		if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
			try {
				return (Collection<Object>) type.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				throw new DeserializationException(e);
			}
		}
		return Set.class.isAssignableFrom(type) ? new HashSet<Object>() : new ArrayList<Object>();
	}

	private static Class<?> rawClass(Type type) {
		if (type instanceof ParameterizedType)
			return (Class<?>) ((ParameterizedType) type).getRawType();
		return (Class<?>) type;
	}

	/** @return the class of a type argument of the generic type; String when there is none */
	private static Class<?> typeArgument(Type generic, int index) {
		// For Map<String, Integer>, index 1 gives Integer. Nested arguments are lost, so
		// List<List<Integer>> reads its inner lists with String items.
		if (generic instanceof ParameterizedType)
			return rawClass(((ParameterizedType) generic).getActualTypeArguments()[index]);
		return String.class;
	}
}

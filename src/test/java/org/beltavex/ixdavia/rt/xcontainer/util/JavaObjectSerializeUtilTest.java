/*
 * Round-trips Java values through JavaObjectSerializeUtil into an operation element and back
 * through JavaObjectDeserializeUtil, with the declared parameter Types guiding the reading.
 * roundTrip prints the serialized element and reparses it, so the deserializer works on a parsed
 * tree rather than on the built one. The tests cover simple values and null, dates, arrays, maps,
 * lists and beans, a Metaset argument, and a value that does not fit its type.
 */
package org.beltavex.ixdavia.rt.xcontainer.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.junit.Test;

public class JavaObjectSerializeUtilTest {

	/**
	 * Bean with a String property and an int array property, used to check that properties,
	 * including an array, survive a round trip.
	 */
	public static class Person {
		private String name;
		private int[] scores;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int[] getScores() {
			return scores;
		}

		public void setScores(int[] scores) {
			this.scores = scores;
		}
	}

	/**
	 * Exists only to supply the generic parameter types Map<String, Integer> and List<Integer>
	 * through reflection; the tests never call it.
	 */
	public static List<Integer> signature(Map<String, Integer> map, List<Integer> list) {
		return null;
	}

	private static Object[] roundTrip(Object[] values, Type[] types) throws Exception {
		Metaset op = JavaObjectSerializeUtil.serializeJavaObject(new QName("urn:t", "op"), values, null, false);
		return JavaObjectDeserializeUtil.deserializeJavaObject(
				MetasetParserFactory.getMetasetParser().parseXMLString(op.asXML()), types);
	}

	@Test
	public void simpleValuesKeepTheirTypeAndValue() throws Exception {
		// Each value is paired with a primitive or a wrapper type; the read values are compared
		// with the boxed originals, so both kinds must come back as the same boxed value.
		Object[] values = { 7, 2.5d, true, 'c', (byte) 98, (short) -3, 10000000000L, 1.25f, "a <b>", new BigDecimal("0.10") };
		Type[] types = { int.class, Double.class, boolean.class, char.class, Byte.class, short.class, long.class,
				float.class, String.class, BigDecimal.class };
		assertArrayEquals(values, roundTrip(values, types));
		String xml = JavaObjectSerializeUtil.serializeJavaObject(new QName("op"), new Object[] { 7, null }, null, false).asXML();
		// Arguments are named arg0, arg1 and so on by position, and a null argument becomes an
		// empty element marked xsi:nil.
		assertEquals("<op><arg0>7</arg0><arg1 xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:nil=\"true\"/></op>", xml);
		// A nil element must read back as null rather than as an empty string.
		assertNull(roundTrip(new Object[] { null }, new Type[] { String.class })[0]);
	}

	@Test
	public void datesGoAsDateTimeAndComeFromDateOrDateTime() throws Exception {
		Date date = new Date(519436800000L);
		String text = JavaObjectSerializeUtil.serializeParameter(date, "d", null, false)[0].getText();
		// The first element's text must have the dateTime form, a date, a T, then a time.
		assertTrue(text, text.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d.*"));
		assertEquals(date, roundTrip(new Object[] { date }, new Type[] { Date.class })[0]);
		// The same dateTime text can be read into a Calendar that holds the same instant.
		Calendar calendar = (Calendar) roundTrip(new Object[] { date }, new Type[] { Calendar.class })[0];
		assertEquals(date, calendar.getTime());
		// A date without a time is also accepted; it is checked by the local calendar fields year,
		// month and day, not by an instant.
		Metaset dateOnly = MetasetParserFactory.getMetasetParser().parseXMLString("<op><arg0>1986-06-18</arg0></op>");
		Date day = (Date) JavaObjectDeserializeUtil.deserializeJavaObject(dateOnly, new Type[] { Date.class })[0];
		Calendar read = Calendar.getInstance();
		read.setTime(day);
		assertEquals(Arrays.asList(1986, Calendar.JUNE, 18),
				Arrays.asList(read.get(Calendar.YEAR), read.get(Calendar.MONTH), read.get(Calendar.DAY_OF_MONTH)));
	}

	@Test
	public void arraysAreRunsOfElementsAndMayComeWrapped() throws Exception {
		Metaset op = JavaObjectSerializeUtil.serializeJavaObject(new QName("op"), new Object[] { new int[] { 1, 2 }, "x" },
				null, false);
		// An int array {1, 2} becomes two arg0 elements in a row, followed by arg1.
		assertEquals("<op><arg0>1</arg0><arg0>2</arg0><arg1>x</arg1></op>", op.asXML());
		Metaset axis2 = MetasetParserFactory.getMetasetParser()
				.parseXMLString("<op><arg0><array>1</array><array>2</array></arg0><arg1>x</arg1></op>");
		for (Metaset request : new Metaset[] { op, axis2 }) {
			Object[] values = JavaObjectDeserializeUtil.deserializeJavaObject(request, new Type[] { int[].class, String.class });
			assertArrayEquals(new int[] { 1, 2 }, (int[]) values[0]);
			assertEquals("x", values[1]);
		}
	}

	@Test
	public void mapsCollectionsAndBeansAreOneElement() throws Exception {
		Method method = getClass().getMethod("signature", Map.class, List.class);
		Map<String, Integer> map = new LinkedHashMap<String, Integer>();
		map.put("a", 1);
		map.put("b", 2);
		// The generic parameter types let the deserializer know the key, value and item types of
		// the map and the list.
		Object[] values = roundTrip(new Object[] { map, Arrays.asList(3, 4) }, method.getGenericParameterTypes());
		assertEquals(map, values[0]);
		assertEquals(Arrays.asList(3, 4), values[1]);
		Person person = new Person();
		person.setName("Ann");
		person.setScores(new int[] { 5, 6 });
		Person read = (Person) roundTrip(new Object[] { person }, new Type[] { Person.class })[0];
		assertEquals("Ann", read.getName());
		assertArrayEquals(new int[] { 5, 6 }, read.getScores());
	}

	@Test
	public void aMetasetPassesAsItIs() throws Exception {
		Metaset request = MetasetParserFactory.getMetasetParser().parseXMLString("<op><arg0><x>1</x></arg0></op>");
		Metaset arg = (Metaset) JavaObjectDeserializeUtil.deserializeJavaObject(request, new Type[] { Metaset.class })[0];
		// A Metaset parameter is handed over as the very arg0 element of the request, not as a
		// copy.
		assertSame(request.element("arg0"), arg);
		assertEquals("<return><arg0><x>1</x></arg0></return>",
				JavaObjectSerializeUtil.serializeParameter(arg, "return", null, false)[0].asXML());
	}

	@Test(expected = DeserializationException.class)
	public void aValueOfTheWrongTypeIsRefused() throws Exception {
		// The text seven cannot be read as an int, and the round trip must throw
		// DeserializationException.
		roundTrip(new Object[] { "seven" }, new Type[] { int.class });
	}
}

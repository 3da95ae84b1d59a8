package org.beltavex.ixdavia.rt.xom.util;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * <P>
 * Convenience class for <code>Metaset<code> uils which you can use
 * to test for equality between <code>Metaset<code> or get the local
 * time of XML dateTime format.
 * </P>
 */

public class MetasetHelper implements Serializable
{
	
	private static final long serialVersionUID = 8674172668482173077L;
	
	/** Singleton pattern instance */
	private static MetasetHelper instance = null;
	
	/** Metaset Text Type */
	public final static int TEXT_NODE = 101;
	
	/** Metaset Element Type */
    public final static int ELEMENT_NODE = 102;
	
    /** Metaset Error Type */
	public final static int ERROR = -1;
	
	/** Constructs a <code>MetasetHelper</code>. */
	private MetasetHelper() { }
	
    /** 
     * Static method to access the <code>MetasetHelper</code>.
     * 
     * @return  Instance of MetasetHelper
     */
    public static MetasetHelper getInstance( ) 
    {
        // Double-checked locking on a non-volatile field; the class holds no instance state, so
        // every caller gets the same stateless helper.
        if ( instance == null ) {
            synchronized(MetasetHelper.class) {
                if ( instance == null ) {
                    instance = new MetasetHelper();
                }
            }
        }
        
        return instance;
    }
    
    /** SimpleDate formatter instance */
	private static DateFormat _FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * <p>Return one of the TEXT_NODE, ELEMENT_NODE, or ERROR value.</p>
     *
     * @param met The given <code>Metaset</code> object.
     * @return TEXT_NODE returned for textNode.
     * ELEMENT_NODE returned for elementNode.
     * ERROR returned for null.
     */
    public int getTypeOfMetaset(Metaset met)
    {
		if (met == null)
			return ERROR;
		
		// Any element without child elements counts as text, including one that is empty or has
		// only attributes.
		if (met.elements().size() == 0)
			return TEXT_NODE;
		
		return ELEMENT_NODE;
    }

	
	/**
	 * Compare two <code>Metaset</code> to see if they are equal.
	 * 
	 * @param e1 The <code>Metaset</code> to compare.
	 * @param e2 The <code>Metaset</code> to compare.
	 * 
	 * @return <code>true</code> if two <code>Metaset</code> have the same 
     * qualified name, children and attributes, otherwise, return <code>false</code>.
	 */
	public boolean isEqual(Metaset e1, Metaset e2) 
	{
		// attributes are matched by name, so their ordering is not important
		
	   if( e1 == e2 ) {
		  return true;
	   }
	   
	   if( e1 == null || e2 == null ) {
		  return false;
	   }
	   
	   QName qname1 = e1.getQName();
	   QName qname2 = e2.getQName();
	   
	   if ( ! qname1.equals( qname2 ) ) {
		   return false;
	   }
	   
	   return ( haveMatchingChildren(e1, e2) && haveMatchingAttributes( e1, e2 ) );
	}

	
	/**
	 * Children are compared by position, so reordered children make the elements unequal; text
	 * children compare after trimming.
	 */
	private boolean haveMatchingChildren(Metaset e1, Metaset e2) 
	{
	   List<Metaset> children1 = e1.elements();
	   List<Metaset> children2 = e2.elements();
	   int length1 = children1.size();
	   int length2 = children2.size();
	   
	   if ( length1 != length2 ) {
		  return false;
	   }
	   
	   for ( int n = 0; n < length1; n++ ) {
		  Metaset next1 = children1.get( n );
		  Metaset next2 = children2.get( n );
		  int type1 = getTypeOfMetaset( next1 );
		  int type2 = getTypeOfMetaset( next2 );
		  
		  if( type1 != type2 ) {
			 return false;
		  }
		  
		  if ( type1 == TEXT_NODE ) {
			 String text1 = next1.getTextTrim();
			 String text2 = next2.getTextTrim();
			 
			 // Assumes getTextTrim never returns null for a text node; a null here would throw
			 // NullPointerException.
			 if ( !text1.equals( text2 ) || ! isEqual( next1, next2 ) ) {
				return false;
			 }
		  }
		  else if ( type1 == ELEMENT_NODE ) {
			 if ( ! isEqual( next1, next2 ) ) {
				return false;
			 }
		  }
	   }
	   
	   return true;
	}
	
	
	/**
	 * Attributes are matched by name regardless of order; equal counts plus a match for each
	 * attribute in e1 make the sets correspond.
	 */
	private boolean haveMatchingAttributes(Metaset e1, Metaset e2) 
	{
	   List<Attribute> attr1 = e1.attributes();
	   List<Attribute> attr2 = e2.attributes();
	   int length1 = attr1.size();
	   int length2 = attr2.size();
	   
	   if( length1 != length2 ) {
		  return false;
	   }
	   
	   for ( int n = 0; n < length1; n++ ) {
		  Attribute attr = attr1.get( n );
		  String name = attr.getName();
		  String value = attr.getValue();
		  Attribute match = getNamedItem( attr2, name );

		  if( match == null ) {
			 return false;
		  }
		  
		  String matchValue = match.getValue(); 
		  
		  if( matchValue == null || !matchValue.equals( value ) ) {
			 return false;
		  }
	   }
	   
	   return true;
	}

	
	private Attribute getNamedItem(List<Attribute> attrList, String name) 
	{
	   for (Iterator<Attribute> iter = attrList.iterator(); iter.hasNext();) {
		  Attribute attr = iter.next();
		  
		  // Names compare case-insensitively, so attributes differing only in case are treated as
		  // the same name.
		  if ( name.equalsIgnoreCase( attr.getName() ) ) {
			 return attr;
		  }
	   }
	   
	   return null;
	}
	
	
	/**
	 * Convert a <code>QName</code> to a <code>String</code>
	 * by combining the prefix (if it exists) and name.
	 *
	 * @param qname The given <code>QName</code> object.
	 * @return <code>String</code> A fully qualified name represented as a string.
	 */
	public String convertQNameToString( QName qname )
	{
		String prefix = qname.getNamespacePrefix();
		String name = qname.getName();

		if ( ( prefix != null ) && ( prefix.length() != 0 ) )
			return prefix + ':' + name;
		
		return name;
	}
	
	
	public QName getQNameFromChildElemText(Metaset parentMetaset, QName childElemQName)
	{
		Metaset child = parentMetaset.element(childElemQName);
		
		if (child == null) 
			return null;
		
		String qnameText = child.getTextTrim();
		
		if (qnameText == null || (qnameText.length() == 0))
			return null;
		
		// The prefix worked out here is not used; parsing, including prefix resolution, happens in
		// convertStringToQName.
		int colonIndex = qnameText.indexOf(':');
		String prefix = null;
		
		if (colonIndex >= 0)
			prefix = qnameText.substring(0, colonIndex);
	
		return convertStringToQName(qnameText, child);
	}
	
	/**
	 * Convert a <code>String</code> to <code>QName</code> object.
	 * 
	 * @param qname The <code>QName</code> as a string to convert, 
	 * 			like the format "tns:NumberOfBlocks" (tns is namespace prefix)
     * @param textNode The related <code>Metaset</code> text node.
	 * @return The converted <code>QName</code> object of <code>Metaset</code>.
	 */
	public QName convertStringToQName(String qname, Metaset textNode)
	{
		int colonIndex = qname.indexOf(':');
		String prefix = null;
		
		if (colonIndex >= 0)
			prefix = qname.substring(0, colonIndex);
		
		// With no colon, colonIndex is -1 and the whole text becomes the local name.
		String localName = qname.substring(colonIndex + 1);
		Namespace nsQNamespace = null;
		
		// With no prefix, lookup uses null; if no namespace is found the result is null rather
		// than a QName without a namespace.
		if (textNode != null)
			nsQNamespace = textNode.getNamespaceForPrefix(prefix);
		
		if (nsQNamespace == null)
			return null;

		if ((prefix != null) && (prefix.length() > 0))
			return new QName(nsQNamespace.getURI(), localName, prefix);
		else
			return new QName(nsQNamespace.getURI(), localName);
	}
	

	/**
	 * Convert a <code>String</code> to <code>QName</code> object.
	 * 
	 * @param textNode The related <code>Metaset</code> text node, like
	 * 			<code><tns:GetResourceProperty>tns:typeOfResource</tns:GetResourceProperty></code>
	 * 			(@text tns is namespace prefix)
	 * @return The converted <code>QName</code> object of <code>Metaset</code>.
	 */
	public QName convertStringToQName(Metaset textNode)
	{
		// Only childless nodes are accepted; null or a node with child elements throws a
		// RuntimeException.
		if ((textNode == null) || (getTypeOfMetaset(textNode) == ELEMENT_NODE))
			throw new RuntimeException("Convert exception occures");
		
		String qnameText = textNode.getTextTrim();
		return convertStringToQName(qnameText, textNode);
	}
	
	
	/**
	 * <P>Create the child <code>Metaset</code> with corresponding <code>QName</code>
	 * if the <code>Metaset</code> context does not have the child <code>Metaset</code>;<br/>
	 * Set the context child <code>Metaset</code>'s content from the value: a
	 * <code>Metaset</code> value is added as a child, a <code>Date</code> value is
	 * written as a dateTime string, and other objects are written with their
	 * toString() method. </P>
	 * 
	 * @param context The parent <code>Metaset</code> object.
	 * @param qname <code>QName</code> of the child <code>Metaset</code>.
     * @param value The given <code>Object</code> value.
	 */	
	public void setElement(Metaset context, QName qname, Object value) 
	{
	    if(context == null || qname == null || value == null)
	    	return;
		
	    // A Metaset value is appended as a child, so repeated calls add more children instead of
	    // replacing the earlier one.
	    boolean embedChildren = value instanceof Metaset;	    
	    // Only the first matching child is reused; a new one is created and attached only when
	    // none exists.
	    Metaset met = context.element(qname);

	    if (met == null) {
	    	met = MetasetBuilder.getInstance().createElement(qname);
	        context.add(met);
	    }
	    
	    if (embedChildren)
	        met.add((Metaset)value);
	    else {
	    	// check Metaset Date Type
	    	if (value instanceof Date) {
	    		// Dates go through getLocalTimeString so the text carries the zone offset.
	    		met.setText(getLocalTimeString((Date)value));
	    	}
	    	else {
	    		met.setText(value.toString());
	    	}
	    }
	}
	
	
	/**
	 * <p>Convert a <code>java.util.Date</code> instant to an XML dateTime 
	 * string in the default time zone, followed by the zone offset.</p>
	 *
	 * @param date A <code>java.util.Date</code> object
	 * 
	 * @return A <code>String</code> representing an XML dateTime string in the default time zone.
	 */
	public String getLocalTimeString(Date date)
	{		
	    // The numeric offset is appended, e.g. "2020-01-02T03:04:05+02:00" for a zone two hours
	    // ahead.
	    String dateWithoutTimeZone;
	    TimeZone timeZone;
	    synchronized (_FORMATTER) {
	        dateWithoutTimeZone = _FORMATTER.format(date);
	        timeZone = _FORMATTER.getTimeZone();
	    }
	    // The offset is taken at the given instant, so daylight saving is reflected; 19800000 ms
	    // gives hours 5 and minutes 30, "+05:30".
	    long offset = timeZone.getOffset(date.getTime());
	    char sign = (offset < 0) ? '-' : '+';
	    offset = Math.abs(offset);
	    long hours = offset / (60 * 60 * 1000);
	    long minutes = (offset % (60 * 60 * 1000)) / (60 * 1000);
	    // Six extra chars cover the sign, two hour digits, the colon and two minute digits.
	    int length = dateWithoutTimeZone.length() + 6;
	    StringBuffer buffer = new StringBuffer(length);
	    DecimalFormat twoDigits = new DecimalFormat("00");
	    buffer.append(dateWithoutTimeZone);
	    buffer.append(sign);
	    buffer.append(twoDigits.format(hours));
	    buffer.append(':');
	    buffer.append(twoDigits.format(minutes));
	    
	    return buffer.toString();
	}
	
	
	/**
	 * <p>Return a <code>java.util.Date</code> from an XML dateTime string.</p>
	 *
	 * @param dateTimeString An XML dateTime <code>String</code> object
	 * @return A <code>java.util.Date</code> object representing the XML dateTime.
	 */
	public Date getLocalTime(String dateTimeString) throws ParseException
	{
		// The pattern ends at the seconds, so a trailing 'Z' or offset is ignored and the text is
		// read in the formatter's default zone, not at the written offset.
		synchronized (_FORMATTER) {
			return _FORMATTER.parse(dateTimeString);
		}
	}
	
	
	public static void main(String[] args) throws ParseException, MetasetParsingException {
		Date today = new Date();		
		String dateString = getInstance().getLocalTimeString(today);
		System.out.println("dateString: " + dateString);
		Date thisDay = getInstance().getLocalTime(dateString);
		System.out.println("thisDay..........");
		System.out.println(thisDay.toLocaleString());
		
		String metsetXmlString = "<tns:JvmResourceProperties xmlns:tns=\"http://lab.example/ixdavia/wsrf/cr-1\"><tns:BlockSize>1024</tns:BlockSize><tns:Manufacturer>DrivesRUs</tns:Manufacturer><tns:Price>12.8</tns:Price><tns:NumberOfBlocks>30</tns:NumberOfBlocks></tns:JvmResourceProperties>";
		Metaset met = MetasetParserFactory.getMetasetParser().parseXMLString(metsetXmlString);
		QName deleteQName = getInstance().convertStringToQName("tns:Manufacturer", met);
		System.out.println("deleteQName: " + deleteQName);
	}
}

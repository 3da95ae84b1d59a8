/*
 * Holds the names the XML security code shares: namespace URIs and prefixes, element and attribute
 * names for signatures, encryption and key data, and algorithm identifiers, each paired with the
 * fully qualified name of an implementing class. It also holds XPath node-set expressions for
 * canonicalization, a resource bundle path, component defaults and data-type labels. There are no
 * methods; every value is a static field that callers read directly. Most fields are public static
 * but not final, so they are assigned during class initialization in source order and can be
 * reassigned later. A field built from another field copies the value that field had at that
 * moment, while the final fields that hold literals are compile-time constants the compiler copies
 * into the classes that read them.
 */
package org.beltavex.ixdavia.rt.xsecurity.util;

/**
 * Every member is static; the implicit public constructor makes an object with no state of its
 * own.
 */
public class Constant {
    /**
     * Constant for XMLSecurity
     */
    //for properties of configuration
    public static  String FILE_CONFIG = "config/XDSec_Config.xml";
    //for JCA security provider
    public static  String JCA_CERT_ID = "X.509";
    public static  String JCE_CONFIG_FILE = "xdsec.xml";   //for jce mapping
    /**
     * Stored as a class name string, so the compiler checks nothing about it; renaming or moving
     * that class must be mirrored here, and the same holds for every _IMPL field below.
     */
    public static  String JCE_MAP_CLASS = "org.beltavex.sec.algorithm.JCEAlgorithm"; //for jce mapping

    //Namespace name for digital signature
    public static  String NS_XMLDSIG_NAME = "http://www.w3.org/2000/09/xmldsig#";   //digital signature ns-name
    /**
     * Namespace name for xml encryption
     */
    public static  String NS_XMLENC_NAME = "http://www.w3.org/2001/04/xmlenc#";        // encryption ns-name
    public static  String NS_XMLDECRYPT_NAME = "http://www.w3.org/2002/07/decrypt#";   //decryption transform ns-name
    /**
     * Same text as ALG_XPATHFILTER2_URI, but the two are separate non-final fields, so reassigning
     * one leaves the other as it was.
     */
    public static  String NS_XMLXPATHFILTER_NAME = "http://www.w3.org/2002/06/xmldsig-filter2"; //XPath filter2 transform ns-name

    /**
     * Same value as the non-final ATT_XMLNS; this one is final and so is inlined into the classes
     * that read it.
     */
    public static final String NS_XMLNS = "xmlns";
    /**
     * The prefix fields are final compile-time constants, so a change here reaches other classes
     * only after they are recompiled too.
     */
    public static final String PREFIX_SIGNATURE   = "ds";  //default prefix of signarture is"ds"
    public static final String PREFIX_ENCRYPTION  = "xenc"; //default encryption's prefix is "xenc"
    public static final String PREFIX_DECRYPTION  = "dcrpt";  //defautl decryption's prefix is "dcrpt"
    public static final String PREFIX_XPATHFILTER = "dsig-xpath";   //XPath filter's prefix

    /**
     * Under the XML namespaces rules the xml prefix is bound to this URI and the xmlns prefix to
     * NS_XMLNS_NAME; neither may be bound to another URI in a document.
     */
    public static final String NS_XML_NAME = "http://www.w3.org/XML/1998/namespace";   // XML default's ns
    public static final String NS_XMLNS_NAME = "http://www.w3.org/2000/xmlns/"; //xmlns's ns
    public static final String NS_XDSEC_CONFIG = "http://cscw.buaa.edu.cn/XDSec/NS/#configuration"; //xdsec configuration ns
    public static final String NS_XSLT_NSNAME = "http://www.w3.org/1999/XSL/Transform";
    public static final String NS_XSLT_NSPREFIX = "xslt";

/**
   * Common Attribute's name in different scenario
   */
    public static  String ATT_FILTER = "Filter"; //attr's name of XPathFilter Transform
    /**
     * Values of the Filter attribute in XPath Filter 2.0, saying whether a step's selected
     * subtrees are intersected with, subtracted from or added to the node-set built so far.
     */
    public static  String ATT_FILTER_INTERSECT = "intersect";
    public static  String ATT_FILTER_SUBTRACT = "subtract";
    public static  String ATT_FILTER_UNION = "union";

    public static  String ATT_ALGORITHM = "Algorithm";
    public static  String ATT_ID = "Id";
    public static  String ATT_TYPE = "Type"; //type
    public static  String ATT_URI = "URI"; //URI
    public static  String ATT_ENCODE = "Encoding"; //encoding
    public static  String ATT_MIMETYPE = "MimeType";
    public static  String ATT_TARGET = "Target";
    public static  String ATT_CARRIEDKEYNAME = "CarriedKeyName";
    public static  String ATT_RECIPIENT = "Recipient";  // recipient
    public static  String ATT_XMLNS = "xmlns";
    public static  String ATT_ = "";

    /**
     * XML Digital signature algorithm's TAG-names
     */
    public static  String TAG_SIGNATURE_NAME = "Signature";
    public static  String TAG_SIGNEDINFO_NAME = "SignedInfo";
    public static  String TAG_SIGNATUREVALUE_NAME = "SignatureValue";
    public static  String TAG_KEYINFO_NAME = "KeyInfo";
    public static  String TAG_OBJECT_NAME = "Object";

    public static  String TAG_REFERENCE_NAME = "Reference";
    public static  String TAG_SIGNATUREMETHOD_NAME = "SignatureMethod";
    public static  String TAG_CANONICALIZATIONMETHOD_NAME = "CanonicalizationMethod";
    public static  String TAG_TRANSFORMS_NAME = "Transforms";
    public static  String TAG_TRANSFORM_NAME = "Transform";
    public static  String TAG_EXCEPT_NAME = "Except";
    public static  String TAG_XPATH_NAME = "XPath";
    public static  String TAG_DIGESTMETHOD_NAME = "DigestMethod";
    public static  String TAG_DIGESTVALUE_NAME = "DigestValue";

    public static  String TAG_KEYVALUE_NAME = "KeyValue";
    public static  String TAG_RSAKEY_NAME = "RSAKeyValue";  //RSAkey-value
    public static  String TAG_RSAKEY_MODULUS = "Modulus";
    public static  String TAG_RSAKEY_EXPONENT = "Exponent";
    public static  String TAG_DSAKEY_NAME = "DSAKeyValue"; // DSAkey-Value
    /**
     * DSA key component names; in the XML Signature schema Y is the only required one, and the
     * others are optional.
     */
    public static  String TAG_DSAKEY_P = "P";
    public static  String TAG_DSAKEY_Q = "Q";
    public static  String TAG_DSAKEY_G = "G";
    public static  String TAG_DSAKEY_Y = "Y";
    public static  String TAG_DSAKEY_J = "J";
    public static  String TAG_DSAKEY_SEED = "Seed";
    public static  String TAG_DSAKEY_PGENCOUNTER = "PgenCounter";

    public static  String TAG_KEYNAME_NAME = "KeyName";
    public static  String TAG_RETIREVALMETHOD_NAME = "RetrievalMethod";
    public static  String TAG_STYLESHEET_NAME = "stylesheet";
    public static  String TAG_X509DATA_NAME = "X509Data";
    public static  String TAG_X509CERTIFICATE_NAME = "X509Certificate";
    public static  String TAG_X509CRL_NAME = "X509CRL";
    public static  String TAG_X509ISSUERSERIAL_NAME = "X509IssuerSerial";
    public static  String TAG_X509ISSUERNAME_NAME = "X509IssuerName";
    public static  String TAG_X509SERIALNUMBER_NAME = "X509SerialNumber";
    public static  String TAG_X509SKI_NAME = "X509SKI";
    public static  String TAG_X509SUBJECTNAME_NAME = "X509SubjectName";
    public static  String TAG_SPKIDATA_NAME = "SPKIData";
    public static  String TAG_SPKISEXP_NAME = "SPKISexp";
    public static  String TAG_PGPDATA_NAME  = "PGPData";
    public static  String TAG_PGPDATA_ID = "PGPKeyId"; //Key-ID
    public static  String TAG_PGPDATA_PACKET = "PGPKeyPacket";
    public static  String TAG_MGMTDATA_NAME = "MgmtData";
    public static  String TAG_MANIFEST_NAME = "Manifest";
    public static  String TAG_PROPERTIES_NAME = "SignatureProperties";
    public static  String TAG_PROPERTY_NAME = "SignatureProperty";
    /**
     * Names the element that, in XML Signature, can limit an HMAC signature to a truncated number
     * of output bits.
     */
    public static  String TAG_HMACOUTPUTLENGTH_NAME = "HMACOutputLength";

    /**
     * XML encrpytion algorithem's elements' names
     */
    public static  String ENC_ENCRYPTEDDATA_TAG = "EncryptedData"; //encrypted-data
    public static  String ENC_ENCRYPTEDKEY_TAG = "EncryptedKey"; //encrypted-key
    public static  String ENC_ENCRYPTIONMETHOD_TAG = "EncryptionMethod";
    public static  String ENC_KEYSIZE_TAG = "KeySize"; //tag of key size
    /**
     * Same text as TAG_DIGESTMETHOD_NAME, held separately for the encryption vocabulary, where XML
     * Encryption lets a DigestMethod appear inside EncryptionMethod for RSA-OAEP.
     */
    public static  String ENC_DIGESTMETHOD_TAG = "DigestMethod";
    public static  String ENC_OAEPPARAMS_TAG = "OAEPparams";
    public static  String ENC_CIPHERDATA_TAG = "CipherData";
    public static  String ENC_CIPHERVALUE_TAG = "CipherValue";
    public static  String ENC_CIPHERREFERENCE_TAG = "CipherReference";
    public static  String ENC_REFERENCELIST_TAG = "ReferenceList";
    public static  String ENC_DATAREFERENCE_TAG = "DataReference";
    public static  String ENC_KEYREFERENCE_TAG = "KeyReference";
    public static  String ENC__TAG = "";

    /**
     * These type URIs mark whether an EncryptedData replaced a whole element or only its content;
     * ENC_TYPE_ENCRYPTEDKEY marks a reference to an EncryptedKey.
     */
    public static  String ENC_TYPE_ELEMENT = "http://www.w3.org/2001/04/xmlenc#Element";
    public static  String ENC_TYPE_CONTENT = "http://www.w3.org/2001/04/xmlenc#Content";
    public static  String ENC_TYPE_MEDIATYPEPREFIX = "http://www.isi.edu/in-notes/iana/assignments/media-types/";
    public static  String ENC_TYPE_ENCRYPTEDKEY = "http://www.w3.org/2001/04/xmlenc#EncryptedKey";

    /**
     * XML encryption key's elements' names
     */
    public static  String KEY_KEYVALUE_TAG = "KeyValue"; //key-value
    /**
     * Repeats key element names of the TAG_ group for encryption use; each field is independent,
     * so reassigning one does not change its twin.
     */
    public static  String KEY_RSAKEY_TAG = "RSAKeyValue";
    public static  String KEY_RSAKEY_MODULUS =  "Modulus";
    public static  String KEY_RSAKEY_EXPONENT = "Exponent";
    public static  String KEY_DSAKEY_TAG = "DSAKey";
    public static  String KEY_DSAKEY_P = "P";
    public static  String KEY_DSAKEY_Q = "Q";
    public static  String KEY_DSAKEY_G = "G";
    public static  String KEY_DSAKEY_Y = "Y";
    public static  String KEY_DSAKEY_J = "J";
    public static  String KEY_DSAKEY_SEED = "Seed";
    public static  String KEY_DSAKEY_PGENCOUNTER = "PgenCounter";
    public static  String KEY_KEYNAME_TAG = "KeyName";
    public static  String KEY_RETIREVALMETHOD_TAG = "RetrievalMethod";
    public static  String KEY_X509DATA_TAG = "X509Data";
    public static  String KEY_X509CERTIFICATE_TAG = "X509Certificate";
    public static  String KEY_X509CRL_TAG = "X509CRL";
    public static  String KEY_X509ISSUERSERIAL_TAG = "X509IssuerSerial";
    public static  String KEY_X509ISSUERNAME_TAG = "X509IssuerName";
    public static  String KEY_X509SERIALNUMBER_TAG = "X509SerialNumber";
    public static  String KEY_X509SKI_TAG = "X509SKI";
    public static  String KEY_X509SUBJECTNAME_TAG = "X509SubjectName";
    public static  String KEY_SPKIDATA_TAG = "SPKIData";
    public static  String KEY_PGPDATA_TAG = "PGPData";
    public static  String KEY_PGPDATA_ID = "PGPKeyId"; //Key-ID
    public static  String KEY_PGPDATA_Packet = "PGPKeyPacket";
    /**
     * Under XML Encryption, AgreementMethod carries a Nonce and the originator and recipient key
     * info.
     */
    public static  String KEY_AGREEMENTMETHOD_TAG = "AgreementMethod";
    public static  String KEY_NONCE_TAG = "Nonce";
    public static  String KEY_ORIGINATORKEYINFO_TAG = "OriginatorKeyInfo";
    public static  String KEY_RECIPIENTKEYINFO_TAG = "RecipientKeyInfo";
    public static  String KEY_DHKEYVALUE_TAG = "DHKeyValue"; //DH key value's tag name
    public static  String KEY_PRIME_TAG = "Prime";
    public static  String KEY_GENERATOR_TAG = "Generator";
    public static  String KEY_PUBLIC_TAG = "Public";
    public static  String KEY__TAG = "";

    //key device for XKMS extentsion
    public static  String KEY_DEVICE_XKMS = "XKMS"; //XKMS
    /**
     * Each device name is paired with the class name string on the next line, and the two must be
     * changed together.
     */
    public static  String KEY_DEVICE_XKMS_IMPL = "org.beltavex.xdsec.extension.keydevice.XKMSDeviceImpl";
    public static  String KEY_DEVICE_KEYSTORE = "KeyStore"; // key store
    public static  String KEY_DEVICE_KEYSTORE_IMPL = "org.beltavex.xdsec.extension.keydevice.KeyStoreDeviceImpl";

    /****************************************
     * publish XMLDsig algorithms 's URI
     */
    /*** Digital Signature Algorithms**/
    public static  String ALG_DSAWITHSHA1_ID = "SHA-1/DSA";
    /**
     * Each signature algorithm comes as a URI and an implementing class name, and some also have a
     * short _ID name; DSA, RSA and HMAC all name the same class, so in these fields only the URI
     * differs.
     */
    public  static String ALG_DSAWITHSHA1_URI = "http://www.w3.org/2000/09/xmldsig#dsa-sha1";
    public  static String ALG_DSAWITHSHA1_IMPL = "org.beltavex.xdsec.extension.algorithm.SignatureAlgorithmImpl";   //signature algorithm's implementation
    public static  String ALG_RSAWITHSHA1_ID = "SHA-1/RSA";
    public  static String ALG_RSAWITHSHA1_URI = "http://www.w3.org/2000/09/xmldsig#rsa-sha1";
    public  static String ALG_RSAWITHSHA1_IMPL = "org.beltavex.xdsec.extension.algorithm.SignatureAlgorithmImpl";
    public  static String ALG_HMAC_URI = "http://www.w3.org/2000/09/xmldsig#hmac-sha1";  //HMAC
    public  static String ALG_HMAC_IMPL = "org.beltavex.xdsec.extension.algorithm.SignatureAlgorithmImpl";
    public  static String ALG_SHA1_URI = "http://www.w3.org/2000/09/xmldsig#sha1";  //SHA-1
    public  static String ALG_SHA1_IMPL = "org.beltavex.xdsec.extension.algorithm.DigestAlgorithmImpl";
    /**
     * Built at class initialization from NS_XMLENC_NAME, which ends in '#', so the value is that
     * namespace directly followed by sha256; NS_XMLENC_NAME is declared above and already set, but
     * reassigning it later does not change this value.
     */
    public  static String ALG_SHA256_URI = NS_XMLENC_NAME + "sha256";
    public  static String ALG_SHA256_IMPL = "";
    public  static String ALG_SHA512_URI = NS_XMLENC_NAME + "sha512"; // SHA-512
    public  static String ALG_SHA512_IMPL = "";
    public  static String ALG_RIPEMD160_URI = NS_XMLENC_NAME + "ripemd160"; // ripmd-160
    public  static String ALG_RIPEMD160_IMPL = "";

    /**** Canonicalization Algorithms**************************************************************/
    public  static String ALG_CANONICALIZATION_URI = "http://www.w3.org/TR/2001/REC-xml-c14n-20010315"; //C14N
    /**
     * Both canonicalization variants, with and without comments, name the same class; only the URI
     * differs.
     */
    public  static String ALG_CANONICALIZATION_IMPL = "org.beltavex.xdsec.extension.algorithm.CanonicalAlgorithmImpl";
    public  static String ALG_CANONICALIZATIONWC_URI = "http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments"; //C14N with comments
    public  static String ALG_CANONICALIZATIONWC_IMPL = "org.beltavex.xdsec.extension.algorithm.CanonicalAlgorithmImpl";

    /******** Transform algorithms**************************************************************/
    //Canonicalization
    public  static String ALG_C14N_TRAN_URI = ALG_CANONICALIZATION_URI;
    /**
     * The transform URIs copy the canonicalization URIs at class init but pair them with separate
     * transform classes, so one URI appears with two different class names in this file.
     */
    public  static String ALG_C14N_TRAN_IMPL = "org.beltavex.xdsec.extension.algorithm.transform.TransformC14N"; //canonicalization
    public  static String ALG_C14NWC_TRAN_URI = ALG_CANONICALIZATIONWC_URI;
    public  static String ALG_C14NWC_TRAN_IMPL = "org.beltavex.xdsec.extension.algorithm.transform.TransformC14NWithComments"; //C14N with comments
    //XSLT
    public  static String ALG_XSLT_URI = "http://www.w3.org/TR/1999/REC-xslt-19991116"; //XSLT
    public  static String ALG_XSLT_IMPL = "org.beltavex.xdsec.extension.algorithm.transform.TransformXSLT";
    //XPATH
    public  static String ALG_XPATH_URI = "http://www.w3.org/TR/1999/REC-xpath-19991116"; //XPath
    public  static String ALG_XPATH_IMPL = "org.beltavex.xdsec.extension.algorithm.transform.TransformXPath";
    public  static String ALG_XPATHFILTER2_URI = "http://www.w3.org/2002/06/xmldsig-filter2"; //XPathFilter
    public  static String ALG_XPATHFILTER2_IMPL = "org.beltavex.xdsec.extension.algorithm.transform.TransformXPathFilter";
    /**
     * Under XML Signature this transform removes the Signature element that contains the reference
     * from the data being digested.
     */
    public  static String ALG_ENVELOPEDSIG_URI = "http://www.w3.org/2000/09/xmldsig#enveloped-signature";   //Enveloped-signature
    public  static String ALG_ENVELOPEDSIG_IMPL = "org.beltavex.xdsec.extension.algorithm.transform.TransformEnvelopedSignature";
    /**
     * Written out in full rather than built from NS_XMLDECRYPT_NAME; it is that namespace plus the
     * XML fragment, and changing the namespace field would not update it.
     */
    public  static String ALG_DECTRANSFORM_URI =  "http://www.w3.org/2002/07/decrypt#XML";   //decryption transform
    public  static String ALG_DECTRANSFORM_IMPL = "org.beltavex.xdsec.extension.algorithm.transform.DecryptionTransform";

    /**
     * Same text as NS_XMLDSIG_NAME, held in a separate field.
     */
    public  static String ALG_DSIG_URI = "http://www.w3.org/2000/09/xmldsig#"; // XML Digital Signature namespace-uri
    //**************************************************************************************************************************************************************************
    //XML Encryption
    //block encryption
    public  static String ALG_DES_URI = NS_XMLENC_NAME + "tripledes-cbc";  //3DES
    /**
     * 3DES and the three AES sizes all name one class, so the cipher and key length appear only in
     * the URI.
     */
    public  static String ALG_DES_IMPL = "org.beltavex.xdsec.extension.algorithm.BlockEncryptionAlgImpl";
    public  static String ALG_AES128_URI = NS_XMLENC_NAME + "aes128-cbc"; //AES-128
    public  static String ALG_AES128_IMPL = "org.beltavex.xdsec.extension.algorithm.BlockEncryptionAlgImpl";
    public  static String ALG_AES256_URI = NS_XMLENC_NAME + "aes256-cbc";
    public  static String ALG_AES256_IMPL = "org.beltavex.xdsec.extension.algorithm.BlockEncryptionAlgImpl";
    public  static String ALG_AES192_URI = NS_XMLENC_NAME + "aes192-cbc";
    public  static String ALG_AES192_IMPL = "org.beltavex.xdsec.extension.algorithm.BlockEncryptionAlgImpl";

    //stream-encryption
    public  static String ALG_ARCFOUR_URI = NS_XMLENC_NAME + "arcfour";
    public  static String ALG_ARCFOUR_IMPL = "";
    //key-transportation
    public  static String ALG_RSA15_URI = NS_XMLENC_NAME + "rsa-1_5";  //RSA
    public  static String ALG_RSA15_IMPL = "org.beltavex.xdsec.extension.algorithm.KeyTransportAlgorithmImpl";
    public  static String ALG_RSAOAEP_URI = NS_XMLENC_NAME + "rsa-oaep-mgf1p";
    public  static String ALG_RSAOAEP_IMPL = "org.beltavex.xdsec.extension.algorithm.KeyTransportAlgorithmImpl";
    //key-wrapping
    public  static String ALG_KW3DES_URI = NS_XMLENC_NAME + "kw-tripledes";
    /**
     * The four key-wrap URIs name one class for both 3DES and AES wrapping.
     */
    public  static String ALG_KW3DES_IMPL = "org.beltavex.xdsec.extension.algorithm.SymmetricKeyWrapAlgorithmImpl";
    public  static String ALG_KWAES128_URI = NS_XMLENC_NAME + "kw-aes128";
    public  static String ALG_KWAES128_IMPL = "org.beltavex.xdsec.extension.algorithm.SymmetricKeyWrapAlgorithmImpl";
    public  static String ALG_KWAES256_URI = NS_XMLENC_NAME + "kw-aes256";
    public  static String ALG_KWAES256_IMPL = "org.beltavex.xdsec.extension.algorithm.SymmetricKeyWrapAlgorithmImpl";
    public  static String ALG_KWAES192_URI = NS_XMLENC_NAME + "kw-aes192";
    public  static String ALG_KWAES192_IMPL = "org.beltavex.xdsec.extension.algorithm.SymmetricKeyWrapAlgorithmImpl";

    //transformation
    public  static String ALG_BASE64_ID = "base64";  //BASE64
    /**
     * Among the transforms, only this one also has a short _ID name.
     */
    public  static String ALG_BASE64_URI = "http://www.w3.org/2000/09/xmldsig#base64";
    public  static String ALG_BASE64_IMPL = "org.beltavex.xdsec.extension.algorithm.transform.TransformBase64Decode";
    //key-agreement
    public  static String ALG_DH_ID = "";  //DH
    public  static String ALG_DH_URI = NS_XMLENC_NAME + "dh";
    public  static String ALG_DH_IMPL = "";

    /*
     *   Constant for XMLDSig implementations (for Transform)
     */
    /**
     * XPath predicate that excludes comment nodes
     */
    private final static String XPATH_NO_COMMENTS = "[not(self::comment())]";

   /**
    * Selects every node of the document from the root: all nodes through //., every attribute and
    * every namespace node, which is the full node-set that canonicalization with comments takes
    * for a whole document.
    */
   public final static String XPATH_C14N_WITH_COMMENTS = "(//. | //@* | //namespace::*)";

   /**
    * Same union followed by a predicate; because the predicate follows the parentheses it filters
    * the merged node-set and keeps only comment nodes. XPATH_C14N_OMIT_COMMENTS appends the
    * opposite predicate, giving (//. | //@* | //namespace::*)[not(self::comment())], and the
    * SINGLE_NODE forms use .// in place of // so they start at the context node instead of the
    * document root.
    */
   public final static String XPATH_ONLY_COMMENTS = "(//. | //@* | //namespace::*)"
                                                                 + "[(self::comment())]";

   /**
    * XPath for C14n omit comments
    */
   public final static String XPATH_C14N_OMIT_COMMENTS
           =                        XPATH_C14N_WITH_COMMENTS + XPATH_NO_COMMENTS;

   /**
     * XPath for C14n subtree with comments
     */
    public final static String XPATH_C14N_WITH_COMMENTS_SINGLE_NODE   =
                                                                   "(.//. | .//@* | .//namespace::*)";

    /**
     * XPath for C14n subtree with omit comments
     */

    public final static String XPATH_C14N_OMIT_COMMENTS_SINGLE_NODE   =
                                                                   "(.//. | .//@* | .//namespace::*)"
                                                                   + XPATH_NO_COMMENTS;
    /**
     * Constants for XMLSecurity errors' messages
     */

    public  static String ERR_001 = "";
    public  static String ERR_002 = "";

    /**
     * Constant for resource bundle base
     */
    public static final String ERR_MSGRERSOURCEBUNDLE_DIR = "/resource";
    /**
     * Joins two final literals, so it is a compile-time constant with the value
     * /resource/xmlsecurity.
     */
    public static final String ERR_MSGRERSOURCEBUNDLE_BASE = ERR_MSGRERSOURCEBUNDLE_DIR
                                                                                                       + "/xmlsecurity";

    /**
     * Constants for XMLSecurity Components
     */
    public  static String DFT_ALG_SIGNATURE = ALG_DSAWITHSHA1_URI;
    /**
     * The default fields copy the algorithm URIs once at class init; reassigning
     * ALG_DSAWITHSHA1_URI, ALG_SHA1_URI or ALG_CANONICALIZATION_URI later does not change these
     * defaults.
     */
    public  static String DFT_ALG_DIGEST = ALG_SHA1_URI;
    public  static String DFT_ALG_CANONICALIZATION = ALG_CANONICALIZATION_URI;
    /**
     * Class name strings for key-info processors, with no compile-time link to those classes.
     */
    public  static String DFT_KEY_KEYVALUEPROCESSOR = "org.beltavex.xdsec.extension.keyinfo.KeyValueProcessorImpl";
    public  static String DFT_KEY_KEYNAMEPROCESSOR = "org.beltavex.xdsec.extension.keyinfo.KeyNameProcessorImpl";

    /**
     * Data type
     */
    public static String DAT_TYPE_STRING = "String"; //String
    public static String DAT_TYPE_NODE = "Node";  //Node
    public static String DAT_TYPE_NODELIST = "NodeList"; //NodeList
    public static String DAT_TYPE_BYTE = "Byte"; //byte[]
    public static String DAT_TYPE_STREAM = "Stream"; //Stream

    /**
     * line feed
     */
    public static String X_CTRLF = "\n";
}

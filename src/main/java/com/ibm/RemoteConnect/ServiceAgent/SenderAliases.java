package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.Utility.AppProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

//########################################################################################
// 	SenderAliases Class (definition and implementation):
//  	Maps sender ID's (sender = computer or "box") to property filenames (files
//	containing properties for the sender).  One sender may have many different
//	IDs.  The aliases file is a properties file whose keys are machine properties
//	filenames and whose values are delimited lists of the sender IDs mapped to them:
//
//		AlertCtlr01 = IBM4019486;IBM4011234;NETBIOS::BAR;NETBIOS::BAZ;ipaddr::203.0.113.1
//		AlertCtlr02 = IBMxxxxx
//
//	Sender IDs are matched case-insensitively unless the
//	ServiceAgent.SenderAliases.caseSensitive property is "true".
//########################################################################################
public class SenderAliases {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/ServiceAgent/SenderAliases.java, ServiceAgent, 2.0 SID 1.8";

  //******************
  // class constants:*
  //******************
  public final static String defaultListDelimiter = ";";

  //********************
  // Instance methods: *
  //********************
  public SenderAliases(String filename, String delimiter) throws IOException {
    final String me = "SenderAliases.<init>() for " + Thread.currentThread();

    //*** Initialize attributes: ***
    _log = new LogClient(AppProperties.getInstance().get(Const.SENDERALIASES_LOGNAME_KEY), LogFactory.URL);
    _aliasesProps = new Properties();
    _propsFileHash = new Hashtable();
    // new Boolean(String) is true only for "true" in any case; a missing (null) or other value
    // gives false, so sender IDs are case-insensitive by default.
    _caseSensitive = new Boolean(AppProperties.getInstance().get(Const.SENDERALIASES_CASESENSITIVE_KEY)).booleanValue();
    _log.append(me, Log.SEV_NOTE, "_caseSensitive = " + _caseSensitive);
    
    //*** Load properties filename to sender IDs mappings: ***
    try {
      // The filenames are the keys here. Sender IDs such as NETBIOS::BAR sit in the values, where
      // Properties.load keeps the colons as they are.
      FileInputStream istr = new FileInputStream(new File(filename));
      try { _aliasesProps.load( istr ); } finally { istr.close(); }
    }
    catch(IOException exc) { throw new IOException(exc.getMessage() + "; attempting to access file '" + filename + "'" + " in directory '" + System.getProperty("user.dir") + "'"); }

    //*** Transform properties into hashtable of sender ID to properties filename mappings: ***
    if( delimiter == null ) delimiter = defaultListDelimiter;
    // This must follow the _caseSensitive assignment, because _setupLookup folds IDs to lower case
    // according to that flag.
    _setupLookup( _propsFileHash, _aliasesProps, delimiter );
  }  

  //*******************
  // Private methods: *
  //*******************
  /**
   * Lists a Hashtable to the log.
   * @param   hash  the hashtable to list (a hashtable of strings (for logging))
   */
  private void _dumpLookup(Hashtable hash) {
    final String me = "SenderAliases._dumpLookup() for " + Thread.currentThread();
    _log.append(me, Log.SEV_NOTE, "Aliases => machine properties filename hashtable:");
    String hashKey;
    for( Enumeration keys = hash.keys(); keys.hasMoreElements(); ) {
      hashKey = (String)keys.nextElement();
      _log.append(me, Log.SEV_NOTE, "   \"" + hashKey + "\" => \"" + hash.get(hashKey) + "\"");
    }
  }

  /**
   * Checks class invariants for this instance (for debugging).
   * @return  true if the class invariants are satisfied, else false.
   */
  private boolean _invariant() {
    return true;
  }

  /**
   * Sets up mappings between sender ID's (strings) to machine properties filenames (strings).
   * @param   propsFileHash     an empty hashtable for sender IDs => machine props filenames mappings.
   * @param   aliasesProps      a properties object whose keys are machine properties filenames and whose values are delimited lists of the sender IDs mapped to them.
   * @param   aliasesDelimiter  the delimiter used as a separator between multiple sender IDs in values of properties in aliasesProps.
   *<P>Called by:  this constructor.
   */
  private void _setupLookup(Hashtable propsFileHash, Properties aliasesProps, String aliasesDelimiter) {
    final String me = "SenderAliases._setupLookup() for " + Thread.currentThread();
    String propsFilename, aliases;
    String alias;
    for( Enumeration props = aliasesProps.propertyNames(); props.hasMoreElements(); ) {
      propsFilename = (String)props.nextElement();
      aliases = aliasesProps.getProperty(propsFilename);
      // StringTokenizer treats each character of the delimiter as a separator and skips empty
      // tokens, so "a;;b" yields two IDs. An empty value maps no IDs to the file.
      for( StringTokenizer aliasesTok = new StringTokenizer(aliases, aliasesDelimiter); aliasesTok.hasMoreElements(); ) {
        alias = aliasesTok.nextToken();
        // Trimming lets "a ; b" map "a" and "b". Lookups are not trimmed, so a caller's padded ID
        // will not match.
        alias = alias.trim();
        // Folding here must match the folding in getPropertiesFilename, or case-insensitive
        // lookups will miss.
        if( ! _caseSensitive ) alias = alias.toLowerCase();
        // The last mapping wins. propertyNames() enumerates in hash order, not file order, so it
        // is not defined which file an ID listed under two filenames ends up with.
        if( propsFileHash.get(alias) != null ) 	// log duplicate mappings...
          _log.append(me, Log.SEV_WARNING, "overwriting mapping '" + alias + "' => '" + propsFileHash.get(alias) + "' with value '" + propsFilename  + "'");
        propsFileHash.put(alias, propsFilename);
      }
      alias = null;
      aliases = null;
      propsFilename = null;
    }
  }  

  /**
   * Converts a String to a filename (i.e., maps each "double colon" (::) to dash (-)).
   * @return  the string converted to a filename.
   * @param   sender		an "extended" Netfinity ALSA sender ID (e.g., "NETBIOS::foo").
   */
  private static String _toFilename(String sender) {
    // Each "::" becomes "-": "NETBIOS::foo" gives "NETBIOS-foo", "a::::b" gives "a--b", "::foo"
    // gives "-foo". A string without "::" comes back unchanged, and a null sender throws
    // NullPointerException.
    String filename = "";
    int segmentStart = 0;
    boolean firstSegLaid = false;
    for( int segmentEnd = sender.indexOf("::", segmentStart);
         segmentEnd >= 0;
         segmentEnd = sender.indexOf("::", segmentStart) ) {
      filename += (firstSegLaid ? "-" : "") + sender.substring(segmentStart, segmentEnd);
      firstSegLaid = true;
      segmentStart = segmentEnd + 2;	// skip the ::
    }
    filename += (firstSegLaid ? "-" : "") + sender.substring(segmentStart, sender.length());
    return filename;
  }

  //****************
  // Public methods:*
  //****************
  /**
   * Returns a string containing all property names (a.k.a., machine properties filenames) and mapped values (a.k.a., delimited sender IDs).
   * @return  a listing of key-value pairs in this object's aliases properties as a string.
   */
  public String dump() {
    ByteArrayOutputStream ostr = new ByteArrayOutputStream();
    PrintStream pstr = new PrintStream(ostr);
    // Properties.list cuts values longer than 40 characters to 37 plus "...", so long ID lists are
    // not shown in full.
    _aliasesProps.list(pstr);
    pstr.close();
    return ostr.toString();
  }

  /**
   * Returns the name of the machine properties file for the specified sender ID (or null if there is no such alias).
   * @param   senderId	the sender to look up.   May be a simple sender (e.g., "foo") or an "extended" sender ID (e.g., "NETBIOS::foo").
   * @return  the machine properties filename for the specified sender ID (or null if there is no such alias).
   * @exception   ClassCastException	thrown if the value stored for the
   *					specified sender ID is not a String.
   */
  public String getPropertiesFilename(String senderId) {
    String senderKey;
    if( _caseSensitive ) senderKey = senderId;
    else senderKey = senderId.toLowerCase();
    try {
      // The match is exact once case is folded. "::" is not translated, so "NETBIOS::foo" and
      // "NETBIOS-foo" are different keys.
      return (String)_propsFileHash.get(senderKey);
    }
    catch(ClassCastException exc) { throw new ClassCastException(exc.getMessage() + "; attempting to look up senderId '" + senderId  + "'"); }
  }

  /**
   * Returns the machine properties filenames named in the aliases file.
   * Useful e.g., when dumping the SenderAliases contents to the log.
   * @return  an Enumeration of String elements and none of the associated sender IDs.
   * <P>Called by:	SenderProperties.dump().
   */
  public Enumeration keys() {
    // This lists every filename key in hash order, including files whose value lists no IDs.
    return _aliasesProps.propertyNames();
  }

  /**
   * Tests/demos the aliases.
   * @param   arg[0]		an aliases properties filename.
   * @param   arg[1]		a sender ID to look up.
   */
  public static void main(String[] arg) throws IOException {
    final String version = "@(#) com/ibm/RemoteConnect/ServiceAgent/SenderAliases.java, ServiceAgent, 2.0 SID 1.8";

    //*** Create a SenderAliases object: ***
    SenderAliases aliases = new SenderAliases(arg[0], null);
    System.out.println("Created SenderAliases object, _caseSensitive = " + aliases._caseSensitive);
    System.out.println("Properties filename for '" + arg[1] + "' is '" + aliases.getPropertiesFilename(arg[1]) + "'");

    //*** Test _toFilename(): ***
    System.out.println("_toFilename( 'foobar') = '" + _toFilename( "foobar") + "'");
    System.out.println("_toFilename( 'foo::bar') = '" + _toFilename( "foo::bar") + "'");

    //*** Deallocate the SenderAliases object.... ***
    aliases = null;
    // System.gc() is only a request; the object may not be collected before exit.
    System.gc();
    System.out.println("Done.");
  }  

  //*******************
  // Private Inscope:
  //*******************
  /** The log this object writes to. */
  private LogClient _log;

  /** The Java properties object holding the mapping of machine properties filenames to delimited sender IDs.
   * Both the keys and values are the strings.
   */
  private Properties _aliasesProps;

  /** The hashtable holding the mapping of sender ID's (strings) to machine properties filenames (strings).
   * The hash is created by setting up a hashtable from N:1 sender ID:properties file
   */
  private Hashtable _propsFileHash;

  /** Whether we treat sender IDs in a case sensitive manner or not. */
  private boolean _caseSensitive;
  
}    // End of class SenderAliases
//########################################################################################

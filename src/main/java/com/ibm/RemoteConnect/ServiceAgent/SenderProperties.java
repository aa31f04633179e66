package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.NoSuchPropertyException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.NotBoundException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

//########################################################################################
// SenderProperties Class (definition and implementation):									//
//   Translates from sender ID's (a.k.a. computer name) to the properties assoc'd		//
//   with that sender ID.   The mapping from sender ID to computer (e.g.,	Netfinity,	//
//   vs., a mainframe type machine) is a N:1.											//
//																						//
//   It is accessed via calls like <code>getSerialNo( String sender )</code>.		//
//	 Individual property objects are cached.
//########################################################################################
public class SenderProperties {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/ServiceAgent/SenderProperties.java, ServiceAgent, 2.0 SID 1.8";

  //******************
  // class constants:*
  //******************
  /** filename of the default aliases mapping properties file. */
  public final static String defaultAliasesFilename = "aliases.prop";

  /** Key of system model number in properties file. */
  public final static String modelNoKey = "modelNo";

  /** Key of system serial number (e.g. 01D2462) in properties file. */
  public final static String serialNoKey = "serialNo";

  /** Key of system customer ID (EBSC/PDCID) in properties file. */
  public final static String custIdKey = "custId";


  //*****************
  // Private methods:*
  //*****************
  /**
   * Returns the value of a property of the specified sender.
   * @param   sender  the sender's ID, formatted as a String.
   * @param   key     the property key.
   * @return  the property value, or null if the key does not exist in
   *          the properties file assoc'd with the sender.
   * @exception   NoSuchAliasException thrown if the sender is not in the aliases file.
   */
  private String _get(String sender, String key) throws NoSuchAliasException, IOException {
    String senderFilename = _aliases.getPropertiesFilename(sender);
    if( senderFilename == null ) throw new NoSuchAliasException("'" + sender + "'");
    // Properties are cached by filename, not by sender, so every alias of one machine shares a
    // single Properties object.
    _loadMachineProps(sender);
    // The cast cannot see a missing entry, because _loadMachineProps has either cached this
    // filename or thrown. Returns null when the file lacks the key.
    return (String)((Properties)_propsHash.get(senderFilename)).get(key);
  }

  private boolean _invariant() {
    return true;
  }

  /**
   * Checks the cache for a given machine's properties and, if not found, loads them.
   * @param   sender  the sender's ID, formatted as a String.
   * @exception   NoSuchAliasException	thrown if the sender
   *			is not in the aliases file.
   *<P>Called by:  _set() and _get().
   */
  private void _loadMachineProps(String sender) throws IOException, NoSuchAliasException {
    String filename = _aliases.getPropertiesFilename(sender);
    if( filename == null ) throw new NoSuchAliasException("'" + sender + "'");
    // A file whose load failed is never cached, so the next call for any of its aliases reads the
    // disk again.
    if( _propsHash.get(filename) == null ) {
      Properties machineProps = new Properties();
      // The aliases key is used as given as a filename under _machinePropsDir. With directory
      // "props" on Unix and key AlertCtlr01, the path is "props/AlertCtlr01".
      String pathname = _machinePropsDir + System.getProperty("file.separator") + filename;
      try {
        FileInputStream istr = new FileInputStream(new File(pathname));
        try { machineProps.load( istr ); } finally { istr.close(); }
        // The entry is stored only after a successful load, so a failed read leaves no partial
        // entry behind.
        _propsHash.put(filename, machineProps);
      }
      catch(IOException exc) { throw new IOException(exc.getMessage() + "; attempting to load properties for machine '" + sender + "', cwd = '" + System.getProperty( "user.dir" ) + "'"); }
    }
  }  

  /**
   * Sets a given sender and key to point to the specified "new" value.
   * @param   sender  the sender's ID involved in the re-mapping, formatted as
   *            a String.
   * @param   key      the key being re-mapped, formatted as a String.
   * @param   val      the value to assign to the sender's key, formatted as a String.
   */
  private void _set(String sender, String key, String val) throws NoSuchAliasException, IOException {
    String senderFilename = _aliases.getPropertiesFilename(sender);
    if( senderFilename == null ) throw new NoSuchAliasException("'" + sender + "'");
    // This changes only the cached copy, so the new value is seen through every alias of the same
    // file. Nothing is written back to disk, and dump(), which rereads the files, does not show
    // it.
    _loadMachineProps(sender);
    ((Properties)_propsHash.get(senderFilename)).setProperty(key, val);
  }
 
  //**********************
  // Protected constructors:*
  //**********************
  /**
   * Constructs a SenderProperties object and loads its sender aliases.
   * @param   defaults a properties list of default values for machine properties (not used).
   * @param   aMachinePropsDir   the absolute pathname of the directory containing machine properties files.
   * @param   anAliasesFilename  the pathname of the aliases file which maps from sender IDs to machine properties filenames.
   * @param   anAliasesDelimiter the string separator used in the aliases file.
   */
  protected SenderProperties(Properties defaults, String aMachinePropsDir, String anAliasesFilename, String anAliasesDelimiter) throws IOException {
    final String me = "SenderProperties.<init>()";
    _propsHash = new Hashtable();
    _machinePropsDir = aMachinePropsDir;
    _aliasesFilename = anAliasesFilename;
    // setAliases runs last, after the fields it depends on are set. The defaults argument is
    // ignored.
    setAliases(anAliasesFilename, anAliasesDelimiter);
  }  

  //****************
  // Public methods:*
  //****************
  /**
   * Dumps the aliases and each machine's properties (key-val pairs) to the log.
   * Useful for debugging but not something to be done in production environments.
   * @param log	a LogClient object to write to.   If null, the class's default logger is used.
   *<P>Called by:  main().
   * @exception IOException    an I/O level error occurred while reading a machine properties file.
   */
  public void dump(LogClient log) throws IOException {
    final String me = "SenderProperties.dump() for " + Thread.currentThread();
    // _staticLog is set only in getInstance(), so the null default relies on getInstance() having
    // run.
    if( log == null ) log = _staticLog;

    //*** List sender ID's: ***
    log.append(me, Log.SEV_NOTE, " SenderAliases: " + _aliases.dump());

    //*** List all the machine names and their assoc'd properties: ***
    String propFile;
    Properties machProps;
    FileInputStream fistr;
    Enumeration propFileEnum = _aliases.keys();
    log.append(me, Log.SEV_NOTE, "Properties for each machine:");
    while( propFileEnum.hasMoreElements() ) {
      propFile = (String)propFileEnum.nextElement();
      machProps = new Properties();
      // The dump reads each file from disk instead of the cache. The first file that cannot be
      // opened throws and ends the dump.
      fistr = new FileInputStream(this._machinePropsDir + System.getProperty("file.separator") + propFile);
      try { machProps.load(fistr); } finally { fistr.close(); }
      fistr = null;
      ByteArrayOutputStream ostr = new ByteArrayOutputStream();
      PrintStream pstr = new PrintStream(ostr);
      machProps.list(pstr);
      pstr.close();
      log.append(me, Log.SEV_NOTE, propFile + ":  " + ostr.toString() );
      ostr = null;
      pstr = null;
      machProps = null;
    }
  }


  //****************************************
  // Public class methods (acts like proxy):*
  //****************************************
  /**
   * Returns the customer ID of the specified sender.
   * @param   sender  the sender's ID, formatted as a String.
   * @exception   NoSuchAliasException thrown if the sender is not in the aliases file.
   * @return  the String containing the customer ID corresponding to the
   *          sender.  The caller must do any parsing of the no.
   */
  public String getCustId(String sender) throws NoSuchAliasException, IOException {
    return this._get( sender, custIdKey );
  }

  /** For sending static messages to the log (e.g., from getInstance()). */  
  private static LogClient _staticLog = null;

  /** Holds an instance of this class (so that it acts as a Singleton). */
  private static SenderProperties _instance;

  /**
   * Returns the model number of the specified sender.
   * @param   sender  the sender's ID, formatted as a String.
   * @exception   NoSuchAliasException thrown if the sender is not in the aliases file.
   * @return  the String containing the model no. corresponding to the
   *          sender.   The caller must do any parsing of the no.
   */
  public String getModelNo(String sender) throws NoSuchAliasException, IOException {
    return this._get( sender, modelNoKey );
  }

  /** Returns the serial number of the specified sender. */
  public String getSerialNo(String sender) throws NoSuchAliasException, IOException {
    return this._get( sender, serialNoKey );
  }

  public static void help() {
	System.out.println("Default aliases filename:\t'" + defaultAliasesFilename + "'");
	System.out.println("Machine model no. property:\t" + modelNoKey);
	System.out.println("Machine serial no. property:\t" + serialNoKey);
  	System.out.println("Machine customer id. property:\t" + custIdKey);
  }

  /**
   * Prints the help, looks up sample serial numbers and dumps all properties to the log.
   */
  public static void main(String[] arg) throws IOException, NoSuchAliasException, java.rmi.NotBoundException, NoSuchPropertyException {
    final String version = "@(#) com/ibm/RemoteConnect/ServiceAgent/SenderProperties.java, ServiceAgent, 2.0 SID 1.8";
	help();
	System.out.println();
    SenderProperties props = SenderProperties.getInstance();
    System.out.println("SenderProperties created.");
	try {
    	// The two calls differ only in case. They reach the same file unless
    	// ServiceAgent.SenderAliases.caseSensitive is "true"; otherwise the second may throw
    	// NoSuchAliasException.
    	System.out.println( "NETBIOS::FOO serialNo = '" + props.getSerialNo( "NETBIOS::FOO" ) + "'" );
    	System.out.println( "NETBIOS::foo serialNo = '" + props.getSerialNo( "NETBIOS::foo" ) + "'" );
	}
	catch( Exception exc ) { exc.printStackTrace(); }
    props.dump(null);
    props = null;
    System.gc();
    System.out.println("Done." );
  } 

  //**********************************
  // Public class methods (Singleton):*
  //**********************************
  /**
   * Returns the single instance of this class, creating it on first use from
   * the ServiceAgent.SenderProperties.* application properties.
   * @return the SenderProperties instance.
   * @exception NoSuchPropertyException thrown if the machine properties directory is not configured.
   */
  public static SenderProperties getInstance() throws IOException, NoSuchPropertyException {
    final String me = "SenderProperties.getInstance() for " + Thread.currentThread();	// immutable...
    if( _staticLog == null ) _staticLog = new LogClient(AppProperties.getInstance().get(Const.SENDERPROPERTIES_LOGNAME_KEY), LogFactory.URL);
    // The instance is built once. Later calls return it and ignore any change to the
    // ServiceAgent.SenderProperties.* values.
    if( _instance == null ) {
      //*** Get property from properties filename/properties file: ***
      final String machinePropsDir = AppProperties.getInstance().get(Const.SENDERPROPERTIES_MACHINEPROPSDIR_KEY);
      // Only the directory is required. The aliases filename falls back to defaultAliasesFilename,
      // and a null delimiter is passed through so SenderAliases uses ";".
      if( machinePropsDir == null ) throw new NoSuchPropertyException("ServiceAgent.SenderProperties.machinePropsDir (directory containing properties files for Netfinity alert senders)");
      String aliasesFilename = AppProperties.getInstance().get(Const.SENDERPROPERTIES_ALIASESFILENAME_KEY);
      if( aliasesFilename == null ) {
        aliasesFilename = defaultAliasesFilename;
        _staticLog.append(me, Log.SEV_NOTE, "Key 'ServiceAgent.SenderProperties.aliasesFilename' not found in properties file, using default of '" + aliasesFilename + "'");
      }	   // use hard coded default...
      String aliasesDelimiter = AppProperties.getInstance().get(Const.SENDERPROPERTIES_ALIASESDELIMITER_KEY);

      //*** Form the absolute pathname of the aliases file: ***
      aliasesFilename = machinePropsDir + System.getProperty("file.separator") + aliasesFilename;
      _instance = new SenderProperties(null, machinePropsDir, aliasesFilename, aliasesDelimiter);
    }
    return _instance;
  }

  //*******************
  // Private Inscope: *
  //*******************

  /** The directory containing the per machine properties files. */
  private String _machinePropsDir;

  /**
   * Cache of the machine properties already loaded.
   * Keys are machine properties filenames and values are Properties objects,
   * so that no properties file is read from disk more than once.
   */
  private Hashtable _propsHash;

  /** The pathname of the aliases file. */
  private String _aliasesFilename;

  /**
   * Contains all the mappings from sender IDs to properties filenames.
   * Note that there may be more than one sender per file (a "many senders to
   * one properties file" relationship).
   */
  private SenderAliases _aliases;

  /**
   * This replaces the whole alias map and rereads the case-sensitivity setting. The filename-keyed
   * _propsHash cache is kept, so entries for filenames that are still listed remain valid.
   */
  public void setAliases(String filename, String delimiter) throws IOException {
    this._aliases = new SenderAliases(filename, delimiter);
  } 

}    // end of  SenderProperties class
//########################################################################################

package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.NoSuchPropertyException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.util.Hashtable;

/**
 *
 * This class parses a string formatted per Netfinity alert macros
 * (TXT, DAT, TIM, etc.) and extracts the alert parameters from
 * it.
 */

public class NFAlertStringParser extends StringParser {
  private final static boolean _TRACE = false;
  /**
   * The first entry that matches at the parse position wins, so a keyword that is a prefix of
   * another must come after it. Matching is case-sensitive. "P" is always followed by one digit,
   * so fields P1 to P9 are stored.
   */
  private String[] _recognizedKeywords =
    { "TXT", "TIM", "DAT", "SEV", "SND", "TYP", "APP", "AT", "SYS",
      "P", "ACT" };
  private String _str;
  private Hashtable _alertParm;
  private String _curKeyword;
  private int _chr;	// index of the current parse position in _str
  private String _leftAngle;
  private String _rightAngle;
  private String _slash;

  private LogClient _log;
  private String _me = "NFAlertStringParser";

  public static final String VERSION = "@(#) com/ibm/RemoteConnect/ServiceAgent/NFAlertStringParser.java"+
	", ServiceAgent, 2.0 1.7";

/**
 *
 * NFAlertStringParser constructor.<p>
 *
 * Given a Netfinity macro formatted alert string, parses it into
 * values from the recognized keywords.<p>
 *
 * If aString is null, objects can still be created, but aString is
 * not operated on.
 *
 * @param		aString A String of Netfinity alert macros, e.g.,
 *    	      <TXT>some text</TXT>.
 *
 * @param		leftAngle A String of the left angle macro delimiter
 *    	      characters, typically "<".  May be null or the empty String,
 *		in which case "<" is used.
 *
 * @param		rightAngle A String of the right angle macro delimiter
 *    	      characters, typically ">".  May be null or the empty String,
 *		in which case ">" is used.
 *
 * @param		slash A String of the slash macro delimiter
 *    	      characters, typically "/".  May be null or the empty String,
 *		in which case "/" is used.
 *
 * @throws      ParseException grammatical error in input string
 *
 * @throws      NotBoundException Could not find the logging service's
 *			name, so could not use it to get a remote LogServer.
 *
 * @throws      NoSuchPropertyException could not find requested property
 *				in the AppProperties
 *
 * @throws      FileNotFoundException the named application properties
 *			file is not found
 *
 * @throws      IOException could not read properties in application properties
 *			file
 */
public NFAlertStringParser(String aString, String leftAngle, String rightAngle,
	String slash) 
     throws ParseException,
            NotBoundException, NoSuchPropertyException, IOException,
            FileNotFoundException {
  // The log client is built before anything else. If the logging property or service is missing,
  // construction fails even for a null string.
  try {
    _log =
      new LogClient(AppProperties.getInstance().
	get(Const.NFALERT_STRINGPARSER_LOGNAME_KEY),
	LogFactory.URL);
  }
  catch (MalformedURLException exc) {
    // A malformed URL is not in the throws list, so it is rethrown unchecked.
    throw new RuntimeException(exc.toString());
  }

  String me = "NFAlertStringParser.<init>() for "+Thread.currentThread();
  _me = "NFAlertStringParser for "+Thread.currentThread();
  _str = aString;
  _chr = 0;
  _alertParm = new Hashtable();

  // With a null string the delimiters stay unset and no field is stored, so getField returns null
  // for every name.
  if (aString == null) {
    _log.append(me, Log.SEV_WARNING, "null string, nothing to parse.");
  }
  else {

    // Make sure we have non-null values for the delimiters before we use
    // them.  Default to <>/ if not provided by user.
    //
    if ((leftAngle == null)  ||  (leftAngle.length() == 0)) {
      _leftAngle = "<";
    }
    else {
      _leftAngle = leftAngle;
    }
    if ((rightAngle == null)  ||  (rightAngle.length() == 0)) {
      _rightAngle = ">";
    }
    else {
      _rightAngle = rightAngle;
    }
    if ((slash == null)  ||  (slash.length() == 0)) {
      _slash = String.valueOf('/');
    }
    else {
      _slash = slash;
    }

    // We're ready to parse!
    //
    _nfParams();
  }
}


// NF alert string grammar:
//
//     nfAlertString     := nfAlertParam
//			  |	nfAlertParam nfAlertString
//
//    nfAlertParam     :=   NF_BEGIN_KEYWORD NF_KEYWORD_DATA NF_END_KEYWORD
//
//    NF_KEYWORD_DATA  is any String up to the matching NF_END_KEYWORD.
//
///////////////////////////////////////////////////////////////////////////////


/**
 *
 * Return beginning NF macro keyword, throws ParseException
 * if keyword not found.
 *
 * @throws      ParseException keyword not found
 */
private String _beginKeyword()
	throws ParseException {

	String keywd = "";

	// Delimiters may be several characters long. Each step advances _chr by the delimiter's full
	// length.
	_leftAngle();		// will throw ParseException if no '<'

	keywd = _keyword();	// will throw ParseException if no keyword
	_rightAngle();		// will throw ParseException
	return keywd;
}


/**
 *
 * Return integer (1-9), throws ParseException if no digit found
 *
 * @throws      ParseException no digit found
 */
private int _digit()
     throws ParseException {

  int digit = 0;

  // Only 1 to 9 are accepted, so "P0" or a bare "P" is a parse error.
  if ((_chr < _str.length())  &&
      ((_str.charAt(_chr) == '1')  ||
       (_str.charAt(_chr) == '2')  ||
       (_str.charAt(_chr) == '3')  ||
       (_str.charAt(_chr) == '4')  ||
       (_str.charAt(_chr) == '5')  ||
       (_str.charAt(_chr) == '6')  ||
       (_str.charAt(_chr) == '7')  ||
       (_str.charAt(_chr) == '8')  ||
       (_str.charAt(_chr) == '9'))) {
    digit = Integer.parseInt(_str.substring(_chr, _chr+1));
  }
  else {
    String msg = "expected digit at position "+_chr;
    if (_chr < _str.length()) {
      msg += ", instead, got '"+_str.substring(_chr, _chr+1)+"'";
    }
    throw new ParseException(msg);
  }
  // Reached only on success, so _chr moves past exactly one digit.
  _chr++;
  return digit;
}


/**
 *
 * Parse ending NF macro keyword, throws ParseException
 * if keyword not found.
 *
 * @throws      ParseException ending keyword not found
 */
private void _endKeyword()
	throws ParseException {

	_leftAngle();		// will throw ParseException if no '<'
	_slash();	// will throw ParseException if no '/' next
  // Here _chr already sits at the closing macro found by _keywordData. This re-checks the
  // delimiters and the keyword, e.g. "</P3>" for a "P3" field.
  if (_str.startsWith(_curKeyword, _chr) == true) {
    _chr += _curKeyword.length();
    _rightAngle();	// will throw ParseException if no '>' next
  }
  else {
    String msg = "expected '"+_curKeyword+"' at position "+_chr;
    if (_chr < _str.length()) {
      msg += ", instead, got '"+
             _str.substring(_chr, _chr+_curKeyword.length())+"'";
    }
    throw new ParseException(msg);
  }
}


/**
 *
 * Return invariant, true when in a consistent state.
 *
 */
private boolean _invariant()
{
  return true;
}


/**
 *
 * Parse NF keyword.
 *
 * @throws      ParseException no recognized keyword in lookahead
 */
private String _keyword()
	throws ParseException {

  int digit = 0;
  String keywd;
  int i;
  for (i=0; i<_recognizedKeywords.length; i++) {
    if (_str.startsWith(_recognizedKeywords[i], _chr)) {
      break;
    }
  }

  // Running off the end of the list means no known keyword starts at _chr.
  if (i < _recognizedKeywords.length) {
    _chr += _recognizedKeywords[i].length();
    if (_recognizedKeywords[i].equals("P")) {
      digit = _digit();
      keywd = new String(_recognizedKeywords[i]+digit);
    }
    else {
      keywd = new String(_recognizedKeywords[i]);
    }
  }
  else {
    String msg = "expected Netfinity alert macro name at position "+_chr;
    if (_chr < _str.length()) {
      msg += ", instead, got '"+_str.substring(_chr, Math.min(_chr+3, _str.length()))+"'";
    }
    throw new ParseException(msg);
  }

  return keywd;
}


/**
 *
 * Parse NF keyword data, int _chr tells where to start, updated on return
 * to be where parsing should continue.  Data found can be recovered with
 * _alertParm.get(<keyword>) for NF keyword <keyword>.
 *
 * @throws      ParseException ending keyword not found
 */
private String _keywordData()
	throws ParseException {

  // With default delimiters and keyword "TXT" this is "</TXT>".
  String endKeywd = _leftAngle+_slash+_curKeyword+_rightAngle;

  // Find the end of this macro.
  int endKeywdIx = _str.indexOf(endKeywd, _chr);
  // The search takes the first occurrence, so data cannot contain its own closing macro. Nested or
  // repeated text ends the field early.
  if (endKeywdIx < 0) {
    throw new ParseException("ending keyword '"+endKeywd+"' not found starting "+
                             "search at position "+_chr);
  }

  String keywdData = _str.substring(_chr, endKeywdIx);
  _chr = endKeywdIx;	// parsing continues at left angle of closing keyword

// strip off enclosing quotes (remove first and last chars if quotes)
  if (keywdData.startsWith("\"")) {
    keywdData = keywdData.substring(1);
  }
  if (keywdData.endsWith("\"")) {
    keywdData = keywdData.substring(0, keywdData.length()-1);
  }
  // A repeated keyword overwrites the earlier value, so the last one wins.
  _alertParm.put(_curKeyword, keywdData);

  return keywdData;
}


/**
 *
 * Parse NF left angle symbol, throws ParseException if lookahead != "<".
 *
 * @throws      ParseException no left angle in lookahead
 *
 */
private void _leftAngle()
	throws ParseException {

  if (_str.startsWith(_leftAngle, _chr) == true) {
    _chr += _leftAngle.length();
  }
  else {
    String msg = "expected '"+_leftAngle+"' at position "+_chr;
    if (_chr < _str.length()) {
      msg += ", instead, got '"+
             _str.substring(_chr, Math.min(_chr+_leftAngle.length(), _str.length()))+"'";
    }
    throw new ParseException(msg);
  }
}


/**
 *
 * Parse single nf alert parameter/value pair, e.g., <TXT>blah blah</TXT>.
 *
 * @throws      ParseException grammatical error in input string
 *
 */
private void _nfParam()
	throws ParseException {

  _curKeyword = _beginKeyword();

  _keywordData();

  _endKeyword();
}


/**
 *
 * Parse Netfinity alert string (set of parameters).  Recursive, so
 * parallels the grammar, though we push all parsed
 * params into _alertParm Hashtable.  Retrieve particular value with
 * getField("KEYWORD").
 *
 * @throws      ParseException grammatical error in input string
 *
 */
private void _nfParams()
     throws ParseException {

  // An empty string, or one of only whitespace, yields no fields and no error.
  while (_chr < _str.length()) {
    _whitespace();
    _nfParam();
    _whitespace();
    // The recursive call consumes the rest of the string, so the loop body runs at most once per
    // level.
    _nfParams();
  }
}


/**
 *
 * Parse NF right angle symbol, throws ParseException if lookahead != ">".
 *
 * @throws      ParseException no right angle in lookahead
 *
 */
private void _rightAngle()
	throws ParseException {

  if (_str.startsWith(_rightAngle, _chr) == true) {
    _chr += _rightAngle.length();
  }
  else {
    String msg = "expected '"+_rightAngle+"' at position "+_chr;
    if (_chr < _str.length()) {
      msg += ", instead, got '"+
             _str.substring(_chr, Math.min(_chr+_rightAngle.length(), _str.length()))+"'";
    }
    throw new ParseException(msg);
  }
}


/**
 *
 * Parse slash symbol, throws ParseException if lookahead != "/".
 *
 * @throws      ParseException no slash in lookahead
 *
 */
private void _slash()
	throws ParseException {

  if (_str.startsWith(_slash, _chr) == true) {
    _chr += _slash.length();
  }
  else {
    String msg = "expected '"+_slash+"' at position "+_chr;
    if (_chr < _str.length()) {
      msg += ", instead, got '"+
             _str.substring(_chr, Math.min(_chr+_slash.length(), _str.length()))+"'";
    }
    throw new ParseException(msg);
  }
}


/**
 *
 * Consume whitespace, if any.
 *
 */
private void _whitespace() throws ParseException {

  // Only space, tab, newline and carriage return are skipped between macros. Whitespace inside the
  // data is kept.
  while ((_chr < _str.length())  &&
         ((_str.charAt(_chr) == ' ')  ||
          (_str.charAt(_chr) == '\t')  ||
          (_str.charAt(_chr) == '\n')  ||
          (_str.charAt(_chr) == '\r'))) {
    _chr++;
  }
  return;
}


/**
 *
 * Extract particular field's value from parsed Netfinity alert string.
 * null is returned if the field was not found in the parsed string.
 *
 * @param		fieldName name of Netfinity field to extract, typically
 *		the name of one of the recognized macros, such as
 *		"TXT", "SEV" or "SYS".
 *
 */
public String getField(String fieldName) {
  // The name must match the stored keyword exactly, e.g. "P3" rather than "P". Unparsed or absent
  // fields give null.
  return (String)_alertParm.get(fieldName);
}


/**
 *
 * main test routine
 * usage: java NFAlertStringParser alertString leftAngle rightAngle slash
 *
 * @param		arg alert string followed by the three delimiters
 *
 * @throws      ParseException grammatical error in input string
 * @throws      FileNotFoundException the named application properties file
 *			could not be found
 * @throws      IOException could not read properties from the application
 *			properties file
 * @throws      NoSuchPropertyException could not find the named property
 *			in the application properties file
 */
public static void main(String[] arg)
     throws ParseException,
            FileNotFoundException, IOException, NotBoundException,
            NoSuchPropertyException {

  String version = 
   "@(#) com/ibm/RemoteConnect/ServiceAgent/NFAlertStringParser.java"+
   ", ServiceAgent, 2.0 1.7";

  try {
    // Exactly four arguments are required. The parser is built only for its side effect of parsing
    // and logging.
    new NFAlertStringParser(arg[0], arg[1], arg[2], arg[3]);
  }
  catch (ParseException exc) {
    exc.printStackTrace();
    // Rethrown with the offending input appended, after the original stack trace is printed.
    ParseException exc2 = new ParseException(exc+"; string was '"+arg[0]+"'");
    throw exc2;
  }

  System.out.println("Done.");
}
}

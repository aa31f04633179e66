/*
 * Holds the property key names that the ServiceAgent classes pass to AppProperties to read
 * configuration. Agent and NFAlert read the log-name, linger-time and delimiter keys.
 */
package com.ibm.RemoteConnect.ServiceAgent;

/**
 * Property keys looked up through AppProperties.
 */
class Const {

	public static final String VERSION = "@(#) com/ibm/RemoteConnect/ServiceAgent/Const.java, ServiceAgent, 2.0 SID 1.5";
	

	/**
	 * If this key is missing or unreadable, Agent logs to a fresh temp file instead.
	 */
	static final String AGENT_LOGNAME_KEY = "ServiceAgent.Agent.log";

	static final String NFALERT_LOGNAME_KEY = "ServiceAgent.NFAlert.log";

	static final String NFALERT_STRINGPARSER_LOGNAME_KEY = "ServiceAgent.NFAlertStringParser.log";

	static final String SASALERT_LOGNAME_KEY = "ServiceAgent.SASAlert.log";

	static final String SENDERPROPERTIES_LOGNAME_KEY = "ServiceAgent.SenderProperties.log";

	static final String SENDERALIASES_LOGNAME_KEY = "ServiceAgent.SenderAliases.log";

	static final String SASCONFIRMATION_LOGNAME_KEY = "ServiceAgent.SASConfirmation.log";

	/**
	 * Agent parses this value as an int number of milliseconds to sleep before ending.
	 */
	static final String AGENT_LINGERTIME_KEY= "ServiceAgent.Agent.lingerTime";

	static final String SASALERT_GEOGRAPHYCODE_KEY = "ServiceAgent.SASAlert.geographyCode";
	
	/**
	 * These three values, along with the stdin text, go through NFAlert to NFAlertStringParser.
	 */
	static final String LEFT_ANGLE_KEY = "ServiceAgent.leftAngle";

	static final String RIGHT_ANGLE_KEY = "ServiceAgent.rightAngle";

	static final String SLASH_KEY = "ServiceAgent.slash";
	
	static final String SENDERPROPERTIES_MACHINEPROPSDIR_KEY = "ServiceAgent.SenderProperties.machinePropsDir";

	static final String SENDERPROPERTIES_ALIASESFILENAME_KEY = "ServiceAgent.SenderProperties.aliasesFilename";

	static final String SENDERPROPERTIES_ALIASESDELIMITER_KEY = "ServiceAgent.SenderProperties.aliasesDelimiter";

	static final String SENDERALIASES_CASESENSITIVE_KEY = "ServiceAgent.SenderAliases.caseSensitive";

	private boolean _invariant() { return true; }


	public static void main(String[] arg) {
		String version = "@(#) com/ibm/RemoteConnect/ServiceAgent/Const.java, ServiceAgent, 2.0 SID 1.5";
	}

}

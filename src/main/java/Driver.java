public	class 	Driver
{

public	static final		String	VERSION = "@(#) Driver.java, ServiceAgent, 2.0 SID 1.1";


//----------------------------------------------------------------------------------------------//
// NAME:
//		_invariant()
//
// DESCRIPTION:
//		This method verifies the validity of the class for method contracts.
//
// RETURNS:
//		true = if the class is in a valid state.
//		false = if the class in in an invalid state.
//----------------------------------------------------------------------------------------------//
private		boolean		_invariant ()
	{
	return true;
	}

/**
 * Starting point for the java interpreter
 */
public	static void		main ( String [] arg )
throws Exception
	{
	String[]	args;
		// The only slot is left null, and this same array is passed to both main methods below.
		args = new String[1];
		  
//
//  do the log factory impl
//  with the parms listed
//
	System.out.println("----------------  start log factory  ----------------");
	// The log factory is started first, before the connection manager.
	com.ibm.RemoteConnect.Logging.LogFactoryImpl.main(args);

	System.out.println("----------------  start connection mgr  ----------------");
	com.ibm.RemoteConnect.SASConnection.ConnectionImpl.main(args);
	}

}

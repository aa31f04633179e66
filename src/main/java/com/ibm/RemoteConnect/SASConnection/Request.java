package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.Utility.AppProperties;

/**
 * **************************************************<BR>
 * Request<BR>
 * <BR>
 * Provides an object class for use with the Manager.
 * These objects are themselves simple wrappers, since 
 * the Manager does the actual work.
 *
 */

public abstract class Request
{
    public static final String VERSION = 
        "@(#) com/ibm/RemoteConnect/SASConnection/Request.java, SASConnection, 2.0 SID 1.4";


    /**
     * These fields are read and written only under this request's monitor, which is also the one
     * awaitSatisfaction() waits on.
     */
    private Object      _result    = null;
    private boolean     _satisfied = false;
    private Exception   _exception = null;

    protected LogClient _log;

    //*****************************************************//
    /**
     * Request<BR>
     * <BR>
     * Initializes the new client request object.
     */
    //*****************************************************//
    public Request()
    {
        //Set up the log-client with our reference... If we
        //can't do this, issue an immediate error, but continue
        //with an "empty" log (that is, with no actual
        //output).
        try
            {
                _log =
                    new LogClient
                        (
                        AppProperties.getInstance().get( Const.REQUEST_LOGNAME_KEY ),
                        LogFactory.URL
                        );
            }
            catch (Exception exc)
                {
                    // The fallback client with null arguments lets subclasses call _log.append
                    // without a null check.
                    _log = new LogClient( null, null );
                    _log.append
                        (
                        "Request.<init>() for " + Thread.currentThread(),
                        Log.SEV_WARNING,
                        exc
                        );
                }
    }


    private synchronized boolean _invariant()
        {
            return true;
        }


    //*****************************************************//
    /**
     * Await Satisfaction<BR>
     * <BR>
     * This member function will block until *this* request
     * has been processed by the Connected Manager.
     * <P>
     * We allow requests to complete by throwing exceptions;
     * this routine simply passes these on.
     */
    //*****************************************************//
    public synchronized void awaitSatisfaction()
        throws InterruptedException, Exception
        {
            String me = 
                "Request.awaitSatisfaction for " +
                Thread.currentThread();

            // The loop re-checks after each wake-up. wait() releases this request's monitor so the
            // Manager thread can call set_satisfied() or set_exception().
            while 
                (
                !
                get_satisfied()
                &&
                get_exception() == null
                )
                {
                    _log.append
                        ( me, Log.SEV_NOTE,
                          "get_satisfied() == " +
                          get_satisfied() +
                          ", get_exception() == " +
                          get_exception() );
            
                    wait();
                }

            if (get_exception() != null)
                {
                    // The exception that process() threw is passed to the waiting caller instead
                    // of a normal return.
                    throw get_exception();
                }
        }


    
    public synchronized Exception get_exception()
        {
            return _exception;
        }


    public synchronized Object get_result()
        {
            return _result;
        }


    public synchronized boolean get_satisfied()
        {
            return _satisfied;
        }


    //*****************************************************//
    /**
     * Main for testing<BR>
     * <BR>
     */
    //*****************************************************//
    public static void main( String[] arg ) 
        {
            String version = VERSION;
        }


    //*****************************************************//
    /**
     * Process <BR>
     * <BR>
     * This abstract member function does the actual work
     * in response to a request.
     *
     * Note that this is the implementation place for the
     * Command Pattern.
     */
    //*****************************************************//
    public abstract void process( Manager who )
        throws Exception;
    

    
    public synchronized void set_exception( Exception exception )
        {
            // Only a non-null exception ends awaitSatisfaction(); setting null leaves the waiter
            // blocked.
            _exception = exception;
            notifyAll();
        }


    public synchronized void set_result( Object result )
        {
            // This does not notify. The result must be set inside process(), which the run loop
            // calls before set_satisfied(), so the woken waiter sees it.
            _result = result;
        }


    public synchronized void set_satisfied()
        {
            // Once set, this never goes back to false.
            _satisfied = true;

            notifyAll();
        }
}

/*
 * Runs one worker thread that takes Request objects from a blocking queue and calls each one's
 * process() against this Manager, so dial-up connects and disconnects happen one at a time and in
 * arrival order. The constructor sets up logging, the queue and the retry settings. run() then
 * builds the dialer object graph from application properties before it enters its loop, so the
 * dialer exists only once the thread has started. Connection state and the sending count are
 * guarded by this object's monitor. Dialer error callbacks do not disconnect directly; they
 * enqueue an immediate DisconnectRequest for the loop.
 */
package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.IGNDialer.Constants;
import com.ibm.RemoteConnect.IGNDialer.Dial;
import com.ibm.RemoteConnect.IGNDialer.Dialer;
import com.ibm.RemoteConnect.IGNDialer.DialerException;
import com.ibm.RemoteConnect.IGNDialer.DialerStatusErrorEvent;
import com.ibm.RemoteConnect.IGNDialer.DialerStatusErrorListener;
import com.ibm.RemoteConnect.IGNDialer.DialerStatusInfoEvent;
import com.ibm.RemoteConnect.IGNDialer.DialerStatusInfoListener;
import com.ibm.RemoteConnect.IGNDialer.DialerStatusWarningEvent;
import com.ibm.RemoteConnect.IGNDialer.DialerStatusWarningListener;
import com.ibm.RemoteConnect.IGNDialer.DialupConnection;
import com.ibm.RemoteConnect.IGNDialer.Login;
import com.ibm.RemoteConnect.IGNDialer.Modem;
import com.ibm.RemoteConnect.IGNDialer.Password;
import com.ibm.RemoteConnect.IGNDialer.Phone;
import com.ibm.RemoteConnect.IGNDialer.Profile;
import com.ibm.RemoteConnect.IGNDialer.RedialableDialerException;
import com.ibm.RemoteConnect.IGNDialer.UnsupportedException;
import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.Assert;

import java.io.IOException;

/**
 * **************************************************<BR>
 * Connected Manager<BR>
 * <BR>
 * Provides a connection between Server Auxiliary
 * Services (SAS) and the physical connection to the
 * Personal Automation Hub (PAHUB).
 * This extends Thread; requests are enqueued by other
 * threads and processed one at a time by this thread.
 */

public class Manager 
    extends Thread 
    implements DialerStatusErrorListener,
               DialerStatusWarningListener,
               DialerStatusInfoListener
{
    public static final String VERSION = 
        "@(#) com/ibm/RemoteConnect/SASConnection/Manager.java, SASConnection, 2.0 SID 1.15";

    /**
     * True while the dial-up link is up; changed only through set_connected, which also keeps
     * _explicitlyConnected in step. It stays false on a LAN setup because connect() never dials
     * there.
     */
    private boolean _connected;
    private boolean _usesLANConnection;
    /**
     * True if any successful connect since the last disconnect was explicit; disconnect() uses it
     * to refuse non-explicit disconnects.
     */
    private boolean _explicitlyConnected;
    /**
     * Set by shutdown(). run() checks it only between requests, so the loop ends after the request
     * that set it has finished.
     */
    private boolean _shuttingDown;
    /**
     * Number of threads currently sending a Send-Not-Attended alert; awaitNotSendingAlert() blocks
     * until it is zero.
     */
    private int     _sendingCount;
    /**
     * Counter behind newTimerSeq(); it starts at 0, so the first number issued is 1.
     */
    private int     _timerSeq;

    /**
     * Upper bound on attempts when the dialer reports a redialable failure.
     */
    private int _maxConnectAttempts;
    /**
     * Pause passed to Thread.sleep between redial attempts, so it is in milliseconds.
     */
    private int _connectRetryInterval;

    private RequestQueue _queue;

    /**
     * The dialer object graph stays null until run() calls _initializeIGNObjects(), so connect,
     * disconnect and getDialupConnections depend on the thread having started.
     */
    private Dial       _dial;
    private Dialer     _dialer;
    private Profile    _profile;
    private Modem      _modem;
    private Login      _login;
    private Phone      _phone;
    private Password   _password;

    private LogClient _log;


    //*****************************************************//
    /**
     * Connected Manager<BR>
     * <BR>
     * Initializes the Connected Manager.
     */
    //*****************************************************//
    public Manager(boolean usesLANConnection) 
        throws IOException
    {
        // All setup that needs no dialer happens here on the creating thread; the dialer itself is
        // built later on the Manager's own thread in run().
        _init(usesLANConnection);
    }

    
    /**
     * Drops the references to the dialer object graph so it can be collected.
     */
    private void _dereferenceIGNObjects()
    {
        _dial         = null;
        _dialer       = null;
        _profile      = null;
        _modem        = null;
        _login        = null;
        _phone        = null;
        _password     = null;
    }

    
    /**
     * Called at the end of run() and from finalize(); it also clears the queue and the log client.
     */
    protected void _dereferenceObjects()
    {
        _dereferenceIGNObjects();
        _queue        = null;
        _log          = null;
    }


    private void _init(boolean usesLANConnection)
        throws IOException
    {
        // The queue is created here, before start(), so other threads can enqueue requests as soon
        // as the Manager is constructed; they are processed once run() is going.
        _queue              = new RequestQueue();
        _shuttingDown       = false;
        _usesLANConnection  = usesLANConnection;
        _sendingCount       = 0;
        _timerSeq           = 0;
        // Going through set_connected also clears _explicitlyConnected, so the Manager starts both
        // disconnected and not explicitly connected.
        set_connected( false, false );

        //Set up the log-client with our reference... If we
        //can't do this, issue an immediate error, but continue
        //with an "empty" log (that is, with no actual
        //output).
        try
            {
                // The log name comes from the application properties.
                _log =
                    new LogClient
                        (
                        AppProperties.getInstance().get( Const.MANAGER_LOGNAME_KEY ),
                        LogFactory.URL
                        );
            }
        catch (Exception exc)
            {
                // If the named log cannot be opened, a LogClient with null name and URL is used
                // instead and the failure is recorded on it, so construction continues.
                _log = new LogClient( null, null );
                _log.append
                    (
                    "Manager._init() for " + Thread.currentThread(),
                    Log.SEV_WARNING,
                    exc
                    );
            }

        // A value that is not an integer makes parseInt throw NumberFormatException, and that
        // exception leaves the constructor.
        _maxConnectAttempts = 
            Integer.parseInt
                (
                AppProperties.getInstance().get( Const.MANAGER_MAX_CONNECT_ATTEMPTS_KEY )
                );
        // A configured 0 means "use the default". A negative value is kept; with -1, the check
        // nAttempts >= _maxConnectAttempts is true on the first failure, so only one attempt is
        // made.
        if (_maxConnectAttempts == 0)
            {    
                _maxConnectAttempts = Const.defaultMaxConnectAttempts;
            }
        _connectRetryInterval = 
            Integer.parseInt
                (
                AppProperties.getInstance().get( Const.MANAGER_CONNECT_RETRY_INTERVAL_KEY )
                );
        // Same rule as above: 0 selects the default retry interval.
        if (_connectRetryInterval == 0)
            {    
                _connectRetryInterval = Const.defaultConnectRetryInterval;
            }
    }

    
    /**
     * Reads the dial settings and wires Phone into Dial and Password into Login, then Modem, Login
     * and Dial into the Profile that the Dialer uses. Modem name, name servers, WINS servers and
     * password default to empty strings when absent; phone number, account name and user id are
     * read without a default.
     */
    private void _initializeIGNObjects()
        throws UnsupportedException, IOException
    {
        String phoneNumber =
            AppProperties.getInstance().get( Const.MANAGER_PHONENUMBER_KEY );
        String modemName =
            AppProperties.getInstance().get( Const.MANAGER_MODEMNAME_KEY, "" );
        String acctName =
            AppProperties.getInstance().get( Const.MANAGER_ACCTNAME_KEY );
        String userId =
            AppProperties.getInstance().get( Const.MANAGER_USERID_KEY );
        String nameServer1 = 
            AppProperties.getInstance().get( Const.MANAGER_NAMESERVER1_KEY, "" );
        String nameServer2 = 
            AppProperties.getInstance().get( Const.MANAGER_NAMESERVER2_KEY, "" );
        String winsServer1 =
            AppProperties.getInstance().get( Const.MANAGER_WINSSERVER1_KEY, "" );
        String winsServer2 =
            AppProperties.getInstance().get( Const.MANAGER_WINSSERVER2_KEY, "" );
        String passwd =
            AppProperties.getInstance().get( Const.MANAGER_PASSWD_KEY, "" );

        _dial         = new Dial();
        _dialer       = new Dialer();
        _profile      = new Profile();
        _modem        = new Modem();
        _login        = new Login();
        _phone        = new Phone();
        _password     = new Password();

        
        // Registers this Manager for all three dialer status callbacks before any connect, so
        // errors raised during the first dial already reach dialerStatusError().
        _dialer.addDialerStatusErrorListener        ( this );
        _dialer.addDialerStatusWarningListener      ( this );
        _dialer.addDialerStatusInfoListener         ( this );

        _phone.setPhoneNumber     ( phoneNumber     );
        _dial.setPrimaryPhone     ( _phone          );
        _modem.setModemName       ( modemName       );
        _login.setAccountName     ( acctName        );
        _login.setUserId          ( userId          );
        _login.setNameServer1     ( nameServer1     );
        _login.setNameServer2     ( nameServer2     );
        _login.setWinsServer1     ( winsServer1     );
        _login.setWinsServer2     ( winsServer2     );
        _password.setPassword     ( passwd          );
        _login.setPassword        ( _password       );
        // The login is always set to the intranet service.
        _login.setService( Constants.SERVICE_INTRANET );
        _profile.setModem         ( _modem          );
        _profile.setLogin         ( _login          );
        _profile.setDial          ( _dial           );
        // The profile is handed to the dialer last, after every part of it has been filled in.
        _dialer.setProfile        ( _profile        );
    }

    
    private synchronized boolean _invariant()
    {
        // Checks nothing; always true.
        return true;
    }

    
    /**
     * Logs a failed dial attempt with its number. When rethrow is true, it hangs up the dialer and
     * then throws the same exception back to connect()'s caller. An UnsupportedException from the
     * hang-up is only logged, so the caller still sees the original dial failure.
     */
    private void _logAndMaybeRethrow
        (
        DialerException exc, 
        int             attemptNum, 
        boolean         rethrow
        )  throws DialerException
        {
            String me = "Manager._logAndMaybeRethrow() for " + Thread.currentThread();
            _log.append
                ( me, Log.SEV_WARNING,
                  "On attempt " + attemptNum + ", got exception:" );
            _log.append(me,Log.SEV_WARNING,exc);
            if (rethrow) {
                _log.append
                    ( me,
                      Log.SEV_NOTE,
                      "Disconnecting dialer, for good measure." );
                try {
                    _dialer.disconnect();
                }
                catch (UnsupportedException exc2) {
                    _log.append( me, Log.SEV_WARNING, exc2 );
                }
                throw exc;
            }
        }
    

    //*****************************************************//
    /**
     * Awaits Not Sending Alert <BR>
     * <BR>
     * Blocks until the sending count drops to zero.
     */
    //*****************************************************//
    public synchronized void awaitNotSendingAlert() 
        throws InterruptedException
    {
        // Rechecks the count after every wake-up, because notifyAll() also wakes waiters whose
        // condition still does not hold.
        while ( get_sendingCount() > 0 )
            {
                wait();
            }
    }


    //*****************************************************//
    /**
     * Makes a dial-up connection<BR>
     * <BR>
     */
    //*****************************************************//
    public synchronized void connect( boolean explicit ) 
        throws DialerException
    {
        // Runs under the Manager's monitor, so a connect blocks the counters, disconnect and the
        // other synchronized methods until it returns.
        String me = "Manager.connect() for thread " + Thread.currentThread();

        // On a LAN setup nothing is dialed and _connected stays false.
        if (_usesLANConnection) {
            _log.append( me, Log.SEV_NOTE,
                         "Uses LAN connection, not attempting dial-out." );
        } else {
            if (get_connected() == false) {
                _log.append( me, Log.SEV_NOTE,
                             "Calling _dialer.connect()..." );
                
                // Attempt transparent retries
                int nAttempts = 0;
                // The loop ends only when _dialer.connect() returns normally or
                // _logAndMaybeRethrow throws.
                while (get_connected() == false) {
                    nAttempts++;
                    try {
                        _dialer.connect();
                        // State changes only after the dialer reports success; an explicit flag,
                        // once set, stays set until a disconnect.
                        set_connected( true, explicit );
                    }
                    catch (RedialableDialerException exc) {
                        // Redialable failures are retried. With _maxConnectAttempts = 3, failures
                        // on attempts 1 and 2 are logged and followed by a sleep; a failure on
                        // attempt 3 gives 3 >= 3, so the dialer is hung up and the exception is
                        // thrown.
                        _logAndMaybeRethrow( exc, nAttempts,
                                             nAttempts >= _maxConnectAttempts);
                        try {
                            // Thread.sleep keeps the monitor, so every other synchronized call on
                            // this Manager waits through the retry pauses. An interrupt only cuts
                            // the pause short.
                            Thread.sleep( _connectRetryInterval );
                        }
                        catch (InterruptedException e) {}
                    }
                    catch (DialerException exc) {
                        // Any other dialer failure is not retried: the dialer is hung up and the
                        // exception is thrown at once. RedialableDialerException is caught first
                        // because it is passed where a DialerException is expected.
                        _logAndMaybeRethrow( exc, nAttempts, true );
                    }
                }
                _log.append( me, Log.SEV_NOTE, "Connected." );
            } else {
                _log.append( me, Log.SEV_NOTE,
                        "Already connected.  Not calling _dialer.connect()." );
            }
        }
    }


    //*****************************************************//
    /**
     * Decrements Sending Count <BR>
     * <BR>
     * This is a synchronized member function to update the
     * number of threads sending a Send-Not-Attended alert.
     * Wakes all threads waiting on this Manager.
     */
    //*****************************************************//
    public synchronized void decrementSendingCount()
        {
            String me = 
                "Manager.decrementSendingCount() for thread " +
                Thread.currentThread().getName();

            // Decrements first, then asserts that the count has not gone below zero, which catches
            // a decrement without a matching increment.
            _sendingCount--;
            Assert.assert_
                (
                _sendingCount >= 0,
                "_sendingCount >= 0"
                );

            _log.append
                (
                me,
                Log.SEV_NOTE,
                "_sendingCount now " + _sendingCount
                );

            // Wakes threads blocked in awaitNotSendingAlert(); each one rechecks whether the count
            // has reached zero.
            notifyAll();
        }


    //*****************************************************//
    /**
     * Dial status error<BR>
     * <BR>
     * Receives dialer status error notifications, logs
     * them and enqueues a disconnect request.
     */
    //*****************************************************//
    public void dialerStatusError( DialerStatusErrorEvent evt ) 
        {
            // Not synchronized; it runs on whatever thread the dialer uses for callbacks. It only
            // logs and enqueues, so the disconnect itself runs later on the Manager thread, in
            // order with other requests.
            String me =
                "Manager.dialerStatus( DialerStatusErrorEvent) for " + Thread.currentThread();

            _log.append
                (
                me,
                Log.SEV_NOTE,
                "DialerStatusErrorEvent: " + evt.toString()
                );

            //When we get a dialer-status-error,
            //disconnect with an immediate disconnect request.
            DisconnectRequest discReq = new DisconnectRequest( true, Connection.TIME_IMMEDIATE );
            _log.append
                (
                me,
                Log.SEV_NOTE,
                "Enqueueing new DisconnectRequest."
                );
            // Returns without waiting for the disconnect to happen.
            enqueue( discReq );
        }


    //*****************************************************//
    /**
     * Dial status info<BR>
     * <BR>
     * Receive dialer status informative notifications
     * and logs them.
     */
    //*****************************************************//
    public void dialerStatusInfo( DialerStatusInfoEvent evt )
        {
            // Only logs the event; connection state is unchanged.
            String me =
                "Manager.dialerStatus( DialerStatusInfoEvent) for " + Thread.currentThread();

            _log.append
                (
                me,
                Log.SEV_NOTE,
                "DialerStatusInfoEvent: " + evt.toString()
                );
        }


    //*****************************************************//
    /**
     * Dial status warning<BR>
     * <BR>
     * Receive dialer status warning notifications
     * and logs them.
     */
    //*****************************************************//
    public void dialerStatusWarning( DialerStatusWarningEvent evt )
        {
            // Only logs the event; connection state is unchanged.
            String me =
                "Manager.dialerStatus( DialerStatusWarningEvent) for " + Thread.currentThread();

            _log.append
                (
                me,
                Log.SEV_NOTE,
                "DialerStatusWarningEvent: " + evt.toString()
                );
        }

    
    //*****************************************************//
    /**
     * Terminates a connection<BR>
     * <BR>
     * Attempts to terminate connection to the PAHUB, 
     * if this is currently connected.<BR>
     * <BR>
     * If not connected, no error occurs, although there is 
     * no discernable effect.
     * @param explicit Explicit request?
     * @param urgency 1 (immediately) or 2 (as soon as possible)
     */
    //*****************************************************//
    public synchronized void disconnect( boolean explicit, int urgency ) 
        throws InterruptedException
    {
        // Only TIME_IMMEDIATE or TIME_ASAP is accepted; any other value fails the assertion.
        Assert.assert_( urgency == Connection.TIME_IMMEDIATE || urgency == Connection.TIME_ASAP,
                       "urgency is either IMMEDIATE or ASAP, but not REASONABLE" );

        // The branches are tested in order. A non-explicit request while explicitly connected is
        // therefore refused even on a LAN setup, and a LAN setup never hangs up even when it is
        // explicitly asked to.
        String me = "Manager.disconnect() for " + Thread.currentThread();
        _log.append( me, Log.SEV_NOTE,
                     "Entered; explicit = " + explicit + ", urgency = " + urgency );

        //A non-explicit request to disconnect is not honored
        //while the connection was explicitly requested.
        if (explicit == false && get_explicitlyConnected() == true) {
            _log.append( me, Log.SEV_NOTE, 
                    "Disconnect request wasn't explicit, but RemoteConnect is explicitly connected.  Not disconnecting." );
        } else if (_usesLANConnection) {
            _log.append( me, Log.SEV_NOTE,
                         "Uses LAN connection, not dropping modem connection." );
        } else if (get_connected() == true) {
            _log.append( me, Log.SEV_NOTE, "Disconnecting..." );

            try {
                // Must run only after run() has built the dialer; the get_connected() check above
                // means this is reached only after a successful connect().
                _dialer.disconnect();
            }
            catch (UnsupportedException exc)
                {
                    // Only the exception's text is kept in the RuntimeException; when the call
                    // comes from a request, run() stores this exception on that request.
                    throw new RuntimeException( exc.toString() );
                }

            // Always clears _explicitlyConnected, whatever explicit is, so the next connect starts
            // fresh.
            set_connected( false, explicit );

            _log.append( me, Log.SEV_NOTE, "Disconnected." );
        } else {
            _log.append( me, Log.SEV_NOTE,
                         "Not connected, not attempting disconnect." );
        }
    }


    //*****************************************************//
    /**
     * Enqueues request<BR>
     * <BR>
     * Places the specified request on the Connected
     * Manager's queue, to be serviced in the order of
     * its arrival.
     * @param req The request to add to the queue.
     */
    //*****************************************************//
    public void enqueue( Request req )
    {
        // Not synchronized on the Manager, so any thread can call it, including dialer callbacks,
        // without waiting for a connect in progress. It returns at once; the caller uses the
        // request's awaitSatisfaction() to wait for the result.
        _queue.add( req );
    }

    
    protected void finalize() throws Throwable 
        {
            // Logs through _log before the dereference below clears it.
            _log.append
                ( 
                "Manager.finalize() for " + Thread.currentThread(),
                Log.SEV_NOTE,
                "Entered." 
                );

            _dereferenceObjects();
        }


    //*****************************************************//
    /**
     * Obtains dial-up connection info<BR>
     * <BR>
     */
    //*****************************************************//
    public DialupConnection[] getDialupConnections()
    {
        // Delegates to the dialer, so it needs run() to have built the dialer first.
        return _dialer.getDialupConnections();
    }


    /**
     * Synchronized so that reads outside the monitor see the latest value written by
     * set_connected.
     */
    private synchronized boolean get_connected()
        {
            return _connected;
        }

    
    private synchronized boolean get_explicitlyConnected()
        {
            return _explicitlyConnected;
        }

    
    public synchronized int get_sendingCount()
        {
            return _sendingCount;
        }

    
    public synchronized int get_timerSeq()
        {
            return _timerSeq;
        }

    
    //*****************************************************//
    /**
     * Increments Sending Count <BR>
     * <BR>
     * This is a synchronized member function to update the
     * number of threads sending a Send-Not-Attended alert.
     *
     * Note that the corresponding synchronized member
     * function, decrementSendingCount(), does a
     * notifyAll() for threads waiting on the count.
     */
    //*****************************************************//
    public synchronized void incrementSendingCount()
        {
            // The count is checked before the increment; the matching decrementSendingCount() is
            // what wakes the waiters.
            Assert.assert_
                (
                _sendingCount >= 0,
                "_sendingCount >= 0"
                );

            String me = 
                "Manager.incrementSendingCount() for thread " +
                Thread.currentThread().getName();

            _sendingCount++;

            _log.append
                ( 
                me, 
                Log.SEV_NOTE,
                "_sendingCount now " + _sendingCount 
                );
        }


    //*****************************************************//
    /**
     * Main for testing<BR>
     * <BR>
     */
    //*****************************************************//
    public static void main( String[] arg ) 
        {
            // Only reads VERSION; it starts no Manager.
            String version = VERSION;
        }


    //*****************************************************//
    /**
     * Creates and returns new timer-sequence-number<BR>
     * <BR>
     */
    //*****************************************************//
    public synchronized int newTimerSeq()
    {
        // Incremented under the monitor, so concurrent callers each get a distinct number: 1, 2, 3
        // and so on.
        _timerSeq++;
        _log.append( "Manager.newTimerSeq() for " + Thread.currentThread(), 
                     Log.SEV_NOTE,
                     "Issuing new timerSeq: " + _timerSeq );
        return _timerSeq;
    }

    
    //*****************************************************//
    /**
     * Main Run Loop<BR>
     * <BR>
     * The companion thread loop to which various
     * threads can enqueue Connected Manager services,
     * now and then.  Each request pulled off the queue
     * is processed, then marked satisfied or given the
     * exception it raised.
     */
    //*****************************************************//
    public void run()
        {
            String me = 
                "Manager.run() for " +
                Thread.currentThread();

            _log.append( me, Log.SEV_NOTE, "Beginning." );

            try
                {
                    // Builds the dialer on this thread. Any failure ends run() with a
                    // RuntimeException before the loop, so no queued request is processed after
                    // that.
                    _initializeIGNObjects();
                }
            catch (Exception exc)
                {
                    throw new RuntimeException
                        (
                        exc.toString()
                        );
                }

            while (_shuttingDown == false)
                {
                    Request req;

                    try
                        {
                            // Blocks until a request is available.
                            req = (Request)_queue.remove();
                        }
                    catch (InterruptedException exc)
                        {
                            _log.append
                                (
                                me,
                                Log.SEV_WARNING,
                                exc
                                );
                            // An interrupted wait is logged and the loop goes around again; it
                            // does not end the Manager.
                            req = null;
                        }
                    
                    if (req != null)
                        {
                            try
                                {
                                    // A request is marked satisfied only if process() returns
                                    // normally, which wakes any thread in awaitSatisfaction().
                                    req.process( this );

                                    req.set_satisfied();
                                }
                            catch (Exception exc)
                                {
                                    _log.append
                                        (
                                        me,
                                        Log.SEV_WARNING,
                                        "Caught exception:"
                                        );
                                    _log.append
                                        (
                                        me,
                                        Log.SEV_WARNING,
                                        exc
                                        );
                                
                                    // Storing the exception also wakes awaitSatisfaction(), which
                                    // then throws it in the waiting thread.
                                    req.set_exception( exc );
                                }
                        }
                }

            _log.append( me, Log.SEV_NOTE, "Shutting down, no longer accepting requests." );
            
            // Runs only once the loop has ended through shutdown().
            _dereferenceObjects();
            // Try to get rid of everything else, but note that I'm really not too hopeful...
            System.runFinalization();
            System.out.println( me + ": NOTE: System.runFinalization() done." );
            System.gc();
            System.out.println( me + ": NOTE: System.gc() done." );

            // Ends the whole JVM with status 0, including any other threads still running.
            System.exit(0); // For good measure, be quite sure our threads go away.
        }

    
    /**
     * The only place _connected and _explicitlyConnected are written after construction, so the
     * two always change together under the monitor.
     */
    private synchronized void set_connected
        ( 
        boolean connected, 
        boolean explicit
        )
    {        
        _connected = connected;
        
        // A later non-explicit connect cannot clear an explicit one, because the flag is OR-ed.
        if (connected)
        {
            // Once explicitly connected, always explicitly connected, even if an
            // automatic connection comes along later.
            _explicitlyConnected |= explicit;
        }
        else
        {
            // Once disconnected, well, uh, we're disconnected.
            _explicitlyConnected = false;
        }
    }

    
    //*****************************************************//
    /**
     * Shut-down<BR>
     * <BR>
     * Shuts down the Manager.
     */
    //*****************************************************//
    public void shutdown()
    {
        // Only sets the flag; it does not interrupt a run() that is blocked waiting on the queue.
        _shuttingDown = true;
    }

}

package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.Utility.Queue;

/**
 * **************************************************<BR>
 * Request Queue<BR>
 * <BR>
 * Queue of service requests for the Manager, which
 * processes them in first-in-first-out form.
 *
 */

public class RequestQueue
    extends Queue
{
    public static final String VERSION = 
        "@(#) com/ibm/RemoteConnect/SASConnection/RequestQueue.java, SASConnection, 2.0 SID 1.2";


    /**
     * Always true; no condition is checked here.
     */
    private boolean _invariant()
        {
            return true;
        }




    //*****************************************************//
    /**
     * Add queue-item<BR>
     * <BR>
     * Adds an item to the queue.
     * @param req Item to add onto the queue.
     */
    //*****************************************************//
    public void add( Request req )
        {
            // Manager.enqueue() calls this from any thread, and run() takes items back off in the
            // order they were added.
            super.add( req );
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
     * Remove first element<BR>
     * <BR>
     * Removes the first item in this queue.  Will not
     * return until an item is available.
     */
    //*****************************************************//
    public Object remove()
        throws InterruptedException
        {
            // This blocks until an item is available, which lets the run loop wait without
            // spinning. An interrupt arrives as InterruptedException, and callers cast the result
            // to Request.
            return super.remove();
        }
}

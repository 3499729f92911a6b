/*
 * Schedules reconnection attempts on a handler thread named "reconnect", using delays taken from
 * BackoffPolicy. reconnect() and reconnectImmediately() post message 100 to ManagerHandler. When
 * no network is available they instead register a connectivity receiver and report the connection
 * closed through ConnectionFacade. retryConnect makes one attempt. It either gives up once
 * BackoffPolicy forbids retries, resumes a connection that already exists, or asks SocketConnector
 * to connect, and after a failure it schedules another attempt. The instance is a lazily created
 * singleton that clears itself when its looper quits.
 */
package com.qualator.lib.connect.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.Looper;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.support.ConnectHelper;
import com.jalnelix.live.base.tools.NetworkUtils;

class Reconnector
{

    private Reconnector(Context ctx)
    {
        log = ConnectHelper.getLog();
        context = ctx;

        HandlerThread handlerThread = new HandlerThread("reconnect");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new ManagerHandler(this, looper);
    }

    /**
     * Not synchronized, and the first caller's context is kept. After quitLooper clears the field,
     * the next call builds a fresh instance with a new handler thread.
     */
    public static Reconnector getInstance(Context context)
    {
        if(instance == null)
            instance = new Reconnector(context);
        return instance;
    }

    public synchronized void reconnect()
    {
        if(!isConnected()){
            registerReceiver();
            ConnectionFacade.getInstance(context).onClosed();
        }else{
            // Removing pending message 100 first keeps at most one attempt scheduled, so repeated
            // calls restart the delay instead of stacking attempts.
            handler.removeMessages(100);
            long delay = BackoffPolicy.getBackoffDelay();
            handler.sendEmptyMessageDelayed(100, delay);
            log.debug((new StringBuilder()).append("reconnection after ").append(delay).append(",had retry times:").append(BackoffPolicy.getAttempt()).append("  id = ").append(this).append("  id = ").append(Thread.currentThread().getId()).toString());
        }
    }

    public synchronized void reconnectImmediately()
    {
        if(!isConnected()){
            registerReceiver();
            ConnectionFacade.getInstance(context).onClosed();
        }else{
            // Resetting the backoff first means a later failure starts counting again from zero
            // attempts.
            BackoffPolicy.reset();
            handler.removeMessages(100);
            handler.sendEmptyMessage(100);
            log.debug((new StringBuilder()).append("reconnection after 0,had retry times:").append(BackoffPolicy.getAttempt()).append("  id = ").append(this).append("  id = ").append(Thread.currentThread().getId()).toString());
        }
    }

    /**
     * Reports network availability through NetworkUtils, which is a different check from the
     * ConnectionFacade.isConnected used in retryConnect.
     */
    public boolean isConnected()
    {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public void cancel()
    {
        BackoffPolicy.reset();
        unregisterReceiver();
    }

    final void retryConnect()
    {
        try
        {
            // The retry limit is checked before anything else, so an exhausted policy shuts the
            // thread down even when a connection exists.
            if(!BackoffPolicy.canRetry()){
                quitLooper();
                ConnectionFacade.getInstance(context).onClosed();
                log.debug((new StringBuilder()).append("The maximum number of retries, exit reconnect thread").toString());
            }else if(ConnectionFacade.getInstance(context).isConnected()){
                log.debug((new StringBuilder()).append("start to reconnect but connection has already created").toString());
                ConnectionFacade.getInstance(context).resume();
            }else if(!SocketConnector.getInstance(context).connect())
                throw new RuntimeException("reconnect failed");           
        }catch(Exception exception){
            // The attempt count is raised before rescheduling, so the next delay from reconnect()
            // is computed for the new count.
            BackoffPolicy.increment();
            if(!isConnected()){
                registerReceiver();
                ConnectionFacade.getInstance(context).onClosed();
            }else{
                reconnect();
            }

            log.debug((new StringBuilder()).append("reconnect error:").append(exception.getMessage()).toString());
        }
    }

    /**
     * Once the looper has quit the handler can no longer run, so the singleton is dropped and
     * getInstance will build a new one.
     */
    private void quitLooper()
    {
        handler.removeMessages(100);
        looper.quit();
        looper = null;
        instance = null;
    }

    /**
     * Registers at most one receiver at a time; a non-null field means one is already in place.
     */
    private synchronized void registerReceiver()
    {
        if(receiver == null){
            try
            {
                receiver = new ConnectivityReceiver(this);                
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");                
                context.registerReceiver(receiver, intentFilter);
                log.debug("register connectivity receiver.");
            }catch(Exception e){

            }
        }
    }

    /**
     * The field is cleared only after a successful unregister; any failure is ignored and leaves
     * the field unchanged.
     */
    final void unregisterReceiver()
    {
        log.debug("unregist the connectivity receiver");
        try{
            context.unregisterReceiver(receiver);
            receiver = null;
        }catch(Exception e){

        }
    }

    Logger2 log;
    private static Reconnector instance;
    private Context context;
    private Looper looper;
    private ManagerHandler handler;
    private ConnectivityReceiver receiver;
}

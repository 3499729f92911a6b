/*
 * Shared core of both process endpoints. Outgoing messages go into a command queue or a data queue
 * and are drained through remoteMessenger, while incoming ones arrive through localMessenger on
 * the main looper and reach the subclass's onCommand. Send requests run one at a time on
 * taskExecutor, which keeps their call order, and received commands run on sendExecutor. The
 * connected, loginReady and bound flags gate the flushes and are written from several threads,
 * hence volatile. Subclasses supply connect, onConnected, onCommand, the session queries and the
 * remote process name.
 */
package com.qualator.lib.connect.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.ConnectException;
import com.qualator.lib.connect.ConnectMonitor;
import com.qualator.lib.connect.support.ConnectHelper;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base class for the IPC connection between the main process and the connect process.
 *
 */
public abstract class IpcConnection {

    protected Logger2 logger = ConnectHelper.getLog();

    /**
     * Holds command-2 data messages until they can be flushed; capacity is 2000, and add throws
     * once the queue is full.
     */
    private final BlockingQueue<Message> pendingDataQueue = new ArrayBlockingQueue<Message>(2000, true);
    /**
     * Holds every other command; DefaultConnectionListener.onUnbind empties it.
     */
    final BlockingQueue<Message> commandQueue = new ArrayBlockingQueue<Message>(2000, true);

    protected Context context = null;

    /**
     * Runs the received commands that MessageHandler dispatches, one at a time in arrival order.
     */
    ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    /**
     * Runs LoginSendTask, DataSendTask and CommandSendTask one at a time, so sends keep the order
     * in which they were requested.
     */
    private ExecutorService taskExecutor = Executors.newSingleThreadExecutor();

    volatile boolean connected = false;
    volatile boolean loginReady = false;
    volatile boolean bound = false;

    protected Messenger localMessenger;
    protected Messenger remoteMessenger = null;
    protected ConnectionListener listener = new DefaultConnectionListener(this);

    IpcConnection(Context context) {
        this.context = context.getApplicationContext();
        // The handler is bound to the main looper, so incoming messages are first handled on the
        // main thread.
        localMessenger = new Messenger(new MessageHandler(this, this.context.getMainLooper()));
    }

    public abstract void connect();

    protected abstract void onConnected();

    public abstract void onCommand(int command, byte[] data);

    /**
     * Setting true also fires onRebind, which flushes queued data; setting false only clears the
     * flag.
     */
    public void setLoginReady(boolean loginReady) {
        this.loginReady = loginReady;
        if (this.loginReady) {
            listener.onRebind();
        }
    }

    public boolean isLoginReady() {
        return loginReady;
    }

    public abstract boolean isSessionValid();

    public abstract boolean isSessionAlive();

    public abstract String getProcessName();

    public void sendLogin(byte[] data) {
        taskExecutor.execute(new LoginSendTask(this, data));
    }

    public void sendData(byte[] data) {
        taskExecutor.execute(new DataSendTask(this, data));
    }

    public void sendCommand(int cmd) {
        this.taskExecutor.execute(new CommandSendTask(this, cmd));
    }


    /**
     * Packs the command and payload into a Bundle under the keys MessageHandler reads. For
     * example, enqueueMessage(2, bytes) lands in pendingDataQueue, while enqueueMessage(4, null)
     * lands in commandQueue.
     */
    final void enqueueMessage(int cmd, byte[] data) throws ConnectException.IPCQueuePutException {

        Message msg = Message.obtain();
        Bundle data2 = new Bundle();
        data2.putInt("ipc_command", cmd);
        data2.putByteArray("ipc_data", data);
        msg.setData(data2);
        logger.debug("put ipc send queue command =  " + cmd);
        try {
            // command 2 carries data and goes to the data queue
            if (cmd == 2) {
                pendingDataQueue.add(msg);
            } else {
                commandQueue.add(msg);
            }
        } catch (IllegalStateException e) {
            // A full queue makes add throw IllegalStateException, which reaches the send tasks as
            // IPCQueuePutException.
            throw new ConnectException.IPCQueuePutException();
        }
    }

    void flushCommandQueue() {
        while (!this.commandQueue.isEmpty()) {
            synchronized (this.commandQueue) {
                // Peek, send, then poll: a message leaves the queue only after its send succeeds,
                // so a failed message stays at the head for the next flush.
                Message item = this.commandQueue.peek();
                if (item != null) {
                    try {
                        remoteMessenger.send(item);
                        commandQueue.poll();
                    } catch (RemoteException e) {
                        logger.error("ipc send cmd error ", e);
                        ConnectMonitor.reportIpcMessageError(e.toString());
                        // Any send failure, including a null remoteMessenger before the messengers
                        // are swapped, triggers onUnbind and ends this flush.
                        listener.onUnbind();
                        return;
                    } catch (Exception e) {
                        logger.error("ipc send cmd error ", e);
                        ConnectMonitor.reportIpcMessageError(e.toString());
                        listener.onUnbind();
                        return;
                    }
                    logger.debug("ipc send cmd success : cmd = " + item.getData().getInt("ipc_command"));
                }
            }
        }
    }

    final void flushDataQueue() {
        while (!this.pendingDataQueue.isEmpty()) {
            synchronized (this.pendingDataQueue) {
                // Same peek, send, poll order as the command flush, so undelivered data waits at
                // the head of the queue.
                Message item = this.pendingDataQueue.peek();
                if (item != null) {
                    try {
                        remoteMessenger.send(item);
                        pendingDataQueue.poll();
                    } catch (RemoteException e) {
                        logger.error("ipc send data error ", e);
                        ConnectMonitor.reportIpcMessageError(e.toString());
                        listener.onUnbind();
                        return;
                    } catch (Exception e) {
                        logger.error("ipc send data error ", e);
                        ConnectMonitor.reportIpcMessageError(e.toString());
                        listener.onUnbind();
                        return;
                    }
                    logger.debug("ipc send data success ! ");
                }
            }
        }
    }

    protected boolean isRemoteProcessRunning() {
        try {
            String remoteProcName = getProcessName();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // Looks for a running process whose name equals getProcessName(); for example, the
                // main side looks for the connect process name.
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.processName.equals(remoteProcName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error("check remote process error", e);
        }
        // Reached when no match is found or the lookup threw; both cases are reported and count as
        // not running.
        ConnectMonitor.reportNoRemoteProcess(getProcessName(), ConnectHelper.getProcessName(context));
        return false;
    }

}

/*
 * Singleton facade over the connection object obtained from MainProcessConnection. init is allowed
 * only in the main process; it creates that connection, starts ConnectService and calls connect on
 * it. Until then, every send, command and status method logs an error and does nothing or returns
 * false. Commands travel as numeric codes over the same connection. The notify methods fan events
 * out to every registered ConnectListener.
 */
package com.qualator.lib.connect;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.log.Logger2;
import com.qualator.framework.annotation.Export;
import com.qualator.lib.connect.ipc.ConnectService;
import com.qualator.lib.connect.ipc.IpcConnection;
import com.qualator.lib.connect.ipc.MainProcessConnection;
import com.qualator.lib.connect.support.ProcessUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

@Export
public class ConnectHelper
{
  /**
   * Single process-wide instance; the first caller's context decides which application context is
   * kept.
   */
  private static ConnectHelper instance;
  /**
   * Set only by init in the main process. While it is null, every operation below logs and returns
   * without acting, and the status queries return false.
   */
  private IpcConnection communicator;
  /**
   * Fully qualified because the logging helper in the support package shares this class's simple
   * name.
   */
  protected Logger2 logger = com.qualator.lib.connect.support.ConnectHelper.getLog();
  private Context context = null;
  /**
   * Copy-on-write, so listeners may be added or removed while a notify loop runs; each loop walks
   * a snapshot taken when it starts.
   */
  private Collection<ConnectListener> listeners = new CopyOnWriteArrayList<ConnectListener>();

  private ConnectHelper(Context context)
  {
    // Keeps the application context so the singleton does not hold a shorter-lived one such as an
    // Activity.
    this.context = context.getApplicationContext();
  }
  
  public static synchronized ConnectHelper getInstance(Context context)
  {
    if (instance == null) {
      instance = new ConnectHelper(context);
    }
    return instance;
  }
  
  public void init()
  {
    // In any other process init returns here and communicator stays null.
    if (!ProcessUtils.isMainProcess(this.context))
    {
      this.logger.debug("only main process can init connect helper");
      return;
    }
    // Must be assigned before bindService, which checks it.
    this.communicator = MainProcessConnection.getInstance(this, this.context);
    this.logger.debug("connect helper init ");
    com.qualator.lib.connect.support.ConnectHelper.startServiceSafely(this.context, new Intent(this.context, ConnectService.class));
    bindService();
  }
  
  private void bindService()
  {
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when bindSerivce");
      return;
    }
    this.communicator.connect();
    this.logger.debug("connect helper bind service");
  }
  
  public void sendData(byte[] data)
  {
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when sendData");
      return;
    }
    this.communicator.sendData(data);
  }
  
  public void imLogin(byte[] data)
  {
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when imLogin");
      return;
    }
    this.communicator.sendLogin(data);
  }
  
  public void imLoginSuccess()
  {
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when imLoginSuccess");
      return;
    }
    this.communicator.setLoginReady(true);
  }
  
  public boolean isConnected()
  {
    boolean connectStatus = false;
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when isConnect");
      return connectStatus;
    }
    // isConnected reports isSessionValid while isImLogin reports isSessionAlive; the two are
    // separate states of the connection.
    connectStatus = this.communicator.isSessionValid();
    return connectStatus;
  }
  
  public boolean isImLogin()
  {
    boolean IMLoginStatus = false;
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when isIMLogin");
      return IMLoginStatus;
    }
    IMLoginStatus = this.communicator.isSessionAlive();
    return IMLoginStatus;
  }
  
  public void startHeartBeat()
  {
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when startHeartBeat");
      return;
    }
    // The four command methods differ only in the code passed to sendCommand: 800, 801, 802 or
    // 803.
    this.communicator.sendCommand(800);
  }
  
  public void stopHeartBeat()
  {
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when stopHeartBeat");
      return;
    }
    this.communicator.sendCommand(801);
  }
  
  public void connect()
  {
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when connect");
      return;
    }
    this.communicator.sendCommand(802);
  }
  
  public void disconnect()
  {
    if (this.communicator == null)
    {
      this.logger.error("mCommunicator is null when disconnect");
      return;
    }
    this.communicator.sendCommand(803);
  }
  
  public void addListener(ConnectListener listener)
  {
    // Null and duplicate listeners are ignored, so each listener is called once per event.
    if ((listener != null) && (!this.listeners.contains(listener))) {
      this.listeners.add(listener);
    }
  }
  
  public void removeListener(ConnectListener listener)
  {
    if (listener != null) {
      this.listeners.remove(listener);
    }
  }
  
  /**
   * Each notify method calls the matching callback on every listener in order, on the caller's
   * thread. An exception from one listener propagates and skips the listeners after it.
   */
  public void notifyConnect()
  {
    if ((this.listeners == null) || (this.listeners.size() == 0)) {
      return;
    }
    Iterator<ConnectListener> iterator = this.listeners.iterator();
    while (iterator.hasNext())
    {
      ConnectListener listener = iterator.next();
      listener.onConnect();
    }
  }
  
  public void notifyIMLogin()
  {
    if ((this.listeners == null) || (this.listeners.size() == 0)) {
      return;
    }
    Iterator<ConnectListener> iterator = this.listeners.iterator();
    while (iterator.hasNext())
    {
      ConnectListener listener = iterator.next();
      listener.onIMLogin();
    }
  }
  
  public void notifyDisconnect()
  {
    if ((this.listeners == null) || (this.listeners.size() == 0)) {
      return;
    }
    Iterator<ConnectListener> iterator = this.listeners.iterator();
    while (iterator.hasNext())
    {
      ConnectListener listener = iterator.next();
      listener.onDisconnect();
    }
  }
  
  public void notifyHeartBeatStart()
  {
    if ((this.listeners == null) || (this.listeners.size() == 0)) {
      return;
    }
    Iterator<ConnectListener> iterator = this.listeners.iterator();
    while (iterator.hasNext())
    {
      ConnectListener listener = iterator.next();
      listener.onHeartBeatStart();
    }
  }
  
  public void notifyHeartBeatStop()
  {
    if ((this.listeners == null) || (this.listeners.size() == 0)) {
      return;
    }
    Iterator<ConnectListener> iterator = this.listeners.iterator();
    while (iterator.hasNext())
    {
      ConnectListener listener = iterator.next();
      listener.onHeartBeatStop();
    }
  }
  
  public void notifyMessage(byte[] data)
  {
    if ((this.listeners == null) || (this.listeners.size() == 0)) {
      return;
    }
    Iterator<ConnectListener> iterator = this.listeners.iterator();
    while (iterator.hasNext())
    {
      ConnectListener listener = iterator.next();
      listener.onMessage(data);
    }
  }
}

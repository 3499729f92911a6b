/*
 * Binder interface that both processes share for the link: session state queries plus the exchange
 * of Messengers, and each call can throw RemoteException when it crosses processes.
 */
package com.qualator.lib.connect.ipc;

import android.os.IInterface;
import android.os.Messenger;
import android.os.RemoteException;

public interface ConnectAidlInterface extends IInterface {


    public boolean isSessionValid() throws RemoteException;

    public void setMessenger(Messenger messenger) throws RemoteException;

    public Messenger getMessenger() throws RemoteException;

    public boolean isSessionAlive() throws RemoteException;
}

/*
 * Server side of ConnectAidlInterface: a Binder that unpacks incoming transactions, calls the
 * abstract interface methods that a subclass implements, and packs their results into the reply in
 * the layout ConnectAidlProxy expects. asInterface returns the local object when the binder lives
 * in this process and wraps the binder in a proxy otherwise.
 */
package com.qualator.lib.connect.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ConnectAidlStub extends Binder implements ConnectAidlInterface {

    /**
     * Interface token that the proxy writes and enforceInterface checks; both sides must use the
     * same string or every call fails.
     */
    static final String DESCRIPTOR = "com.qualator.lib.connect.ipc.ConnectAIDL";

    /**
     * Transaction codes shared with the proxy; they start at 1, the first code Binder leaves to
     * user calls.
     */
    static final int TRANSACTION_isSessionValid = 1;
    static final int TRANSACTION_setMessenger = 2;
    static final int TRANSACTION_getMessenger = 3;
    static final int TRANSACTION_isSessionAlive = 4;

    /**
     * Construct the stub at attach it to the interface.
     */
    public ConnectAidlStub() {
        // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder in the
        // same process returns it directly.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.qualator.lib.connect.ipc.ConnectAidlInterface interface,
     * generating a proxy if needed.
     */
    public static ConnectAidlInterface asInterface(IBinder obj) {
        ConnectAidlInterface aidlInterface = null;

        if (obj != null) {
            // A non-null local interface means caller and service share a process, so calls skip
            // parceling; a remote binder yields null and gets a proxy.
            IInterface iinterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && iinterface instanceof ConnectAidlInterface) {
                aidlInterface = (ConnectAidlInterface) iinterface;
            } else {
                aidlInterface = new ConnectAidlProxy(obj);
            }
        }

        return aidlInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers the framework's descriptor query without checking a token.
            case INTERFACE_TRANSACTION: {

                reply.writeString(DESCRIPTOR);
                return true;
            }

            case TRANSACTION_isSessionValid: {

                data.enforceInterface(DESCRIPTOR);
                boolean result = this.isSessionValid();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setMessenger: {

                data.enforceInterface(DESCRIPTOR);
                Messenger _arg0;
                if (0 != data.readInt()) {
                    _arg0 = Messenger.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.setMessenger(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getMessenger: {

                data.enforceInterface(DESCRIPTOR);
                Messenger _result = this.getMessenger();
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    // Flag 1 marks the Messenger as a return value when it is written to the
                    // reply.
                    _result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_isSessionAlive: {

                data.enforceInterface(DESCRIPTOR);
                boolean result = this.isSessionAlive();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
        }

        // Unknown codes fall through to Binder, which handles its built-in codes and returns false
        // for the rest.
        return super.onTransact(code, data, reply, flags);
    }


}

/*
 * Client side of ConnectAidlInterface for a binder in another process. Each method writes the
 * interface token and its arguments into a Parcel, makes a synchronous transact with the matching
 * ConnectAidlStub code, and reads the result from the reply. Booleans travel as ints, where
 * nonzero means true, and a Messenger is preceded by a 1 or 0 presence flag so that null can
 * cross. Both parcels come from the pool and are recycled in finally, so a thrown RemoteException
 * leaks neither.
 */
package com.qualator.lib.connect.ipc;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

class ConnectAidlProxy implements ConnectAidlInterface {

    private IBinder binder;

    ConnectAidlProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public boolean isSessionValid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(ConnectAidlStub.DESCRIPTOR);
            // Flags 0 makes this a blocking two-way call; the caller waits until the stub has
            // written its reply.
            binder.transact(ConnectAidlStub.TRANSACTION_isSessionValid, _data, _reply, 0);
            // Rethrows any exception the stub wrote into the reply before the result is read, so
            // the int read below follows writeNoException.
            _reply.readException();
            _result = 0 != _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }


    @Override
    public void setMessenger(Messenger messenger) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(ConnectAidlStub.DESCRIPTOR);
            // The 1 or 0 prefix must match what the stub reads for TRANSACTION_setMessenger,
            // otherwise the parcel is read out of step.
            if (messenger != null) {
                _data.writeInt(1);
                messenger.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            binder.transact(ConnectAidlStub.TRANSACTION_setMessenger, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public Messenger getMessenger() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Messenger _result;
        try {
            _data.writeInterfaceToken(ConnectAidlStub.DESCRIPTOR);
            binder.transact(ConnectAidlStub.TRANSACTION_getMessenger, _data, _reply, 0);
            _reply.readException();
            if (0 != _reply.readInt()) {
                _result = Messenger.CREATOR.createFromParcel(_reply);
            } else {
                _result = null;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }


    @Override
    public boolean isSessionAlive() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(ConnectAidlStub.DESCRIPTOR);
            binder.transact(ConnectAidlStub.TRANSACTION_isSessionAlive, _data, _reply, 0);
            _reply.readException();
            _result = 0 != _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}

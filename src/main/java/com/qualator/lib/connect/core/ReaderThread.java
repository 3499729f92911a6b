package com.qualator.lib.connect.core;

/**
 * Runs the reader's loop, and the thread ends when readLoop returns.
 */
class ReaderThread extends Thread
{

    ReaderThread(PacketReader reader0)
    {
        reader = reader0;
    }

    public void run()
    {
        reader.readLoop();
    }

    final PacketReader reader;
}

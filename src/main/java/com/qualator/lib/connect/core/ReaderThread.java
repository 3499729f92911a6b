/*
 * Runs a PacketReader's read loop on its own thread until it returns.
 */
package com.qualator.lib.connect.core;

class ReaderThread extends Thread
{

    ReaderThread(PacketReader reader)
    {
        this.reader = reader;
    }

    public void run()
    {
        reader.readLoop();
    }

    final PacketReader reader;
}

/*
 * Runs a PacketWriter's write loop on its own thread, ending when the loop returns.
 */
package com.qualator.lib.connect.core;

class WriterThread extends Thread
{

    WriterThread(PacketWriter writer)
    {
        super();
        this.writer = writer;
    }

    public void run()
    {
        writer.writeLoop();
    }

    final PacketWriter writer;
}

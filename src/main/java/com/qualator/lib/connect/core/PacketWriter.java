/*
 * Writes queued packets to a SocketConnection's output stream on a daemon thread started by the
 * constructor. Callers enqueue into a fair queue bounded at 500. The writer thread takes packets
 * one at a time, encodes and writes each, and flushes only once the queue has drained. stop() sets
 * a flag and wakes the thread, which then writes any packets left, flushes and closes the stream.
 * A write failure instead ends the thread at once, and the error goes to the connection unless the
 * writer was stopped while the connection was open.
 */
package com.qualator.lib.connect.core;

import com.fenvolin.lib.log.Logger2;
import com.qualator.lib.connect.support.ConnectHelper;

import java.io.OutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

class PacketWriter
{

    public PacketWriter(SocketConnection info)
    {
        log = ConnectHelper.getLog();
        stopped = false;
        queue = new ArrayBlockingQueue<Packet>(500, true);
        this.info = info;
        outputStream = info.outputStream;
        writerThread = new WriterThread(this);
        writerThread.setName((new StringBuilder()).append("Connect Packet Writer(").append(info.getConnectionId()).append(")").toString());
        writerThread.setDaemon(true);
        writerThread.start();
    }

    /**
     * put blocks while 500 packets are pending; an interrupt or other failure drops the packet
     * without notice. The notifyAll wakes a writer waiting in takeNextPacket, which waits on the
     * queue's own monitor.
     */
    public void enqueue(Packet packet)
    {
        try{
            queue.put(packet);
        }catch(Exception e){
            return;
        }
        synchronized(queue)
        {
            queue.notifyAll();
        }

    }

    final void writeLoop()
    {
        byte data[];
        do
        {
            if(isStopped())
                break;
            try
            {
                log.debug((new StringBuilder()).append("ready to send next packet").toString());
                Packet packet = takeNextPacket();
                // A null means takeNextPacket saw the stop flag. Looping back reaches the stop
                // check and then the drain below.
                if(packet == null)
                    continue;
                data = packet.encode();
                outputStream.write(data);
                log.debug((new StringBuilder()).append("send a packet, packet [:").append(packet.toString()).append("]").toString());
                // Flushing only when the queue is empty lets a burst of packets share one flush.
                if(queue.isEmpty())
                    outputStream.flush();                
                continue;
            }catch(Exception e){

                if(!isStopped() || info.isClosed()){
                    info.handleError(e);
                    log.error("write packets error", e);
                }
                log.warn((new StringBuilder()).append("packet writer shutdown").toString());
                return;
            }

        } while(true);

        // flush whatever is still queued before closing the stream
        try {
            Packet packet;
            while( !queue.isEmpty() ) {
                packet = queue.remove();
                outputStream.write(packet.encode());
            }
            outputStream.flush();
        }catch(Exception e){                    
        }
        // Errors while draining are ignored and the queue is cleared either way, so any packets
        // not yet written are discarded before the stream closes.
        queue.clear();                

        try {
            outputStream.close();
        }catch(Exception  e){

        }

    }

    /**
     * Polls without blocking, and otherwise waits on the queue monitor. Emptiness is rechecked
     * inside the lock, and enqueue notifies under that same lock, so a packet added between the
     * poll and the wait is not missed. Returns null only once stopped.
     */
    private Packet takeNextPacket()
    {
        Packet packet = null;
        do
        {
            if(isStopped())
                break;
            packet = (Packet)queue.poll();
            if(packet != null)
                break;
            try
            {
                synchronized(queue)
                {
                    if(!isStopped() && queue.isEmpty())
                        queue.wait();
                }
            }
            catch(InterruptedException e)
            {
                // An interrupt is logged and the loop polls again instead of exiting.
                log.error("write queue wait InterruptedException", e);
            }
            catch(Exception e)
            {
                log.error("write queue wait Exception", e);
            }

        } while(true);
        return packet;
    }

    public boolean isStopped()
    {
        return stopped;
    }

    /**
     * Notifies under the queue lock so that a writer parked in takeNextPacket wakes, sees the flag
     * and moves on to the drain.
     */
    public void stop()
    {
        stopped = true;
        synchronized(queue){
            queue.notifyAll();
        }
    }

    //write
    private Logger2 log;
    private final BlockingQueue<Packet> queue;
    private SocketConnection info;
    private OutputStream outputStream;
    private Thread writerThread;
    private volatile boolean stopped;


}

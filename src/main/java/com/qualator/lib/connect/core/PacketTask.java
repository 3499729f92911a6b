/*
 * Dispatches one received packet by its command. Command 1 releases whoever waits on the
 * "shake_hand" key, passing this packet, and command 3 is dropped. Every other command is
 * forwarded as bytes through ConnectionFacade: via deliver while it is sending, via writeIpc
 * otherwise.
 */
package com.qualator.lib.connect.core;

class PacketTask
        implements Runnable
{

    public PacketTask(PacketSender connection, Packet packet)
    {
        this.connection = connection;
        this.packet = packet;
    }

    public void run()
    {
        switch(packet.cmd)
        {
        case 1:
            KeyedBlocker.release("shake_hand", packet);
            break;

        case 3:
            break;

        default:
            if(ConnectionFacade.getInstance(connection.context).isSending()){
                ConnectionFacade.getInstance(connection.context).deliver(packet.toBytes());
            }else{
                ConnectionFacade.getInstance(connection.context).writeIpc(packet.toBytes());
            }
            break;
        }
    }

    final PacketSender connection;
    private Packet packet;
}

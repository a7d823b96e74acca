/*
 * Renames a clan: targetId is the clan id and name the new name, written as an int then a string;
 * CNetworkManagerTest shows every tag of that clan taking the new name.
 */
package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import io.netty.buffer.ByteBuf;

public class PacketClanTagRename implements IMessage {
    private int targetId;
    private String name;

    public PacketClanTagRename() {
    }

    public PacketClanTagRename(int targetId, String name) {
        this.targetId = targetId;
        this.name = name;
    }

    public int getTargetId() {
        return this.targetId;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads the id and then the string, the same order toBytes writes them.
        this.targetId = buf.readInt();
        this.name = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.targetId);
        ByteBufUtils.writeUTF8String(buf, this.name);
    }
}

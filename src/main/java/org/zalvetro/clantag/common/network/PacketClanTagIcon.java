/*
 * Carries a new icon hash for one clan, with targetId as the clan id, written as an int followed
 * by the hash string.
 */
package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import io.netty.buffer.ByteBuf;

public class PacketClanTagIcon implements IMessage {
    private int targetId;
    private String hash;

    public PacketClanTagIcon() {
    }

    public PacketClanTagIcon(int targetId, String hash) {
        this.targetId = targetId;
        this.hash = hash;
    }

    public int getTargetId() {
        return this.targetId;
    }

    public String getHash() {
        return this.hash;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads in the same order toBytes writes; if the two differ, every field after the first
        // mismatch is misread.
        this.targetId = buf.readInt();
        this.hash = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.targetId);
        ByteBufUtils.writeUTF8String(buf, this.hash);
    }
}

/*
 * Tells the client its own clan (targetId) and the ids of allied and enemy clans; after delivery
 * ClanManager rates targetId BROTHERHOOD, the allies ALLY and the enemies ENEMY. Each array goes
 * on the wire as its length and then its elements, so {2} is written as 1, 2.
 */
package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import io.netty.buffer.ByteBuf;

public class PacketClanTagInfo implements IMessage {
    private int targetId;
    private int[] allies;
    private int[] enemies;

    public PacketClanTagInfo() {
    }

    public PacketClanTagInfo(int targetId, int[] allies, int[] enemies) {
        this.targetId = targetId;
        this.allies = allies;
        this.enemies = enemies;
    }

    public int getTargetId() {
        return this.targetId;
    }

    public int[] getAllies() {
        return this.allies;
    }

    public int[] getEnemies() {
        return this.enemies;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.targetId = buf.readInt();
        this.allies = readInts(buf);
        this.enemies = readInts(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.targetId);
        writeInts(buf, this.allies);
        writeInts(buf, this.enemies);
    }

    private static int[] readInts(ByteBuf buf) {
        // The size comes from the stream: a count of 0 gives an empty array, and a count larger
        // than the remaining bytes fails while reading.
        int[] ints = new int[buf.readInt()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = buf.readInt();
        }
        return ints;
    }

    private static void writeInts(ByteBuf buf, int[] ints) {
        // Writing the length first lets readInts size its array; both arrays must be non-null
        // before toBytes.
        buf.writeInt(ints.length);
        for (int i : ints) {
            buf.writeInt(i);
        }
    }
}

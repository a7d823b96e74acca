/*
 * Gives one player a clan tag or removes it: targetId names the player, clanId the clan, clanIcon
 * the icon hash and clanName the shown name, written as two ints and then two strings. As the
 * tests show, a clanId of -1 removes the tag, and a targetId that matches no player, or matches
 * something that is not a player, changes nothing.
 */
package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import io.netty.buffer.ByteBuf;

public class PacketClanTagSet implements IMessage {
    private int targetId;
    private int clanId;
    private String clanIcon;
    private String clanName;

    public PacketClanTagSet() {
    }

    public PacketClanTagSet(int targetId, int clanId, String clanIcon, String clanName) {
        this.targetId = targetId;
        this.clanId = clanId;
        this.clanIcon = clanIcon;
        this.clanName = clanName;
    }

    public int getTargetId() {
        return this.targetId;
    }

    public int getClanId() {
        return this.clanId;
    }

    public String getClanIcon() {
        return this.clanIcon;
    }

    public String getClanName() {
        return this.clanName;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Must mirror toBytes; since both strings have the same format, swapping the two string
        // reads would swap icon hash and name without any error.
        this.targetId = buf.readInt();
        this.clanId = buf.readInt();
        this.clanIcon = ByteBufUtils.readUTF8String(buf);
        this.clanName = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.targetId);
        buf.writeInt(this.clanId);
        ByteBufUtils.writeUTF8String(buf, this.clanIcon);
        ByteBufUtils.writeUTF8String(buf, this.clanName);
    }
}

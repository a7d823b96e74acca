/*
 * Opens a network channel named "ClanTag" and registers four packet types on it, all handled on
 * the client. Each registered lambda passes the packet to a protected handler and returns null.
 * Every handler body here is empty, so a subclass has to override them for packets to have any
 * effect. initialize() must run before getChannel() is used, because the channel field stays null
 * until then.
 */
package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public class NetworkManager {
    private SimpleNetworkWrapper channel;

    public final void initialize() {
        this.channel = NetworkRegistry.INSTANCE.newSimpleChannel("ClanTag");

        // Discriminators 0 to 3 identify each packet type on the wire, so the sending side must
        // use the same numbers for the same classes. Returning null means no reply message is
        // sent.
        this.channel.registerMessage((PacketClanTagInfo msg, MessageContext ctx) -> { handleClanTagInfo(msg); return null; }, PacketClanTagInfo.class, 0, Side.CLIENT);
        this.channel.registerMessage((PacketClanTagSet msg, MessageContext ctx) -> { handleClanTagSet(msg); return null; }, PacketClanTagSet.class, 1, Side.CLIENT);
        this.channel.registerMessage((PacketClanTagIcon msg, MessageContext ctx) -> { handleClanTagIcon(msg); return null; }, PacketClanTagIcon.class, 2, Side.CLIENT);
        this.channel.registerMessage((PacketClanTagRename msg, MessageContext ctx) -> { handleClanTagRename(msg); return null; }, PacketClanTagRename.class, 3, Side.CLIENT);
    }

    /**
     * Returns null if initialize() has not been called yet.
     */
    public SimpleNetworkWrapper getChannel() {
        return this.channel;
    }

    /**
     * Does nothing here; a subclass can override it to act on the packet.
     */
    protected void handleClanTagInfo(PacketClanTagInfo packet) {
    }

    protected void handleClanTagSet(PacketClanTagSet packet) {
    }

    protected void handleClanTagIcon(PacketClanTagIcon packet) {
    }

    protected void handleClanTagRename(PacketClanTagRename packet) {
    }

}

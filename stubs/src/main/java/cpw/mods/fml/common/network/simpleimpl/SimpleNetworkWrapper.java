// Stand-in for FML's channel: packets and handlers by discriminator, and delivery for the host's part.
package cpw.mods.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SimpleNetworkWrapper {
	public final Map<Integer, Class<? extends IMessage>> messages = new HashMap<>();
	private final Map<Integer, IMessageHandler> handlers = new HashMap<>();

	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<REQ, REPLY> handler, Class<REQ> type, int discriminator, Side side) {
		messages.put(discriminator, type);
		handlers.put(discriminator, handler);
	}

	/** As the game server sends it: written to bytes, read back into a new packet and handled. */
	public void deliver(IMessage message) throws Exception {
		ByteBuf buf = Unpooled.buffer();
		for (Map.Entry<Integer, Class<? extends IMessage>> entry : messages.entrySet()) {
			if (entry.getValue() == message.getClass()) {
				buf.writeByte(entry.getKey());
			}
		}
		message.toBytes(buf);
		int discriminator = buf.readByte();
		IMessage received = messages.get(discriminator).newInstance();
		received.fromBytes(buf);
		handlers.get(discriminator).onMessage(received, new MessageContext());
	}
}

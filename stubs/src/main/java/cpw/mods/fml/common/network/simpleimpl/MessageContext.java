// Stand-in for FML's packet context.
package cpw.mods.fml.common.network.simpleimpl;

public class MessageContext {
}

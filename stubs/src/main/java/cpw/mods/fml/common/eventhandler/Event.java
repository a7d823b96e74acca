// Stand-in for FML's event.
package cpw.mods.fml.common.eventhandler;

public class Event {
	private boolean canceled;

	/**
	 * Sets the flag on any event, while FML throws for events that are not cancelable.
	 */
	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public boolean isCanceled() {
		return canceled;
	}
}

// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

import java.util.ArrayList;
import java.util.List;

public class TechnicalSystemState {

	private String stateID;
	/** How long the system stays in this state, in milliseconds. */
	private long duration;
	private List<FixedVariable> IOlist = new ArrayList<>();

	public String getStateID() {
		return stateID;
	}
	public void setStateID(String stateID) {
		this.stateID = stateID;
	}
	public long getDuration() {
		return duration;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public List<FixedVariable> getIOlist() {
		return IOlist;
	}
	public void setIOlist(List<FixedVariable> IOlist) {
		this.IOlist = IOlist;
	}
}

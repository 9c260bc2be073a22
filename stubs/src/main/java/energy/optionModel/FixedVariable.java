// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

public class FixedVariable implements Cloneable {

	private String variableID;

	public String getVariableID() {
		return variableID;
	}
	public void setVariableID(String variableID) {
		this.variableID = variableID;
	}

	/**
	 * Returns a copy of this variable, so that a calculation on a state evaluation leaves the
	 * state of the technical system as it is.
	 */
	public FixedVariable copy() {
		try {
			return (FixedVariable) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}

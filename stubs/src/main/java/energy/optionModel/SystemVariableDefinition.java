// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

public class SystemVariableDefinition {

	private String variableID;

	public String getVariableID() {
		return variableID;
	}
	public void setVariableID(String variableID) {
		this.variableID = variableID;
	}
}
